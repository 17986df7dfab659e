/*
 * Presenter contract that loads list data from a raw parameter map into a ListDataCallback.
 */
package home.contract;

import app.base.ListDataCallback;

import presenter.MvpPresenter;

import java.util.HashMap;

public abstract class OrderPresenter extends MvpPresenter {
    public abstract void bindData(ListDataCallback callback, HashMap params);
}
