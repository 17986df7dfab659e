/*
 * Builds one noble level's page and supplies the badge and privilege lists that other noble
 * screens reuse. onViewCreated reads the level and title from the arguments, shows the badge from
 * getLevelItem and fills a three-column grid from getLevelItems. The PK bonus passed there is 0,
 * so this page never lists the PK privilege. The buy button sends the stored level to the upgrade
 * endpoint, so level must have been set by onViewCreated before a click. The answer only shows a
 * toast while the fragment is still attached.
 */
package app.noble;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.FunctionItem;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.noble.NobleAdapter;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.HttpCallback;
import api.ApiConfig;

/**
 * One noble level's page on the noble screen (arguments "level" 1..5 and "title"): its badge, its
 * privileges and a button that buys the level for 30 days with the balance. The static helpers
 * give the badge and the privileges of a level for the other noble screens.
 */
public class DialogResourceIds extends Fragment implements View.OnClickListener {

    public static final int initTrigger = 0;

    /** Badge pictures of levels 0 (none) to 5. */
    private static final int[] BADGES = {R.drawable.noble_level_0, R.drawable.noble_level_1, R.drawable.noble_level_2,
            R.drawable.noble_level_3, R.drawable.noble_level_4, R.drawable.noble_level_5};

    /**
     * Set from the "level" argument in onViewCreated and sent as levelId on a buy click; it stays
     * 0 until the view has been created.
     */
    public int level;

    /** The level's badge (resSmall) with its name; level 0 (or out of range) is no rank. */
    public static FunctionItem getLevelItem(Context context, int level) {
        // Clamps any level outside 0..5 to 0, so both 7 and -1 show the no-rank badge and name;
        // the names array needs an entry for each of the six badges for this index to be valid.
        int l = level < 0 || level >= BADGES.length ? 0 : level;
        String[] names = context.getResources().getStringArray(R.array.noble_level_names);
        // The same badge is passed as both pictures, and the two colour strings are passed as they
        // stand.
        return new FunctionItem(names[l], "", BADGES[l], BADGES[l], "#FFFFFF", "#BBBBBB");
    }

    /**
     * The privileges of a level: every level gets the badge; level 2 and up the entry effect;
     * level 4 and up hiding room entry; level 5 hiding chat and rank. A PK bonus (as a fraction,
     * 0.05 is 5%) above 0 adds the PK privilege.
     */
    public static ArrayList<FunctionItem> getLevelItems(Context context, int level, float pkAddition) {
        ArrayList<FunctionItem> list = new ArrayList<>();
        // Every privilege row carries the level's badge, taken from the clamped lookup, so an
        // out-of-range level still yields a valid drawable.
        int badge = getLevelItem(context, level).getResSmall();
        String on = "#F5C77E";
        String desc = "#BBBBBB";
        list.add(new FunctionItem(context.getString(R.string.noble_fun_badge), context.getString(R.string.noble_fun_badge_des),
                R.drawable.noble_fun_badge, badge, on, desc));
        // The thresholds stack: level 3 gets the badge and entry rows (two items), and level 5
        // gets all five level rows.
        if (level >= 2) {
            list.add(new FunctionItem(context.getString(R.string.noble_fun_entry), context.getString(R.string.noble_fun_entry_des),
                    R.drawable.noble_fun_entry, badge, on, desc));
        }
        if (level >= 4) {
            list.add(new FunctionItem(context.getString(R.string.noble_fun_room_hide), context.getString(R.string.noble_fun_room_hide_des),
                    R.drawable.noble_fun_hide, badge, on, desc));
        }
        if (level >= 5) {
            list.add(new FunctionItem(context.getString(R.string.noble_fun_chat_hide), context.getString(R.string.noble_fun_chat_hide_des),
                    R.drawable.noble_fun_hide, badge, on, desc));
            list.add(new FunctionItem(context.getString(R.string.noble_fun_rank_hide), context.getString(R.string.noble_fun_rank_hide_des),
                    R.drawable.noble_fun_hide, badge, on, desc));
        }
        if (pkAddition > 0) {
            // Rounds the fraction to a whole percent, so 0.05 gives "5" and 0.126 gives "13"; the
            // text fills the description's format argument.
            String percent = String.valueOf(Math.round(pkAddition * 100));
            list.add(new FunctionItem(context.getString(R.string.noble_fun_pk), context.getString(R.string.noble_fun_pk_des, percent),
                    R.drawable.noble_fun_pk, badge, on, desc));
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noble_level, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing "level" key fall back to level 1, not 0, so this page
        // always shows a ranked level.
        level = args == null ? 1 : args.getInt("level", 1);
        String title = args == null ? "" : args.getString("title", "");
        ((ImageView) view.findViewById(R.id.iv_noble_level)).setImageResource(getLevelItem(requireContext(), level).getResSmall());
        ((TextView) view.findViewById(R.id.tv_noble_title)).setText(title);
        RecyclerView list = view.findViewById(R.id.rv_noble_privileges);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        NobleAdapter adapter = new NobleAdapter();
        list.setAdapter(adapter);
        // A PK bonus of 0 keeps the PK privilege out of this page's list.
        adapter.setNewData(getLevelItems(requireContext(), level, 0f));
        view.findViewById(R.id.tv_noble_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = UrlBuilder.build(new StringBuilder(), "/live-recreation/vip/upVip");
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("levelId", level);
        ApiConfig.request("", url, params, new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // The answer can come after the page was removed, and getString needs an attached
                // fragment, so a detached page drops the result.
                if (!isAdded()) {
                    return;
                }
                // Code 0 shows the local success text; any other code shows the server's own
                // message.
                ToastUtils.show(code == 0 ? getString(R.string.noble_bought) : msg);
            }
        });
    }
}
