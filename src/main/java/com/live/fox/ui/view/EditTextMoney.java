/*
 * Narrows the base field's rule for the delete button: showsDeleteIcon drops the focus condition
 * and adds the clearAble flag. Every change to that flag calls updateDeleteIcon at once, so the
 * button follows it.
 */
package com.live.fox.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An amount field with a clear button at its end: the button shows while the field has text and
 * is clear-able, focused or not, and a tap on it empties the field. setClearAble(false) removes
 * the button, for an amount that only the code may set.
 */
public class EditTextMoney extends EditTextWithDel {

    private boolean clearAble = true;

    public EditTextMoney(Context context) {
        this(context, null);
    }

    public EditTextMoney(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shows the button at once for text given in the layout, which the base constructor sets
        // before any listener is added.
        updateDeleteIcon();
    }

    public void setClearAble(boolean clearAble) {
        this.clearAble = clearAble;
        updateDeleteIcon();
    }

    @Override
    protected boolean showsDeleteIcon() {
        return clearAble && getText() != null && getText().length() > 0;
    }
}
