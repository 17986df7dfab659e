/*
 * View contract that shows a list of agent records, or an error view taking a click listener.
 */
package home.contract;

import android.view.View;

import com.live.fox.data.entity.response.AgentInfoVO;

import mvp.BaseView;

import java.util.List;

public interface AgentListView extends BaseView {
    void showAgents(List<AgentInfoVO> agentInfoVOS);

    @Override
    void showErrorView(View.OnClickListener onClickListener);
}
