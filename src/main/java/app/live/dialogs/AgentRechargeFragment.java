/*
 * Presents a centered dialog that lists recharge agents and shows the current user's id, with a
 * button that copies that id to the clipboard. onCreateView styles the window and inflates the
 * layout. onViewCreated wires the RecyclerView and adapter and shows the id. When arguments are
 * present, it also passes the goldCoin amount to the presenter's content object to load data.
 * Agent lists reach the screen through showAgents, which replaces the adapter data.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter;
import app.base.PresenterCallback;
import config.AppConfig;
import app.dispatch.DispatchingCallback;
import app.mvp.MvpDialogFragment;
import app.user.UserManager;
import home.contract.AgentListView;
import home.contract.ContentPresenter;

import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.response.AgentInfoVO;
import com.live.fox.ui.adapter.AgentAdapter;
import com.live.fox.utils.ClipboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiConfig;

import mvp.CreatePresenter;

/**
 * The annotation names AgentPresenter as the presenter type; onViewCreated later casts
 * presenter.content to ContentPresenter, so that field must hold one.
 */
@CreatePresenter(AgentPresenter.class)
public class AgentRechargeFragment extends MvpDialogFragment<BasePresenter> implements View.OnClickListener, AgentListView {
    public static final int DEFAULT_TYPE = 0;

    public RecyclerView recyclerView;
    public TextView idView;
    public AgentAdapter adapter;

    public AgentListener listener;

    @Override
    public void onClick(View v) {
        // Only the copy button is handled. The clipboard receives the uid as plain decimal text,
        // and a toast confirms the copy.
        if (v.getId() == R.id.rtvCopy){
            ClipboardUtil.copy(String.valueOf(UserManager.getUser().getUid()));
            showToast(getString(R.string.chargeCopy),true);
        }
    }

    public interface AgentListener {
        /** channel 1 is QQ, 2 WeChat. */
        void onAgentClick(int channel, AgentInfoVO agent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A window without a title is requested before the content is shown. The window is then
        // made transparent, free of padding and centered, with wrap-content size.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.agentDialog);
        }
        View rootView = inflater.inflate(R.layout.fragment_agent_recharge, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rvAgent);
        idView=view.findViewById(R.id.tvId);
        view.findViewById(R.id.rtvCopy).setOnClickListener(this);

        adapter = new AgentAdapter(new ArrayList<>());
        // Clicks on child views inside each agent row are routed through DispatchingCallback with
        // this fragment and the code 24.
        adapter.setOnItemChildClickListener(new DispatchingCallback(this, 24));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AgentAdapter.SpaceDecoration());
        recyclerView.setAdapter(adapter);
        User user= UserManager.getUser();
        // The label is the currentCharge string followed directly by the uid, with no separator
        // added here.
        idView.setText(getString(R.string.currentCharge)+user.getUid());
        HashMap params = ApiConfig.newParams();
        // Without arguments no request is made and the list stays empty. The amount is read as a
        // double under goldCoin, and a missing key yields 0.0.
        if (getArguments() != null) {
            double money = getArguments().getDouble("goldCoin");
            BaseInfo info = AppConfig.baseInfo;
            params.put("goldCoin", money);

            BasePresenter presenter = this.presenter;
            ContentPresenter content = (ContentPresenter) presenter.content;
            content.bindData(new PresenterCallback(presenter), params);
        }
    }

    @Override
    public void showAgents(List<AgentInfoVO> agents) {
        // A null or empty result is ignored, so the agents already shown stay in place.
        if (agents != null && agents.size() > 0) {
            adapter.setNewData(agents);
        }
    }
}
