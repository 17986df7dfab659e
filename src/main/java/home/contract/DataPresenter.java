/*
 * Presenter contract that loads data from a raw parameter map into a DataLoader callback.
 */
package home.contract;

import base.DataLoader;

import presenter.MvpPresenter;

import java.util.HashMap;

public abstract class DataPresenter extends MvpPresenter {
    public abstract void bindData(DataLoader.Callback presenter, HashMap params);
}
