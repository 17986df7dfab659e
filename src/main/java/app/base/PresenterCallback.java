package app.base;

import home.contract.ContentView;

/**
 * Shows content on success, otherwise the error message, on a view that must implement the content
 * contract.
 */
public final class PresenterCallback extends HttpCallback<String> {

    public final BasePresenter presenter;

    public PresenterCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        if (code == 0) {
            ((ContentView) presenter.view).showContent();
        } else {
            ((ContentView) presenter.view).showError(msg);
        }
    }
}
