package home.contract;

import base.BaseModel;

import presenter.MvpPresenter;

import java.util.HashMap;

/**
 * Presenter contract that binds a model plus a raw parameter map to its content.
 */
public abstract class ContentPresenter extends MvpPresenter {
    public abstract void bindData(BaseModel model, HashMap params);
}
