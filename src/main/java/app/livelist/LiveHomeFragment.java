/*
 * Home page fragment hosting the column tabs and their pager. onCreateView inflates the layout and
 * extends the title bar so its content sits below the status bar. It then requests the column
 * list, and ColumnListCallback later fills tabLayout and viewPager. The search icon opens the
 * login chooser when no user is signed in, otherwise the search screen.
 */
package app.livelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.LoginModeSelActivity;
import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.SearchActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import api.ApiConfig;

import app.base.BaseFragment;
import http.HttpRequestFactory;
import config.AppState;

public class LiveHomeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Double taps are dropped first, and the id check limits the handler to the search icon.
        if (!ClickUtils.isDoubleClick() && v.getId() == R.id.iv_search) {
            if (UrlBuilder.getCurrentUser() == null) {
                LoginModeSelActivity.start(requireActivity());
            } else {
                Activity activity = requireActivity();
                AppState.launching = true;
                activity.startActivity(new Intent(activity, SearchActivity.class));
            }
        }
    }

    /**
     * Both views are read by ColumnListCallback, so they must be assigned in onCreateView before
     * the request goes out.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        View titleBox = rootView.findViewById(R.id.home_live_title_box);
        ViewGroup.LayoutParams titleBoxParams = titleBox.getLayoutParams();
        // Example: a 48px title bar with a 24px status bar becomes 72px tall with 24px top
        // padding, leaving the original 48px for its content.
        titleBoxParams.height += StatusBarUtils.getStatusBarHeight();
        titleBox.setLayoutParams(titleBoxParams);
        titleBox.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        ColumnListCallback callback = new ColumnListCallback(this);
        String url = ApiConfig.getConfigUrl() + "/config-client/config/tag";
        HttpHeaders headers = ApiConfig.getHeaders();
        // A GET on the config tag endpoint, with the shared API headers added before execute.
        Request request = (GetRequest) HttpRequestFactory.get(url, "");
        request.headers(headers);
        request.execute(callback);
        return rootView;
    }
}
