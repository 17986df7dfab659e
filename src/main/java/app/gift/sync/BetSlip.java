/*
 * Holds the bet slip's selected items and an on-demand view that merges items of the same type.
 * add and remove change the selection, keyed by item id. clear resets every selected item before
 * emptying the selection. Each of these drops the grouped cache, so getItems(true) rebuilds it
 * from the current selection.
 */
package app.gift.sync;

import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.data.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BetSlip
{

    /**
     * Selected items keyed by id, in selection order; adding an existing id replaces the item but
     * keeps its original position.
     */
    public final LinkedHashMap<String, MinuteTabItem> selected;
    /**
     * Merged copies keyed by item type, rebuilt by getItems(true) whenever this map is empty.
     */
    public final LinkedHashMap<String, MinuteTabItem> grouped;
    public static int count = 1;
    public static int nextId;

    {
        selected = new LinkedHashMap();
        grouped = new LinkedHashMap();
        this.pendingCount = 0;
    }

    public static final class InstanceHolder
    {
        public static final BetSlip instance = new BetSlip();
    }

    /**
     * Null items are ignored; any change empties grouped, so the next merged read sees it.
     */
    public final void add(MinuteTabItem item)
    {
        if (item != null)
        {
            LinkedHashMap selected = this.selected;
            selected.put(item.getId(), item);
            this.grouped.clear();
        }

    }

    /**
     * With distinct set, items of the same type are merged into one copy whose title lists every
     * title, sorted. The merged result is cached in grouped until the selection changes.
     */
    public final ArrayList getItems(boolean distinct)
    {
        LinkedHashMap selected = this.selected;
        // With an empty selection, grouped stays empty, so an empty list is returned and grouping
        // is attempted again on the next call.
        if (distinct)
        {
            LinkedHashMap grouped = this.grouped;
            // A cached grouping is returned as is; add, remove and clear discard it, so it always
            // reflects the current selection.
            if (grouped.size() > 0)
            {
                return new ArrayList(grouped.values());
            }

            ArrayList items = new ArrayList(selected.values());

            // Merge items of the same type into one entry
            for (int i = 0; i < items.size(); i++)
            {
                MinuteTabItem item = (MinuteTabItem) items.get(i);
                MinuteTabItem existing = (MinuteTabItem) grouped.get(item.type);
                if (existing == null)
                {
                    // The first item of a type supplies odds, labels and tab title to a new copy,
                    // so the selected items themselves are not altered.
                    MinuteTabItem copy = new MinuteTabItem();
                    copy.setTitle(item.getTitle());
                    copy.setOdds(item.getOdds());
                    copy.type_text = item.type_text;
                    copy.type_text_show = item.type_text_show;
                    copy.lotteryType = item.getLotteryType();
                    copy.type = item.type;
                    copy.setChineseTitle(item.getChineseTitle());
                    copy.setTabTitle(item.getTabTitle());
                    StringBuilder idBuilder = new StringBuilder();
                    idBuilder.append(item.getId());
                    idBuilder.append(item.getTabTitle());
                    idBuilder.append(i);
                    // The copy's id joins the item id, tab title and position; for example, id
                    // "a1", tab "Big" and position 2 give "a1Big2".
                    copy.setId(idBuilder.toString());
                    grouped.put(copy.type, copy);
                } else
                {
                    existing.setTitle(existing.getTitle() + "," + item.getTitle());
                }
            }

            Iterator iterator = grouped.entrySet().iterator();
            StringBuilder rankId = new StringBuilder();

            // Sort the merged titles of each entry
            while (iterator.hasNext())
            {
                MinuteTabItem value = (MinuteTabItem) ((Map.Entry) iterator.next()).getValue();
                // Titles are sorted as strings, so "7,10,3" becomes "10,3,7"; the trailing comma
                // added after each title is cut before storing.
                List titles = Arrays.asList(value.getTitle().split(","));
                Collections.sort(titles);
                int i = 0;

                for (int size = titles.size(); i < size; ++i)
                {
                    String title = (String) titles.get(i);
                    rankId.append(title);
                    rankId.append(",");
                }

                i = rankId.length();
                rankId.setLength(i - 1);
                value.setTitle(rankId.toString());
                rankId.setLength(0);
            }

            return new ArrayList(grouped.values());
        }

        return new ArrayList(selected.values());
    }

    public int pendingCount;

    public final void clear()
    {
        // Each item's bet amount is reset to the chip value at the shared instance's pendingCount,
        // which must be a valid index into LiveGame.chipsVOS(). The multiplier goes back to 1 and
        // check to false.
        String betMoney = LiveGame.chipsVOS().get(InstanceHolder.instance.pendingCount).value;
        for (Map.Entry<String, MinuteTabItem> entry : selected.entrySet())
        {
            entry.getValue().mutiple = 1;
            entry.getValue().check = false;
            entry.getValue().betMoney = betMoney;
        }
        selected.clear();
        this.grouped.clear();
    }

    /**
     * Returns the stored item for that id, or null when the item is null or its id is not
     * selected. check is cleared on the argument passed in, and grouped is dropped only when
     * something is removed.
     */
    public final MinuteTabItem remove(MinuteTabItem item)
    {
        if (item != null)
        {
            LinkedHashMap selected = this.selected;
            if (selected.containsKey(item.getId()))
            {
                item.check = false;
                this.grouped.clear();
                return (MinuteTabItem) selected.remove(item.getId());
            }
        }

        return null;
    }
}
