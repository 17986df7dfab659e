/*
 * Head-style base screen that asks AppUtils.createPresenter for a presenter in onCreate. It keeps
 * the result in presenter and points the presenter's view field back at this activity.
 */
package com.live.fox.ui.mvp;

import android.os.Bundle;

import app.base.BasePresenter;

import com.live.fox.common.BaseHeadActivity;

import com.live.fox.utils.AppUtils;

public class MvpBaseHeadActivity<P extends BasePresenter> extends BaseHeadActivity {
    public P presenter;

    /** The screen's presenter, made once in onCreate; a screen without one keeps null. */
    public P createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only once super.onCreate has returned, so nothing earlier in the
        // lifecycle can use it.
        BasePresenter created = AppUtils.createPresenter(this);
        presenter = (P) created;
        // When no presenter is produced the field stays null and no link is made.
        if (created != null) {
            created.view = this;
        }
    }

    /**
     * Final pass-through overrides block subclasses from overriding onDestroy, onPause and
     * onResume.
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
