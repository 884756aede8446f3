/*
 * Shows a titled value row that, when tapped, opens a new dialog with a NumberPicker over the
 * strings given to setValues; tapping the dialog's text view stores the wheel's index in
 * selectedRow, shows that string in the row, closes the dialog and then calls the PickerListener
 * if one is set. The values array and selectedRow are shared by the dialog, setSelectedRow and
 * getSelectedRow, so setValues has to come first: without values the dialog commits nothing and
 * setSelectedRow leaves the label unchanged. The other setters only restyle the inflated views.
 */
package com.ea.vendinq.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ea.vendinq.R;

public class Picker extends LinearLayout {
    String[] values;
    /**
     * Index into values of the last chosen entry; it starts at 0 and is checked against values
     * only when it is used to set the label or position the wheel.
     */
    int selectedRow = 0;
    Context context;
    private LinearLayout linearLayout;
    private TextView titleTextView;
    private LinearLayout valueLinearLayout;
    private TextView valueTextView;
    private ImageView arrowImageView;
    private PickerListener listener;

    public Picker(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public Picker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Picker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Run by all three constructors: inflates R.layout.picker into this view, which the child
     * lookups below depend on, and makes the row open a dialog on each tap.
     */
    private void init(){
        inflate(getContext(), R.layout.picker, this);
        listener = null;
        linearLayout = findViewById(R.id.linearLayout);
        titleTextView = findViewById(R.id.titleTextView);
        valueLinearLayout = findViewById(R.id.valueLinearLayout);
        valueTextView = findViewById(R.id.valueTextView);
        arrowImageView = findViewById(R.id.arrowImageView);
        linearLayout.setOnClickListener(v -> showDialog());
    }

    void showDialog() {
        Dialog d = new Dialog(context);
        d.setContentView(R.layout.picker_dialog);
        TextView textView = d.findViewById(R.id.textView);
        NumberPicker picker = d.findViewById(R.id.numberPicker);
        picker.setMinValue(0);
        // With no values the wheel keeps only index 0 and the text view gets no click handler, so
        // tapping it commits nothing.
        if (this.values != null && this.values.length > 0) {
            // The maximum is set before the displayed values so the wheel's range, 0 to length -
            // 1, matches the array length that setDisplayedValues needs.
            picker.setMaxValue(this.values.length - 1);
            picker.setDisplayedValues(this.values);
            // Keeps the wheel's inner text field from taking focus, so no keyboard opens and
            // entries can only be scrolled to.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // A selectedRow past the end, e.g. 5 with three values, leaves the wheel at 0.
            if (this.values.length > this.selectedRow) {
                picker.setValue(selectedRow);
            }
            // Store the index, update the label, close, then notify, so the listener already sees
            // the new getSelectedRow.
            textView.setOnClickListener(v -> {
                this.selectedRow = picker.getValue();
                setValue(this.values[selectedRow]);
                d.dismiss();
                if (this.listener != null){
                    this.listener.onSelected(selectedRow);
                }
            });
        }
        d.show();
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }
    /**
     * Changes only the label text; selectedRow stays as it was.
     */
    public void setValue(String value) {
        this.valueTextView.setText(value);
    }
    public void setTitleTextSize(int textSize) { this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize); }
    public void setValueTextSize(int textSize) { this.valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize); }
    public void hideTitle(){
        this.titleTextView.setVisibility(GONE);
    }
    public void addBorder(){
        this.linearLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.edittext_bordered));
        // 8 dp in pixels for this screen, truncated by the cast; at density 2.0 that is 16 px,
        // used as the left and right margins of the value area.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        setMargins(this.valueLinearLayout, px, 0, px, 0);
        this.arrowImageView.setColorFilter(ContextCompat.getColor(this.context, R.color.editTextBorder));
        this.valueTextView.setGravity(Gravity.CENTER);
        this.valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.NORMAL);
    }
    /**
     * Does nothing when the view's layout params carry no margins; requestLayout makes new margins
     * take effect.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner row is toggled, so a disabled row no longer opens the dialog, while the
        // value text and arrow switch between the normal and grey colours.
        this.linearLayout.setEnabled(enabled);
        if (enabled) {
            setViewColors(R.color.text);
        } else {
            setViewColors(R.color.darkGray);
        }
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Stores the index even when values is null or too short, but updates the label only when the
     * index is in range; the listener is not called.
     */
    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
        if (this.values != null && this.values.length > selectedRow){
            setValue(this.values[selectedRow]);
        }
    }

    /**
     * One colour for both the value text and the arrow tint, which replaces the tint set by
     * addBorder.
     */
    private void setViewColors(int resId) {
        this.valueTextView.setTextColor(ContextCompat.getColor(this.context, resId));
        this.arrowImageView.setColorFilter(ContextCompat.getColor(this.context, resId));
    }

    /**
     * Only one listener is kept; a later call replaces it and null removes it.
     */
    public void setOnRowSelectedListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen index into the values array after the dialog has closed.
     */
    public interface PickerListener {
        void onSelected(int row);
    }
}
