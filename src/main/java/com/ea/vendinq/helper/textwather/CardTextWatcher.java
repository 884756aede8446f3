/*
 * Groups a card number typed into an EditText into blocks of four digits split by spaces, capped
 * at 19 characters (16 digits and three spaces).
 */
package com.ea.vendinq.helper.textwather;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardTextWatcher implements TextWatcher {
    private final EditText editText;

    public CardTextWatcher(EditText editText) {
        this.editText = editText;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(19);
        editText.setFilters(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = editText.getText().toString();
        int length = editText.getText().length();
        // Text ending in a space, left after deleting the digit behind it, is not touched, so
        // backspace can go on.
        if (string.endsWith(" "))
            return;
        // A character typed after a full block gets a space before it, so "12345" becomes "1234
        // 5"; the setText re-enters this method, but the new length (6, 11 or 16) matches no case.
        if (length == 5 || length == 10 || length == 15) {
            editText.setText(new StringBuilder(string).insert(string.length() - 1, " ").toString());
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
