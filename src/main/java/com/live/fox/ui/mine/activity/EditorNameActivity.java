/*
 * Lets the user edit their nickname. The current name arrives as the "name" intent extra and is
 * placed in the editor with the cursor at the end. The header's right-hand save button runs the
 * checks: the trimmed text must not be empty and must be at most 10 characters. When both pass and
 * base info is loaded, a confirm dialog states the rename cost and gets the trimmed name through
 * its confirm callback. Touches outside the focused field hide the soft keyboard.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.exoplayer2.extractor.mkv.a_2;
import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import config.AppConfig;
import app.live.dialogs.ConfirmDialog;
import app.ui.dispatch.CallbackDispatcher;

public class EditorNameActivity extends BaseHeadActivity {
    public static final int NO_FLAG = 0;
    /**
     * Name passed in by the caller; stays null when the intent has no "name" extra, which makes
     * onCreate show a hint instead.
     */
    public String originalName;
    public TextInputEditText nickEditor;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Hide the soft keyboard when the touch lands outside the focused edit field
                boolean hideSoftByMotionEvent = true;
                // The else branch handles a null or non-EditText focus, so v is only dereferenced
                // below when it is an EditText.
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    int[] l = {0, 0};
                    v.getLocationInWindow(l);
                    int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                            + v.getWidth();
                    // Strict comparisons count a touch exactly on an edge as outside; e.g. a field
                    // at left 40 and width 600 spans 40 to 640, so x=700 hides the keyboard and
                    // x=300 does not.
                    hideSoftByMotionEvent = !(ev.getX() > left && ev.getX() < right
                            && ev.getY() > top && ev.getY() < bottom);
                } else {
                    hideSoftByMotionEvent = false;
                }
                if (hideSoftByMotionEvent) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
        }

        // Non-down events follow the stock Activity dispatch order: the window gets the event
        // first, and onTouchEvent runs only if it went unhandled.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_head_right) {
            // The keyboard is hidden before validation so that any toast shown below is not
            // covered by it.
            KeyboardUtils.hideKeyboard(v);
            if (nickEditor.getText() != null) {
                String trimmed = nickEditor.getText().toString().trim();
                if (StringUtils.isEmpty(trimmed)) {
                    ToastUtils.show(getString(R.string.qInputNickname));
                    return;
                }
                // The limit counts UTF-16 chars of the trimmed text, so "  Alice  " counts as 5.
                if (trimmed.length() > 10) {
                    ToastUtils.show(getString(R.string.nickNameTen));
                    return;
                }
                // Without loaded base info the cost is unknown, so the click does nothing after
                // passing validation.
                if (AppConfig.baseInfo != null) {
                    // The cast truncates a fractional cost, e.g. 9.9 becomes 9, before it is
                    // formatted into the prompt.
                    int cost = (int) AppConfig.baseInfo.getUpdateNikeNameMoney();
                    String hint = String.format(getString(R.string.changeNickname), cost);
                    ConfirmDialog.show(this, hint, new a_2(12), new CallbackDispatcher(this, trimmed, 26));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editname_activity);

        Intent intent = this.getIntent();
        if (intent != null) {
            this.originalName = intent.getStringExtra("name");
        }
        ActivityUtil.init(this);
        StatusBarUtils.setLightMode(this, false);

        setHeadWithRight(getString(R.string.nickNameModify), getString(R.string.save));

        tvHeadRight.setTextColor(Color.parseColor("#EB4A81"));
       
        nickEditor = (TextInputEditText) findViewById(R.id.nick_editor);

        if (StringUtils.isEmpty(originalName)) {
                nickEditor.setHint(getString(R.string.qInputNickname));
            } else {
                nickEditor.setText(originalName);
                Editable edittable = nickEditor.getText();
                // The cursor is moved only when there is text, so typing continues after the
                // existing name.
                if (!TextUtils.isEmpty(edittable)) {
                    Selection.setSelection(edittable, edittable.length());
                }
            }
    }
}
