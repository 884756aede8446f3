/*
 * Binds the picker_dialog layout, a LinearLayout root holding a NumberPicker and a TextView.
 * Inflation goes through bind, which finds the picker first and then the text view, and throws
 * naming whichever is missing first; if both are absent, the message names the number picker.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ea.vendinq.R;

public final class PickerDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.NumberPicker numberPicker;

  @NonNull
  public final android.widget.TextView textView;

  private PickerDialogBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.NumberPicker numberPicker, @NonNull android.widget.TextView textView) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.textView = textView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives parent's layout params to the root,
    // while the root is what gets returned for binding.
    View root = inflater.inflate(R.layout.picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.numberPicker;
      android.widget.NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.textView;
      android.widget.TextView textView = ViewBindings.findChildViewById(rootView, id);
      // Control reaches here only if the number picker was found, so id has been overwritten
      // before any break that reports the text view.
      if (textView == null) {
        break missingId;
      }

      return new PickerDialogBinding((android.widget.LinearLayout) rootView, numberPicker, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
