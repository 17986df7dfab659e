/*
 * Scans the inserted range and returns either null, which keeps the input, or a copy without the
 * rejected characters.
 */
package com.live.fox.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only visible ASCII characters into a password field: letters, digits and symbols. Spaces,
 * emoji and letters of other scripts are dropped from what is typed or pasted.
 */
public final class PasswordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // The allowed range is 0x21 to 0x7E: the space is excluded and the tilde included.
            // Each half of an emoji's surrogate pair falls outside it and is dropped.
            boolean allowed = c > ' ' && c <= '~';
            if (!allowed && kept == null) {
                // Built only at the first rejected character, holding the accepted run before it:
                // "ab c" first gives "ab", then "abc".
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input unchanged
        return kept;
    }
}
