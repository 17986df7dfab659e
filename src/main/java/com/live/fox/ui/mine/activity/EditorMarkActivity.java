/*
 * Lets the user edit and save a signature. onCreate caps the field at MAX_LENGTH, hooks up
 * MarkTextWatcher for the count, and pre-fills any passed text with the cursor at its end. A save
 * tap checks the trimmed text and hands it to UserApi.updateUserInfo together with
 * SignatureSaveCallback.
 */
package com.live.fox.ui.mine.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.User;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import app.mine.callbacks.MarkTextWatcher;
import app.mine.callbacks.SignatureSaveCallback;
import app.net.UserApi;
import app.user.UserManager;

/**
 * Screen for editing the signature (at most 30 characters); the signature passed in under the
 * "mark" extra pre-fills the field, and the count shows how many characters are left.
 */
public class EditorMarkActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Used both as the input filter's cap and as the count shown before any text is typed.
     */
    public static final int MAX_LENGTH = 30;

    public EditText signatureEdit;
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editmark_activity);
        setHeadTitle(getString(R.string.sign_title), true);
        signatureEdit = findViewById(R.id.et_mark);
        countView = findViewById(R.id.tv_mark_count);
        // The filter cuts typed or pasted text beyond 30 characters, including the pre-filled text
        // set below.
        signatureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        signatureEdit.addTextChangedListener(new MarkTextWatcher(this));
        // Set before the pre-fill, so the setText below fires the watcher with the real text.
        countView.setText(String.valueOf(MAX_LENGTH));
        String mark = getIntent().getStringExtra("mark");
        if (!StringUtils.isEmpty(mark)) {
            signatureEdit.setText(mark);
            // Puts the cursor after the pre-filled text.
            signatureEdit.setSelection(signatureEdit.getText().length());
        }
        findViewById(R.id.tv_mark_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores other views, and taps that ClickUtils.isFastClick() reports as too quick.
        if (v.getId() != R.id.tv_mark_save || ClickUtils.isFastClick()) {
            return;
        }
        // Trimmed, so a signature made only of spaces counts as empty and is refused.
        String signature = signatureEdit.getText().toString().trim();
        if (StringUtils.isEmpty(signature)) {
            ToastUtils.show(getString(R.string.canNotEmpty));
            return;
        }
        User user = UserManager.getInstance().getUser();
        // The callback receives this screen, the current user and the text that was sent.
        UserApi.updateUserInfo(4, signature, new SignatureSaveCallback(this, user, signature));
    }
}
