/*
 * Formats a phone number typed into an EditText as "+90 (xxx) xxx xxxx", capped at 18 characters.
 * Each rule inserts text before the character just typed and moves the cursor to the end; the
 * listener stays attached, so that setText calls onTextChanged again and one insert can lead into
 * the next.
 */
package com.ea.vendinq.helper.textwather;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(18);
        editText.setFilters(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = editText.getText().toString();
        int length = editText.getText().length();
        // Deleting the digit after a space leaves the text ending in that space, which is not
        // changed so backspace can continue.
        if (string.endsWith(" "))
            return;
        if (length == 1) {
            // Only a typed first character gets the prefix; deleting down to the "+" does not.
            if (!string.contains("(") && count > 0) {
                editText.setText(new StringBuilder(string).insert(string.length() - 1, "+90 (").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (length == 9) {
            // Typing a ninth character, e.g. "+90 (5321", gives "+90 (532)1"; the re-entrant call
            // sees length 10 and adds the space, giving "+90 (532) 1".
            if (!string.contains(")")) {
                editText.setText(new StringBuilder(string).insert(string.length() - 1, ")").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (length == 10 || length == 14) {
            editText.setText(new StringBuilder(string).insert(string.length() - 1, " ").toString());
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
