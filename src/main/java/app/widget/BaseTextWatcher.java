/*
 * Gives empty before- and on-change methods, so subclasses implement only afterTextChanged, which
 * stays abstract.
 */
package app.widget;

import android.text.TextWatcher;

/**
 * A TextWatcher for watchers that only act after the text changed.
 */
public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
