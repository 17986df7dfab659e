/*
 * After each change, reformats the whole field. It strips the commas, splits at the first point,
 * cleans and caps both parts, and regroups them. It writes the text back only if it differs, and
 * the editing flag guards against its own change.
 */
package com.live.fox.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field tidy while the user types: thousands are grouped with commas
 * ("1234567.5" shows as "1,234,567.5"), at most two decimals are kept, and an amount above
 * {@link #maxInputValue} is replaced by that maximum. Readers strip the commas before parsing.
 */
public class MoneyTextWatcher implements TextWatcher {

    /** Marks the owner of a watched field; the watcher keeps it beside the field. */
    public interface Callback {
    }

    public final EditText editText;
    public final Callback callback;

    /** False keeps the digits as typed, without commas. */
    public boolean moneyFormat = true;
    /** False allows whole amounts only; a typed point and what follows are dropped. */
    public boolean showFloat = true;
    /** The largest amount allowed; 0 or less means no limit. */
    public long maxInputValue;

    /**
     * Set while setText runs, because setText calls afterTextChanged again on this watcher; that
     * nested call returns at once.
     */
    private boolean editing;

    public MoneyTextWatcher(EditText editText) {
        this(editText, null);
    }

    public MoneyTextWatcher(EditText editText, Callback callback) {
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String original = s.toString();
        String plain = original.replace(",", "");
        // Empty text, or text of commas only, is left as it is.
        if (plain.isEmpty()) {
            return;
        }

        String intPart = plain;
        String fraction = null;
        int point = plain.indexOf('.');
        // Only the first point splits; later points in the decimals are removed along with other
        // non-digits. With showFloat false, fraction stays null, so "12.5" becomes "12".
        if (point >= 0) {
            intPart = plain.substring(0, point);
            if (showFloat) {
                fraction = plain.substring(point + 1).replaceAll("[^0-9]", "");
                if (fraction.length() > 2) {
                    fraction = fraction.substring(0, 2);
                }
            }
        }
        // Only digits count; leading zeros go, but a lone "0" (as in "0.5") stays.
        intPart = intPart.replaceAll("[^0-9]", "").replaceFirst("^0+(?=\\d)", "");

        if (maxInputValue > 0 && !intPart.isEmpty()) {
            // Nineteen digits or more count as too large without being parsed, since parseLong
            // could overflow; 18 digits always fit in a long. At the maximum itself, any non-zero
            // decimal is too large: with a maximum of 1000, "1000.01" becomes "1,000", but
            // "1000.00" stays.
            boolean tooLarge = intPart.length() > 18 || Long.parseLong(intPart) > maxInputValue
                    || (Long.parseLong(intPart) == maxInputValue && fraction != null && fraction.matches(".*[1-9].*"));
            if (tooLarge) {
                intPart = String.valueOf(maxInputValue);
                fraction = null;
            }
        }

        // Trace: "01234.567" gives intPart "1234" and fraction "56", shown as "1,234.56". ".5"
        // keeps an empty whole part and stays ".5".
        StringBuilder text = new StringBuilder(moneyFormat ? group(intPart) : intPart);
        if (fraction != null) {
            text.append('.').append(fraction);
        }
        String result = text.toString();
        if (!result.equals(original)) {
            editing = true;
            editText.setText(result);
            // The cursor goes to the end, since the replaced text may be longer or shorter than
            // before.
            editText.setSelection(editText.getText().length());
            editing = false;
        }
    }

    /** "1234567" gives "1,234,567". */
    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        int length = digits.length();
        for (int i = 0; i < length; i++) {
            // A comma goes before any digit that leaves a multiple of three digits from it to the
            // end. "1234567" has length 7, so commas come before index 1 and index 4.
            if (i > 0 && (length - i) % 3 == 0) {
                out.append(',');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
