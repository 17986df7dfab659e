/*
 * BasePresenter subclass whose only addition is kind, an int fixed when it is constructed.
 */
package mvp;

import app.base.BasePresenter;

/**
 * A presenter of a given kind; the screen it drives is its view.
 */
public abstract class PresenterProvider extends BasePresenter {

    public final int kind;

    public PresenterProvider(int kind) {
        this.kind = kind;
    }
}
