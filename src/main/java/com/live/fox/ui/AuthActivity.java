/*
 * On submit, the verification form trims both fields and refuses the form with a toast if either
 * is empty. Otherwise it shows loading and posts trueName and idCard to /center-client/live/auth,
 * on top of ApiConfig's base parameters and base URL. The reply goes to an AuthCallback that holds
 * this activity.
 */
package com.live.fox.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import app.ui.AuthCallback;
import api.ApiConfig;

/**
 * The anchor verification: the user sends a real name and ID card number to become an anchor;
 * the server then reports the verification as under review. Opened from the go-live check when
 * the user is not yet verified. AuthCallback closes the screen once the request went through.
 */
public class AuthActivity extends BaseHeadActivity implements View.OnClickListener {

    public EditText trueNameInput;
    public EditText idNumberInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        setHeadTitle(getString(R.string.goCerti), true);
        trueNameInput = findViewById(R.id.auth_true_name);
        idNumberInput = findViewById(R.id.auth_id_number);
        findViewById(R.id.auth_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.auth_submit) {
            submit();
        }
    }

    /** Sends the form; both fields must be filled in. */
    public final void submit() {
        // Because of trim(), a name of only spaces counts as empty.
        String trueName = trueNameInput.getText().toString().trim();
        String idNumber = idNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(trueName) || TextUtils.isEmpty(idNumber)) {
            showToast(getString(R.string.auth_form_empty), false);
            return;
        }
        // Loading is shown only after the check passes, so a refused form never shows it.
        showLoading();
        // The two form fields are added on top of whatever ApiConfig.newParams starts with.
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("trueName", trueName);
        params.put("idCard", idNumber);
        // A new StringBuilder, so the URL is the base URL followed by the path and nothing else.
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/live/auth"), params, new AuthCallback(this));
    }
}
