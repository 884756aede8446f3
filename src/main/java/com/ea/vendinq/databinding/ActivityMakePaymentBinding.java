/*
 * Holds typed references to the activity_make_payment layout: card holder, card number and CVV
 * EditTexts, month and year Picker views, a pay button and a total price TextView under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind looks up all
 * seven views by id in a fixed order and constructs the holder only when every lookup returns a
 * view; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ea.vendinq.R;

/**
 * Binds activity_make_payment.
 */
public final class ActivityMakePaymentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText cardHolderEditText;

  @NonNull
  public final android.widget.EditText cardNumberEditText;

  @NonNull
  public final android.widget.EditText cvvEditText;

  @NonNull
  public final com.ea.vendinq.ui.custom.Picker monthPicker;

  @NonNull
  public final android.widget.Button payButton;

  @NonNull
  public final android.widget.TextView totalPriceTextView;

  @NonNull
  public final com.ea.vendinq.ui.custom.Picker yearPicker;

  private ActivityMakePaymentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText cardHolderEditText, @NonNull android.widget.EditText cardNumberEditText, @NonNull android.widget.EditText cvvEditText, @NonNull com.ea.vendinq.ui.custom.Picker monthPicker, @NonNull android.widget.Button payButton, @NonNull android.widget.TextView totalPriceTextView, @NonNull com.ea.vendinq.ui.custom.Picker yearPicker) {
    this.rootView = rootView;
    this.cardHolderEditText = cardHolderEditText;
    this.cardNumberEditText = cardNumberEditText;
    this.cvvEditText = cvvEditText;
    this.monthPicker = monthPicker;
    this.payButton = payButton;
    this.totalPriceTextView = totalPriceTextView;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params without attaching; attaching happens only when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_make_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardHolderEditText, cardNumberEditText, cvvEditText, monthPicker, payButton,
    // totalPriceTextView, yearPicker; a layout lacking both pickers reports monthPicker, since the
    // first failure ends the block.
    missingId: {
      id = R.id.cardHolderEditText;
      android.widget.EditText cardHolderEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberEditText;
      android.widget.EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      android.widget.EditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      // The result is assigned to the Picker type, so a view of another class under this id fails
      // with ClassCastException here instead of being reported as missing.
      com.ea.vendinq.ui.custom.Picker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.payButton;
      android.widget.Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      android.widget.TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      // yearPicker is the last check; reaching the return below means all seven views were found.
      com.ea.vendinq.ui.custom.Picker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new ActivityMakePaymentBinding((android.widget.LinearLayout) rootView, cardHolderEditText, cardNumberEditText, cvvEditText, monthPicker, payButton, totalPriceTextView, yearPicker);
    }
    // getResourceName turns the failing int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
