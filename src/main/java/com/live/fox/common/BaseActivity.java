package com.live.fox.common;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguagePrefs;

import com.live.fox.utils.ToastUtils;

/**
 * Base of the app's screens: the picked language, a loading dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguagePrefs.apply(this);
        super.onCreate(savedInstanceState);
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

    /** Called when the sound switch of a screen changes; screens with sound override it. */
    public void onVoiceUpdated(boolean open) {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
