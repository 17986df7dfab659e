/*
 * Sets the inherited content field to a new AgentModel when created, so each presenter has its own
 * model.
 */
package app.live.dialogs;

import home.contract.PresenterBase;
import model.AgentModel;

/**
 * Presenter of the agent recharge dialog; its content model loads the agents.
 */
public final class AgentPresenter extends PresenterBase {

    public AgentPresenter() {
        this.content = new AgentModel();
    }
}
