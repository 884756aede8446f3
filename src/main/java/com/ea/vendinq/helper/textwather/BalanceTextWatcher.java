/*
 * Keeps a money amount typed into an EditText as digits with two decimals, where each digit typed
 * counts as the smallest unit. On each change it detaches itself, rebuilds the text, puts it back
 * and reattaches, so its own setText does not call it again.
 */
package com.ea.vendinq.helper.textwather;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class BalanceTextWatcher implements TextWatcher {
    private final EditText editText;

    public BalanceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence chars, int i, int i2, int i3) {
        if (editText == null)
            return;
        String str = chars.toString();
        if (str.isEmpty())
            return;
        editText.removeTextChangedListener(this);
        String cleanString = str.replaceAll("[$₺,.]", "");
        // All digits are read as cents: "1234" becomes 1234.00 and, divided by 100 with scale 2
        // kept, 12.34; typing a 5 next gives "12.345", cleaned to "12345", so 123.45.
        BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR)
                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        // Only digits and separators are kept, whatever symbol and spacing the locale's currency
        // format adds, so that the parsers read the text back.
        String formatted = currencyInstance.format(parsed).replaceAll("[^0-9,.]", "");
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
