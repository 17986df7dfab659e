package app.mine.callbacks;

import android.text.Editable;
import android.text.TextUtils;

import com.live.fox.ui.mine.activity.EditorMarkActivity;

import text.SimpleTextWatcher;

/**
 * A TextWatcher that updates the remaining character count for the signature field.
 */
public final class MarkTextWatcher extends SimpleTextWatcher
{
    private final EditorMarkActivity activity;

    public MarkTextWatcher(final EditorMarkActivity activity)
    {
        this.activity = activity;
    }

    /**
     * This method is called after the text has changed.
     * We use it to update the character counter.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        CharSequence c = activity.signatureEdit.getText();
        // Clearing the field leaves the last count in place, because an empty text never updates
        // it.
        if (!(c == null || TextUtils.isEmpty(c)))
        {
            // Calculate the remaining characters and display it.
            int length = c.length();
            // The limit is 30 characters. For example, 12 typed characters show 18.
            int residue_num = 30 - length;
            activity.countView.setText(String.valueOf(residue_num));
        }
    }
}
