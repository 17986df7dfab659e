/*
 * Shows a page of five graded tabs, one fragment per grade, after it fetches the VIP config list
 * from the server. onCreate styles the header and then sends a GET request. Its callback builds
 * the fragments, appends them to the shared fragments list and sets up NoblePagerAdapter, which
 * reads that list back by position. The tabs appear only when the response code is 0. Any other
 * code shows the server message and leaves the pager without an adapter.
 */
package com.live.fox.ui.mine.activity.noble;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.HttpCallback;
import app.listeners.ClickDispatcher;
import app.noble.DialogResourceIds;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.VipInfo;
import com.live.fox.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;

import http.HttpRequestFactory;

import compat.ColorCompat;

public class NobleActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;

    public TabLayout tabLayout;
    public List<VipInfo> vipInfoList;
    /**
     * The request callback fills this list and NoblePagerAdapter reads it directly, so its size is
     * the number of tabs shown.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, 0x70);
        setContentView(R.layout.activity_noble);
        tabLayout = (findViewById(R.id.tabLayout));
        TextView textView = findViewById(R.id.tv_head_title);
        textView.setText(getString(R.string.noble));
        textView.setTextColor(ColorCompat.getColor(this, R.color.white));
        ImageView ivHeadLeft = (findViewById(R.id.title_iv_head_left));
        ivHeadLeft.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(context, R.color.white)));
        ivHeadLeft.setVisibility(View.VISIBLE);
        ivHeadLeft.setOnClickListener(new ClickDispatcher(this, 25));
        HttpCallback callback = new HttpCallback<List<VipInfo>>() {
            @Override
            public final void onResult(int code, String msg, List<VipInfo> data) {
                List list = (List) data;
                if (code == 0) {
                    // The tab pages below are built without reading this list.
                    vipInfoList = list;

                    // Title order follows the level passed to each fragment: titles[0] goes with
                    // level 1 and titles[4] with level 5.
                    String[] titles = new String[]{
                            getString(R.string.grade_gold),
                            getString(R.string.grade_platinum),
                            getString(R.string.grade_diamond),
                            getString(R.string.grade_master),
                            getString(R.string.grade_king)
                    };
                    // The pager is looked up only inside the success branch, so it stays null when
                    // the request reports a nonzero code.
                    viewPager = findViewById(R.id.vp);

                    // Levels are 1-based and titles are 0-based, hence i - 1. For i = 3 the
                    // fragment gets level 3 and titles[2].
                    for (int i = 1; i <= 5; i++) {
                        String title = titles[i - 1];
                        Fragment fragment = new DialogResourceIds();
                        Bundle bundle = new Bundle();
                        bundle.putInt("level", i);
                        bundle.putString("title", title);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    // The adapter reads fragments and titles at the same index, so the two must
                    // stay the same length; each has five entries here.
                    NoblePagerAdapter pagerAdapter = new NoblePagerAdapter(NobleActivity.this, getSupportFragmentManager(), titles);
                    viewPager.setAdapter(pagerAdapter);
                    // setupWithViewPager takes each tab label from the adapter's getPageTitle.
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    showMessage(msg, false);
                }
            }
        };
        String getVipConfig = ApiConfig.getConfigUrl() + "/config-client/config/vip";
        // Headers from ApiConfig are attached before execute. The callback then receives the
        // response code, message and parsed list.
        HttpHeaders header = ApiConfig.getHeaders();
        GetRequest request = (GetRequest) HttpRequestFactory.get(getVipConfig, "");
        request.headers(header);
        request.execute(callback);
    }
}
