/*
 * Static helpers that fill in MinuteTabItem bet options for the lottery tabs. Titles come from
 * string resources through the Context, while chineseTitle holds the text a bet sends. addBetItem
 * builds each option's id by appending to a StringBuilder the caller passes in, usually one from
 * DialogWindowHelper.joinWith, so that builder ends up holding the id. addNamedOptions runs the
 * per-option steps in a loop, and addSumTwoSides supplies one fixed four-option tab. The
 * addAndCreate pair lets a caller chain options, adding each finished one before starting the
 * next.
 */
package moneyAdapter;

import supportBankRecycler.DialogWindowHelper;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Steps the lottery tab builders (the MakeImpl classes) repeat for every bet option: naming an
 * option, giving it the value sent to the server, keying it within its lottery and tab, and
 * chaining to the next option.
 */
public final class TabItemBuilder {

    private TabItemBuilder() {
    }

    /**
     * Titles the option with the string titleRes and sets value, the text the bet sends for it
     * (kept as the option's chineseTitle).
     */
    public static void fillItem(Context context, int titleRes, MinuteTabItem item, String value) {
        item.setTitle(context.getString(titleRes));
        item.setChineseTitle(value);
    }

    /** Appends the string nameRes and then separator to builder, for a label of several names. */
    public static void appendName(Context context, int nameRes, StringBuilder builder, String separator) {
        builder.append(context.getString(nameRes));
        builder.append(separator);
    }

    /**
     * Ends the label in builder with the string nameRes, titles the option with it and sets
     * value, the text the bet sends for it.
     */
    public static void appendItem(Context context, int nameRes, StringBuilder builder, MinuteTabItem item, String value) {
        builder.append(context.getString(nameRes));
        item.setTitle(builder.toString());
        item.setChineseTitle(value);
    }

    /**
     * Keys the option within its lottery and tab: keyPrefix holds the lottery type and a dash,
     * the tab's title and suffix follow, e.g. "pk10-" + "Champion" + "-3". The option also
     * takes the tab's title and the lottery type.
     */
    public static void addBetItem(MinuteTabItem tab, StringBuilder keyPrefix, String suffix, MinuteTabItem item) {
        // Read before the appends below change the builder: it drops the final dash, so "pk10-"
        // gives "pk10". An empty prefix gives "" instead of calling substring(0, -1), which would
        // throw.
        String lotteryType = keyPrefix.length() > 0 ? keyPrefix.substring(0, keyPrefix.length() - 1) : "";
        // The caller's builder is changed in place and ends up holding the full id, so each option
        // needs its own builder, as addNamedOptions provides.
        keyPrefix.append(tab.getTabTitle());
        keyPrefix.append(suffix);
        item.setId(keyPrefix.toString());
        item.setTabTitle(tab.getTabTitle());
        item.lotteryType = lotteryType;
    }

    /** Same as addBetItem. */
    public static void applyKey(MinuteTabItem tab, StringBuilder keyPrefix, String suffix, MinuteTabItem item) {
        addBetItem(tab, keyPrefix, suffix, item);
    }

    /**
     * Adds one option per name to items, in order: titled with the string names[i], sending
     * values[i], paying odds[i] (odds[0] for every option when only one is given), of bet type
     * typeCode named typeText, and keyed "-" + (i + 1) within tab for lotteryType.
     */
    public static void addNamedOptions(Context context, List<MinuteTabItem> items, MinuteTabItem tab, String lotteryType,
                                       int[] names, String[] values, String typeText, String typeCode, double... odds) {
        // values needs at least names.length entries, and odds needs either exactly one or at
        // least names.length.
        for (int i = 0; i < names.length; i++) {
            MinuteTabItem item = new MinuteTabItem();
            fillItem(context, names[i], item, values[i]);
            // With a single odds value every option uses odds[0]. Otherwise option i takes
            // odds[i]. An empty odds array fails here.
            item.setOdds(odds[odds.length == 1 ? 0 : i]);
            item.type_text = typeText;
            item.type = typeCode;
            // A fresh "lotteryType-" builder is made for each option. For lotteryType "pk10", tab
            // title "Champion" and i = 2, the id is "pk10-Champion-3" and lotteryType is "pk10".
            addBetItem(tab, DialogWindowHelper.joinWith(lotteryType, "-"), "-" + (i + 1), item);
            items.add(item);
        }
    }

    /**
     * Makes tab the "sum two sides" tab: big, small, odd and even on the sum (sending 大, 小, 单,
     * 双), of bet type typeCode named typeText and paying odds, four to a row.
     */
    public static void addSumTwoSides(Context context, List<MinuteTabItem> items, MinuteTabItem tab, String lotteryType,
                                      String typeText, String typeCode, double odds) {
        tab.setTabTitle(context.getString(R.string.sumTwoSides));
        tab.tabType = 1;
        int[] names = {R.string.big, R.string.small, R.string.single, R.string.doubles};
        String[] values = {"大", "小", "单", "双"};
        addNamedOptions(context, items, tab, lotteryType, names, values, typeText, typeCode, odds);
        tab.setSpanCount(4);
        tab.setSpace(18);
    }

    /** Adds the finished option previous to items and returns a new, empty option. */
    public static MinuteTabItem addAndCreate(List<MinuteTabItem> items, MinuteTabItem previous) {
        // The finished option goes in before the next one is created, so items keeps the order in
        // which options were completed; call it as item = addAndCreate(items, item).
        items.add(previous);
        return new MinuteTabItem();
    }

    /**
     * Adds the finished option previous to items and returns a new option titled title with odds;
     * the title is also the value its bet sends.
     */
    public static MinuteTabItem addAndCreateTitled(List<MinuteTabItem> items, MinuteTabItem previous, String title, double odds) {
        items.add(previous);
        MinuteTabItem item = new MinuteTabItem();
        item.setTitle(title);
        item.setChineseTitle(title);
        item.setOdds(odds);
        return item;
    }
}
