/*
 * Updates the screen's countText after every edit with the full text length, counted in UTF-16
 * chars, so a character outside the Basic Multilingual Plane counts as two.
 */
package com.eldero.android.base.fact.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows the number of characters of the report's text. */
class ContentTextWatcher implements TextWatcher {
    private final Fact_Revelation screen;

    ContentTextWatcher(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged sees the final text, so typing, pasting and deleting all give the new
        // total, and the other two callbacks need no work.
        screen.countText.setText(String.valueOf(s.length()));
    }
}
