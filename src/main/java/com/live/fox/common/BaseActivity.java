package com.live.fox.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguagePrefs;

import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;

/**
 * Base of the app's screens: the picked language, a loading dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog loadingDialog;

    /** This screen, for the calls that want a Context. */
    public Context context;

    /** A screen's empty-list view, where it has one; list callbacks hide it once rows arrive. */
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        showLoadingDialog();
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouch);
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /** A toast; long keeps it up longer. */
    public void showToast(String message, Boolean longDuration) {
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A message in a dialog; cancelable lets Back close it. */
    public void showMessage(String message, Boolean cancelable) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Called when the sound switch of a screen changes; screens with sound override it. */
    public void onVoiceUpdated(boolean open) {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
