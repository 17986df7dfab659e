/*
 * Shows the user's withdrawal history with four filter tabs. onCreateView wires the tabs, installs
 * an empty adapter, turns off pull-to-refresh while keeping load-more through CallbackRouter, and
 * draws the tabs. It then requests the list with a WithdrawListCallback in refresh mode. That
 * callback stores the records and calls refreshList, which highlights the tab for filterType and
 * gives the adapter either all records or only those whose status belongs to that tab.
 */
package app.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment2;

import com.live.fox.R;
import com.live.fox.data.entity.Withdraw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.lottery.bet.CallbackRouter;
import app.net.UserApi;
import home.ui.ActionRunnable;

public class WithdrawRecordFragment extends BaseFragment2 implements View.OnClickListener {
    public WithdrawRecordAdapter adapter;
    public TextView allTab;
    public TextView arrivedTab;
    /**
     * filterType selects the tab: 1 is all (tv_all), 2 is tv_ydz, 3 is tv_shz and 4 is tv_bh.
     */
    public int filterType = 1;
    /**
     * While this is true every tab click is ignored. It starts out true, and each accepted click
     * sets it to true again before changing the filter.
     */
    public boolean clickLocked = true;
    /**
     * Holds the last full list from a refresh reply. It stays null until the first reply, so
     * earlier refreshList calls only restyle the tabs.
     */
    public List<Withdraw> records;
    public TextView rejectTab;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView reviewTab;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.moneyoutrecordt_fragment, viewGroup, false);
        this.rootView = view;
        this.allTab = (TextView) view.findViewById(R.id.tv_all);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        this.arrivedTab = (TextView) view.findViewById(R.id.tv_ydz);
        this.reviewTab = (TextView) view.findViewById(R.id.tv_shz);
        this.rejectTab = (TextView) view.findViewById(R.id.tv_bh);
        view.findViewById(R.id.tv_all).setOnClickListener(this);
        view.findViewById(R.id.tv_ydz).setOnClickListener(this);
        view.findViewById(R.id.tv_shz).setOnClickListener(this);
        view.findViewById(R.id.tv_bh).setOnClickListener(this);
        setupTitle(view, "", false);
        // The empty hint stays hidden until a reply decides whether there is anything to show.
        this.emptyHint.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        WithdrawRecordAdapter withdrawRecordAdapter = new WithdrawRecordAdapter(this, new ArrayList());
        this.adapter = withdrawRecordAdapter;
        this.recyclerView.setAdapter(withdrawRecordAdapter);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        // With pull-to-refresh off, the list loads only once on creation and afterwards through
        // load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new CallbackRouter(this, 14));
        // records is still null at this point, so this call only resets the tab styles and
        // highlights the All tab.
        refreshList();
        // This is the first fetch, and the true flag makes its reply replace the records.
        UserApi.getWithdrawList(2, new WithdrawListCallback(this, true));
        return this.rootView;
    }

    @Override
    public final void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void onClick(View view) {
        if (this.clickLocked) {
            return;
        }
        // The lock is set before the switch, so a click on a view that matches no tab also leaves
        // the tabs locked.
        this.clickLocked = true;
        switch (view.getId()) {
            case R.id.tv_all:
                this.filterType = 1;
                refreshList();
                return;
            case R.id.tv_bh:
                this.filterType = 4;
                refreshList();
                return;
            case R.id.tv_shz:
                this.filterType = 3;
                refreshList();
                return;
            case R.id.tv_ydz:
                this.filterType = 2;
                refreshList();
                return;
            default:
                return;
        }
    }

    public final void refreshList() {
        // Every tab is reset to dark text with no background before the selected one is
        // highlighted, so exactly one tab looks active.
        this.allTab.setBackground(null);
        this.allTab.setTextColor(Color.parseColor("#2A2E3F"));
        this.arrivedTab.setBackground(null);
        this.arrivedTab.setTextColor(Color.parseColor("#2A2E3F"));
        this.reviewTab.setBackground(null);
        this.reviewTab.setTextColor(Color.parseColor("#2A2E3F"));
        this.rejectTab.setBackground(null);
        this.rejectTab.setTextColor(Color.parseColor("#2A2E3F"));
        switch (this.filterType) {
            case 1:
                this.allTab.setBackgroundResource(R.drawable.shape_gradual_orange_light_radius_20);
                // -1 is the ARGB value 0xFFFFFFFF, which is white text on the highlighted tab.
                this.allTab.setTextColor(-1);
                List<Withdraw> records = this.records;
                // With no records yet, the tab changes but the adapter keeps its current rows.
                if (records != null) {
                    this.adapter.setNewData(records);
                    if (this.records.size() == 0) {
                        super.showMessage(getString(R.string.noDataAvailable));
                    } else {
                        hideEmptyHint();
                    }
                    break;
                }
                break;
            case 2:
                this.arrivedTab.setBackgroundResource(R.drawable.shape_gradual_orange_light_radius_20);
                this.arrivedTab.setTextColor(-1);
                List<Withdraw> records2 = this.records;
                if (records2 != null) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < this.records.size(); i++) {
                        // The arrived tab shows statuses 5 and 1, the same ones the adapter labels
                        // as paid out.
                        if (this.records.get(i).getStatus() == 5 || this.records.get(i).getStatus() == 1) {
                            arrayList.add(this.records.get(i));
                        }
                    }
                    this.adapter.setNewData(arrayList);
                    if (arrayList.size() == 0) {
                        super.showMessage(getString(R.string.noDataAvailable));
                    } else {
                        hideEmptyHint();
                    }
                    break;
                }
                break;
            case 3:
                this.reviewTab.setBackgroundResource(R.drawable.shape_gradual_orange_light_radius_20);
                this.reviewTab.setTextColor(-1);
                List<Withdraw> records3 = this.records;
                if (records3 != null) {
                    ArrayList arrayList2 = new ArrayList();
                    for (int i2 = 0; i2 < this.records.size(); i2++) {
                        // The review tab shows statuses 0, 3, 4 and 7.
                        if (this.records.get(i2).getStatus() == 0 || this.records.get(i2).getStatus() == 3 || this.records.get(i2).getStatus() == 4 || this.records.get(i2).getStatus() == 7) {
                            arrayList2.add(this.records.get(i2));
                        }
                    }
                    this.adapter.setNewData(arrayList2);
                    if (arrayList2.size() == 0) {
                        super.showMessage(getString(R.string.noDataAvailable));
                    } else {
                        hideEmptyHint();
                    }
                    break;
                }
                break;
            case 4:
                this.rejectTab.setBackgroundResource(R.drawable.shape_gradual_orange_light_radius_20);
                this.rejectTab.setTextColor(-1);
                List<Withdraw> records4 = this.records;
                if (records4 != null) {
                    ArrayList arrayList3 = new ArrayList();
                    for (int i3 = 0; i3 < this.records.size(); i3++) {
                        // The rejected tab shows status 2 only, so records with status 6 appear
                        // only under All.
                        if (this.records.get(i3).getStatus() == 2) {
                            arrayList3.add(this.records.get(i3));
                        }
                    }
                    this.adapter.setNewData(arrayList3);
                    if (arrayList3.size() == 0) {
                        super.showMessage(getString(R.string.noDataAvailable));
                    } else {
                        hideEmptyHint();
                    }
                    break;
                }
                break;
        }
        // On every call, including the first one from onCreateView, ActionRunnable with code 8 is
        // posted to run on allTab after 100 ms.
        this.allTab.postDelayed(new ActionRunnable(this, 8), 100L);
    }
}
