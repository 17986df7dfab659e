/*
 * Empty abstract base that adds nothing to BasePresenter.
 */
package home.contract;

import app.base.BasePresenter;

public abstract class PresenterBase extends BasePresenter {
}
