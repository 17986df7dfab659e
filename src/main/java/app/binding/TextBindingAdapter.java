/*
 * Binding adapters that link a TextView's text both ways. setText pushes a value into the view,
 * and the watcher's onChange tells the binding to read the text back through getText.
 */
package app.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

/**
 * The two-way text binding of the login layouts: setText writes a value unless the view already
 * shows it, setTextWatcher reports each edit back, getText reads the view.
 */
public final class TextBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Writing the same text again would fire the watcher, report a change and move the cursor.
        // So text equal to what is shown, or null on an empty view, leaves the view alone; null
        // while "" is shown returns early.
        if (text == old || (text == null && old.length() == 0) || TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static void setTextWatcher(TextView view, final InverseBindingListener listener) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null listener the watcher does nothing.
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }
}
