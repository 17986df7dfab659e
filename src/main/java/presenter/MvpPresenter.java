package presenter;

import app.base.BasePresenter;

/**
 * Base of the models a presenter asks for data (the model of a BasePresenter).
 */
public abstract class MvpPresenter extends BasePresenter {
}
