/*
 * Hands out TextWatchers that remove refused characters after each edit, one character per
 * callback. accepts judges each character by type, and any type other than 2 or 3, including 1,
 * falls to the whitespace rule.
 */
package com.eldero.android.product.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Makes text watchers that drop the characters a field does not accept, as they are typed.
 * Types: 1 accounts (no whitespace), 2 nicknames (letters, digits and "_"), 3 passwords, codes,
 * e-mails and phone numbers (visible ASCII only).
 */
public final class InputWatcherFactory {

    /**
     * The only instance; the private constructor keeps others from being made.
     */
    public static final InputWatcherFactory INSTANCE = new InputWatcherFactory();

    private InputWatcherFactory() {
    }

    /** A watcher of the given type for edit's text. */
    public TextWatcher create(final int type, EditText edit) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each delete calls this watcher again, which drops the next refused character;
                // the cursor moves with the deleted text.
                for (int i = 0; i < s.length(); i++) {
                    if (!accepts(type, s.charAt(i))) {
                        // Example: pasting "a b" into an account field deletes the space at index
                        // 1. The delete re-enters afterTextChanged, which scans "ab", finds
                        // nothing to remove and stops.
                        s.delete(i, i + 1);
                        // Returning right after the delete is needed, because the indices have
                        // shifted and the nested call has already cleaned the rest.
                        return;
                    }
                }
            }
        };
    }

    private static boolean accepts(int type, char c) {
        switch (type) {
            case 2:
                // isLetterOrDigit accepts letters and digits of any script, not only ASCII.
                return Character.isLetterOrDigit(c) || c == '_';
            case 3:
                // Only codes 33 to 126 pass, so spaces, tabs, control characters and every
                // non-ASCII character are refused.
                return c > ' ' && c < 127;
            default:
                // Refuses spaces, tabs and line breaks, and lets any other character through.
                return !Character.isWhitespace(c);
        }
    }
}
