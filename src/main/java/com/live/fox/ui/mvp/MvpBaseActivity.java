/*
 * Base screen that gets a presenter from AppUtils.createPresenter during onCreate. It stores the
 * presenter in presenter and links it back to the screen through the presenter's view field.
 */
package com.live.fox.ui.mvp;

import android.os.Bundle;

import app.base.BasePresenter;

import com.live.fox.common.BaseHeadActivity;

import com.live.fox.utils.AppUtils;

public class MvpBaseActivity<P extends BasePresenter> extends BaseHeadActivity {
    public P presenter;

    /** The screen's presenter, made once in onCreate; a screen without one keeps null. */
    public P createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so presenter is still null during the base class's own
        // onCreate.
        BasePresenter created = AppUtils.createPresenter(this);
        presenter = (P) created;
        // A null result is allowed and leaves presenter null, so subclasses must check it before
        // use.
        if (created != null) {
            created.view = this;
        }
    }

    /**
     * These three lifecycle overrides are final and only delegate, so subclasses cannot override
     * onDestroy, onPause or onResume.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
