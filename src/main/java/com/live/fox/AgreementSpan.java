/*
 * Toggles the agreement box when its text is tapped, so the text acts as part of the box.
 */
package com.live.fox;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

/**
 * The agreement text beside the box: a tap on it ticks or clears the box.
 */
public final class AgreementSpan extends ClickableSpan {

    public final LoginModeSelActivity activity;

    public AgreementSpan(LoginModeSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The box is looked up in the activity on every tap rather than kept in a field.
        CheckBox box = activity.findViewById(R.id.user_agreement);
        box.setChecked(!box.isChecked());
    }
}
