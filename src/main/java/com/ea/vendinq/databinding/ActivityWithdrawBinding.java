/*
 * Holds typed references to the activity_withdraw layout: an amount EditText, a confirm button, a
 * plain View named connectionView and a RecyclerView under a LinearLayout root. inflate builds the
 * view tree and delegates to bind. bind resolves the four views by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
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
 * Binds activity_withdraw.
 */
public final class ActivityWithdrawBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText amountEditText;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.view.View connectionView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ActivityWithdrawBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText amountEditText, @NonNull android.widget.Button confirmButton, @NonNull android.view.View connectionView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.confirmButton = confirmButton;
    this.connectionView = connectionView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; when attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Checks run amountEditText, confirmButton, connectionView, recyclerView, with id updated
    // before each one so that the break carries the failing id to the message below.
    missingId: {
      id = R.id.amountEditText;
      android.widget.EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.connectionView;
      // connectionView is typed as a plain View, so any view class under this id satisfies the
      // lookup.
      android.view.View connectionView = ViewBindings.findChildViewById(rootView, id);
      if (connectionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new ActivityWithdrawBinding((android.widget.LinearLayout) rootView, amountEditText, confirmButton, connectionView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
