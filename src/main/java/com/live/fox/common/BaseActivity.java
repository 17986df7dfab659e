/*
 * Gives every screen one lazily built loading dialog, one full-screen text state view for loading,
 * empty and error states, and toast helpers. The language preference is applied before
 * super.onCreate, ahead of any views the screen creates. The many show and hide variants all lead
 * into showLoadingDialog/hideLoading or showState, so every caller shares the single loadingDialog
 * and the single stateView. onDestroy dismisses the dialog before the window goes away.
 */
package com.live.fox.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguagePrefs;
import app.live.dialogs.LoadingDialog;

import com.live.fox.R;
import com.live.fox.utils.ClipboardUtil;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;

/**
 * Base of the app's screens: the picked language, a loading dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built on its first show and reused after that; it stays null until then, which the show and
     * hide methods check.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created once by initStateView and placed over the content view; it stays null until a state
     * is first shown.
     */
    private TextView stateView;

    /** The loading dialog that showLoadingDialog(message, ...) returned last. */
    public Dialog dialog;

    /** This screen, for the calls that want a Context. */
    public Context context;

    /** A screen's empty-list view, where it has one; list callbacks hide it once rows arrive. */
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the language setting is in place before anything the
        // superclass or a subclass builds.
        LanguagePrefs.apply(this);
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Screens that set themselves as a view's click listener override this. */
    @Override
    public void onClick(View v) {
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    /** Shows the message; success tells a confirmation from a failure, both shown alike. */
    public void showMessage(String message, boolean success) {
        ToastUtils.showToast(message);
    }

    /** Moves the view's content below the status bar, for screens drawn under it. */
    public void setTopPaddingStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public void showLoading() {
        showLoadingDialog();
    }

    /** The loading dialog with a message; cancelable lets Back close it. */
    public void showLoading(String message, boolean cancelable, boolean cancelOnTouch) {
        // On a first call while the activity is finishing, showLoadingDialog returns early and
        // leaves loadingDialog null, and the check below then skips the message setup.
        showLoadingDialog();
        if (loadingDialog == null) {
            return;
        }
        TextView tip = loadingDialog.findViewById(R.id.tipTextView);
        tip.setText(message);
        // A null or empty message hides the tip line instead of leaving a blank gap in the dialog.
        tip.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        // Overrides the non-cancelable default set at creation; because the dialog is reused,
        // these settings and the message carry over into later plain showLoadingDialog calls.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouch);
    }

    /** The loading dialog with a message, kept in dialog and returned. */
    public Dialog showLoadingDialog(String message, boolean cancelable, boolean cancelOnTouch) {
        showLoading(message, cancelable, cancelOnTouch);
        // Stores null when the activity was finishing and no dialog had been built yet.
        dialog = loadingDialog;
        return dialog;
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void showLoadingDialog() {
        // Nothing is shown on a finishing activity, whose window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).build();
            // By default Back does not close the loading dialog; only showLoading with cancelable
            // true changes that.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /** A toast; long keeps it up longer. */
    public void showToast(String message, boolean longDuration) {
        // Unlike the other toast helpers, this one calls Toast directly, with this activity as its
        // context.
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A toast tip; success tells a confirmation from a failure, both shown alike. */
    public void showToastTip(String message, boolean success) {
        ToastUtils.showToast(message);
    }

    /** Copies the text to the clipboard and says so. */
    public void copyText(String text) {
        ClipboardUtil.copy(text);
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

    /** The outcome of an action; success tells a confirmation from a failure, both shown alike. */
    public void showResult(String message, boolean success) {
        ToastUtils.showToast(message);
    }

    public Context getContext() {
        return this;
    }

    /** Prepares the state view over the content: a line of text for loading, empty and error. */
    public void initStateView() {
        // Only the first call builds the view, so later state changes reuse one TextView; it fills
        // the content area and, added after the layout, draws above it.
        if (stateView == null) {
            stateView = new TextView(this);
            stateView.setGravity(Gravity.CENTER);
            stateView.setVisibility(View.GONE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(stateView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showState(String text, View.OnClickListener retry) {
        initStateView();
        stateView.setText(text);
        stateView.setOnClickListener(retry);
        // Set after setOnClickListener, which turns clickable on; with no retry the view ends up
        // non-clickable and does not consume taps.
        stateView.setClickable(retry != null);
        stateView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        showState(getString(R.string.baseLoading), null);
    }

    public void hideLoadingView() {
        // Before the state view exists there is nothing to hide.
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void showEmptyTip(String message) {
        showState(message, null);
    }

    public void showEmptyView(String message) {
        showState(message, null);
    }

    /** The error state; a tap on it runs retry. */
    public void showErrorView(View.OnClickListener retry) {
        showState(getString(R.string.network_error), retry);
    }

    /** Called when the sound switch of a screen changes; screens with sound override it. */
    public void onVoiceUpdated(boolean open) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing loading dialog before the activity is torn down.
        hideLoading();
        super.onDestroy();
    }
}
