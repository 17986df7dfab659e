/*
 * Lists lottery bet history in a pull-to-refresh list. onCreateView builds the views, the adapter
 * and the listeners, then reads the arguments set by newInstance and loads the first page.
 * loadHistory posts a request with the fragment's current uid, page, type and lottery name;
 * ZenredorCallback fills the adapter from the reply, and RecordListener moves page and reloads.
 * These classes share the public fields here, so the views and the adapter must exist before any
 * load starts.
 */
package app.zenredor;

import app.base.BaseFragment;
import app.base.HttpCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiConfig;

public class ZenredorFragment extends BaseFragment {

    public String lotteryName;
    public long uid;
    public int type;
    /**
     * Read from the arguments and sent as queryType on every request; paging is tracked by page
     * instead.
     */
    public int pageNum = 0;
    public static final int DEFAULT_PAGE = 0;
    public int page = DEFAULT_PAGE;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ZenredorAdapter adapter;

    /**
     * The values are stored as arguments so they survive recreation of the fragment; onCreateView
     * reads them back under the same keys.
     */
    public static ZenredorFragment newInstance(int pageNum, long uid, String lotteryName, int type) {
        ZenredorFragment fragment = new ZenredorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNum", pageNum);
        bundle.putLong("uid", uid);
        bundle.putString("lotteryName", lotteryName);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_zenredor, container, false);
        recyclerView = rootView.findViewById(R.id.rv_);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ZenredorAdapter(ZenredorFragment.this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Three separate RecordListener instances are used; they keep no state of their own and
        // work only through this fragment's fields.
        adapter.setOnItemClickListener(new RecordListener(this));
        refreshLayout.setOnRefreshListener(new RecordListener(this));
        refreshLayout.setOnLoadMoreListener(new RecordListener(this));

        Bundle bundle = getArguments();
        // Without arguments no request is made and the fields keep their defaults.
        if (bundle != null) {
            pageNum = bundle.getInt("pageNum");
            uid = bundle.getLong("uid", 0L);
            lotteryName = bundle.getString("lotteryName");
            type = bundle.getInt("type", 0);
            loadHistory(pageNum, true);
        }
        return rootView;
    }

    public final void loadHistory(int queryType, final boolean isRefresh) {
        Long uid = this.uid;
        String lotteryName = this.lotteryName;
        int type = this.type;
        // The current page is copied into the request at call time, so a later change by
        // RecordListener affects only the next load.
        int page = this.page;

        HttpCallback httpCallback = new ZenredorCallback(this,isRefresh);
        httpCallback.requestTag = "getLotteryDetailsHistory";
        String str = UrlBuilder.buildUrl(new StringBuilder(),
                "/lottery-client/lottery/getLotteryDetailsHistory");
        HashMap map = ApiConfig.newParams();
        map.put("uid",uid);
        map.put("page",page);
        map.put("type",type);
        map.put("queryType",queryType);
        map.put("lotteryName",lotteryName);
        ApiConfig.request("",str,map,httpCallback);
    }

}
