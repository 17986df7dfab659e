package app.base;

import com.live.fox.data.entity.response.AgentInfoVO;

import home.contract.AgentListView;

import java.util.List;

/**
 * Shows the loaded agents on success, otherwise the error message, on a view that must implement
 * the agent list contract.
 */
public final class PresenterCallback extends HttpCallback<List<AgentInfoVO>> {

    public final BasePresenter presenter;

    public PresenterCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, List<AgentInfoVO> data) {
        if (code == 0) {
            ((AgentListView) presenter.view).showAgents(data);
        } else {
            ((AgentListView) presenter.view).showError(msg);
        }
    }
}
