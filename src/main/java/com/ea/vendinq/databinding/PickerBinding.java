/*
 * Holds typed references to the picker layout: a LinearLayout root with a title, a value text
 * inside its own LinearLayout, and an arrow image. Every inflate path ends in bind, which checks
 * the four children in field order and throws on the first one that is missing. The linearLayout
 * field is the root itself, taken by cast rather than by lookup, so it and getRoot return the same
 * view.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ea.vendinq.R;

public final class PickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView arrowImageView;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.LinearLayout valueLinearLayout;

  @NonNull
  public final android.widget.TextView valueTextView;

  private PickerBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView arrowImageView,
      @NonNull android.widget.LinearLayout linearLayout,
      @NonNull android.widget.TextView titleTextView,
      @NonNull android.widget.LinearLayout valueLinearLayout,
      @NonNull android.widget.TextView valueTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
    this.valueLinearLayout = valueLinearLayout;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the picker with no container, so it is not attached anywhere when returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowImageView;
      android.widget.ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      // The field is the root view itself; findChildViewById only searches descendants, so it is
      // taken by cast, which throws ClassCastException if the root is not a LinearLayout.
      android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) rootView;

      id = R.id.titleTextView;
      android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueLinearLayout;
      // The result is typed by the variable, so a view of another class under this ID would fail
      // with ClassCastException on assignment rather than returning null.
      android.widget.LinearLayout valueLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLinearLayout == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      android.widget.TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new PickerBinding((android.widget.LinearLayout) rootView, arrowImageView, linearLayout, titleTextView, valueLinearLayout, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
