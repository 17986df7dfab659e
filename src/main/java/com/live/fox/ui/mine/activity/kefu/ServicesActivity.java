/*
 * Shows the customer service contacts as a three-column grid and loads them through a presenter.
 * onCreate builds the grid with 6dp spacing and attaches an adapter that starts empty. It routes
 * item taps through CallbackRouter and then asks the presenter to load the list. The presenter
 * hands the result back through showKefuList, which fills the adapter.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.ui.mvp.MvpBaseHeadActivity;
import com.live.fox.data.entity.Kefu;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import config.AppState;
import app.ui.decor.SpacingDecoration;
import display.DensityUtils;
import app.kefu.KefuAdapter;
import app.kefu.KefuPresenter;
import app.kefu.KefuPresenterImpl;
import app.kefu.KefuView;
import app.lottery.bet.CallbackRouter;
import app.base.BasePresenter;

public class ServicesActivity extends MvpBaseHeadActivity implements KefuView {

    public RecyclerView recyclerView;
    public KefuAdapter adapter;
    public static final int defaultType = 0;

    public static void start(Context context) {
        // Sets the shared starting-activity flag before launching, as the other launchers in these
        // screens do.
        AppState.isStartingActivity = true;
        context.startActivity(new Intent(context, ServicesActivity.class));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new KefuPresenterImpl(this);
    }

    @Override
    public final void showKefuList(List<Kefu> datas) {
        // Replaces the adapter's whole data set with the list the presenter delivered after
        // loadKefuList, rather than appending to it.
        this.adapter.setNewData(datas);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.live.fox.R.layout.kefu_activity);
        recyclerView = findViewById(com.live.fox.R.id.rv_);
        ActivityUtil.init(this);
        StatusBarUtils.setDarkMode(this, false);
        this.setHeadTitle(getString(com.live.fox.R.string.customerService),true);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(this,6)));

        // The adapter starts with an empty list so that the grid is attached before any data
        // arrives; showKefuList fills it later.
        adapter = new KefuAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The click listener is set before the load call that follows, so the grid is fully wired
        // when the presenter reports back.
        adapter.setOnItemClickListener(new CallbackRouter(this,12));
        ((KefuPresenter) this.presenter).loadKefuList();
    }

}
