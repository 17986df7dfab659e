package home.contract;

import app.base.PresenterCallback;

import presenter.MvpPresenter;

import java.util.HashMap;

/**
 * Presenter contract that loads its content with a raw parameter map; the callback shows it.
 */
public abstract class ContentPresenter extends MvpPresenter {
    public abstract void bindData(PresenterCallback callback, HashMap params);
}
