/*
 * Home screen fragment: a title bar with service and rank icons above a tab strip and a view pager
 * whose tabs come from a server column list. The first onCreateView inflates and caches rootView,
 * then requests the columns through HomeColumnCallback, which fills pagerAdapter, gameFragment,
 * viewPager and tabLayout. It also adds HomePageChangeListener and registers on EventBus; later
 * calls just return the cached view. Rank icon visibility follows AppConfig.showRank and is
 * applied again on each IsFreeUserEvent.
 */
package home.ui;

import adapter.RankPagerAdapter;

import app.base.BaseFragment;
import app.base.HttpCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.data.entity.IsFreeUserEvent;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.ui.rank.rank2.Rank2Activity;
import com.live.fox.ui.view.tab.SimpleTabLayout;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import api.ApiConfig;

import org.greenrobot.eventbus.ThreadMode;

import http.HttpRequestFactory;

import app.live.dialog.BoolConstants;

import config.AppConfig;
import config.AppState;

import launch.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.user.UserManager;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public SimpleTabLayout tabLayout;
    public RankPagerAdapter<BaseFragment> pagerAdapter;
    public ViewPager viewPager;
    public GameFragment gameFragment;
    public ImageView rankIcon;

    @Override
    public void onClick(View view) {
        // Debounces both icons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_kefu) {
            ServicesActivity.start(getActivity());// 在线客服点击事件
        }
        // The rank screen opens only when checkLogin passes, and AppState.openRank is set before
        // the launch.
        if (id == R.id.iv_rank) {// 排行榜点击事件
            if (UserManager.getInstance().checkLogin(requireContext())) {
                FragmentActivity activity = requireActivity();
                AppState.openRank = true;
                ActivityLauncher.start(activity, Rank2Activity.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once per cached rootView, so the listeners, the column request and the
        // EventBus registration are not repeated when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment, container, false);
            viewPager = (ViewPager) rootView.findViewById(R.id.man_home_viewpager);
            tabLayout = (SimpleTabLayout) rootView.findViewById(R.id.tabLayout);
            View ll_title = rootView.findViewById(R.id.ll_title);

            // Grows the title bar by the status bar height and pads its top by the same amount, so
            // its content sits below the status bar. For example, a 44 px bar with a 24 px status
            // bar becomes 68 px with 24 px of top padding.
            ViewGroup.LayoutParams params = ll_title.getLayoutParams();
            params.height = params.height + StatusBarUtils.getStatusBarHeight();
            ll_title.setLayoutParams(params);
            ll_title.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
            rootView.findViewById(R.id.iv_kefu).setOnClickListener(this);
            rankIcon = rootView.findViewById(R.id.iv_rank);
            rankIcon.setOnClickListener(this);
            // Sets the first rank icon visibility; onEvent repeats the same check.
            if (BoolConstants.DEFAULT_TRUE) {
                if (isAdded()) {
                    if (AppConfig.showRank)
                        rankIcon.setVisibility(View.VISIBLE);
                    else
                        rankIcon.setVisibility(View.GONE);
                }
            }
            // GET request for the column list, sent with the shared API headers and tagged
            // live_column.
            String url = ApiConfig.getConfigUrl() + "/config-client/config/column";
            HttpCallback httpCallback = new HomeColumnCallback(this);
            httpCallback.tag = "live_column";
            HttpHeaders headers = ApiConfig.getHeaders();
            Request request = (GetRequest) HttpRequestFactory.get(url, "");
            request.headers(headers);
            request.execute(httpCallback);

            // Puts the second tab behind a login check; see HomePageChangeListener.
            viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Delivered on the main thread because it changes the icon view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsFreeUserEvent event) {
        if (BoolConstants.DEFAULT_TRUE) {
            if (isAdded()) {
                if (AppConfig.showRank)
                    rankIcon.setVisibility(View.VISIBLE);
                else
                    rankIcon.setVisibility(View.GONE);
            }
        }
        LogUtils.log(event);
    }
}
