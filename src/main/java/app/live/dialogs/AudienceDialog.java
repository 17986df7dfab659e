/*
 * Bottom sheet that lists the viewers of one live room, whose id comes from the "liveId" argument.
 * onCreateDialog builds the window, adds the audience and noble tabs, wires the tab, refresh and
 * item listeners, and starts the first load through loadAudience. loadAudienceForTab picks the
 * request from tabIndex: defaultFlag goes to the room user list, and any other value goes to the
 * vip list, which AudienceListCallback handles. Both reply paths stop the refresh, then either
 * give a non-empty list to the adapter or show a message through showEmpty.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.HttpCallback;
import compat.ColorCompat;
import config.AppState;
import display.ScreenUtils;
import api.ApiConfig;

public class AudienceDialog extends DialogFragment {
    public final static int defaultFlag = 0;
    public int tabIndex;
    public long liveId;
    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AudienceListAdapter adapter;

    public AudienceDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getLong yields 0 when the key is absent, and liveId also stays 0 when there are no
            // arguments; both requests send that value as it is.
            this.liveId = bundle.getLong("liveId");
        }
    }

    public final void loadAudienceForTab() {
        int tabIndex = this.tabIndex;
        if (tabIndex == defaultFlag) {
            this.loadAudience();
        } else {
            long liveId = this.liveId;
            // Only the vip list request carries the client type under "os"; the room user list
            // request sends liveId alone.
            int client = AppState.osType;
            AudienceListCallback audienceCallback = new AudienceListCallback(this);
            String url = UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/room/user/viplist");
            HashMap<String, Object> params = ApiConfig.newParams();
            params.put("liveId", liveId);
            params.put("os", client);
            ApiConfig.request("", url, params, audienceCallback);
        }
    }

    public final void loadAudience() {
        long liveId = this.liveId;
        // Like AudienceListCallback, this callback checks isAdded, so a reply arriving
        // after detach is ignored.
        HttpCallback audienceCallback = new HttpCallback<List<User>>() {
            @Override
            public final void onResult(int errno, String msg, List<User> object) {
                List data = (List) object;
                AudienceDialog dialog = AudienceDialog.this;
                if (!dialog.isAdded()) {
                    return;
                }
                // The spinner is stopped before the list is touched, so it ends on success, empty
                // and error replies alike.
                dialog.refreshLayout.finishRefresh();
                // An errno of 0 with at least one user replaces the adapter's data, and 0 with a
                // null or empty list shows the no-audience text. Any other errno shows the
                // server's msg in the empty view.
                if (errno == 0) {
                    if (data != null && data.size() > 0) {
                        dialog.adapter.setNewData(data);
                    } else {
                        dialog.showEmpty(dialog.getString(R.string.liveNoAudience));
                    }
                } else {
                    dialog.showEmpty(msg);
                }
            }
        };

        final String url = UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/room/user/list");
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("liveId", liveId);

        ApiConfig.request("", url, params, audienceCallback);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_peo);
        dialog.setCanceledOnTouchOutside(true);
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        recyclerView = dialog.findViewById(R.id.rv_);
        tabLayout = dialog.findViewById(R.id.tabLayout_pee);
        // Tabs are added in order, audience first and noble second. TabSelectListener is
        // registered only after both are added, so the automatic selection of the first added tab
        // is not reported to it.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(getString(R.string.audience));
        tabLayout.addTab(tab);
        TabLayout.Tab tab_ = tabLayout.newTab();
        tab_.setText(getString(R.string.noble));
        tabLayout.addTab(tab_);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        int padding = ScreenUtils.dp2px(this.requireContext(), 14f);
        refreshLayout.setPadding(padding, 0, padding, 0);
        refreshLayout.setOnRefreshListener(new AudienceClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AudienceListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AudienceClickListener(this));
        // The first load always asks for the room user list, whatever tabIndex holds.
        loadAudience();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is full width and 300 dp tall at the bottom. setAttributes is called last so
        // the width and height written into params take effect.
        params.height = ScreenUtils.dp2px(this.requireContext(), 300f);
        window.setGravity(Gravity.BOTTOM); //底部
        window.setBackgroundDrawableResource(R.color.dialog_transparent_bg); //背景
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);

        return dialog;
    }

    public final void showEmpty(String str) {
        // requireContext below throws when the fragment is not attached, so a late call returns
        // here instead.
        if (!isAdded())
            return;
        // The data list is cleared in place so the adapter has no rows and shows the empty view
        // set below, even after earlier rows were loaded.
        adapter.getData().clear();
        ViewGroup parent = (ViewGroup)recyclerView.getParent();
        View view = LayoutInflater.from(this.requireContext()).inflate(R.layout.view_empty, parent, false);
        View findViewById = view.findViewById(R.id.emptyView_background);
        findViewById.setBackgroundColor(ColorCompat.getColor(this.requireContext(), R.color.transparent)); //设置背景色
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText(str);
        if (view.getParent() != null) {
            parent.removeView(view);
        }
        adapter.setEmptyView(view);
        adapter.notifyDataSetChanged();
    }
}
