/*
 * Holds typed references to the activity_code layout: an EditText for the code, a message
 * TextView, and confirm and resend buttons under a LinearLayout root. inflate builds the view tree
 * and passes its root to bind. bind finds each of the four views by id in a fixed order and throws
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
 * Binds activity_code.
 */
public final class ActivityCodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText codeTextView;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.TextView messageTextView;

  @NonNull
  public final android.widget.Button resendButton;

  private ActivityCodeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText codeTextView, @NonNull android.widget.Button confirmButton, @NonNull android.widget.TextView messageTextView, @NonNull android.widget.Button resendButton) {
    this.rootView = rootView;
    this.codeTextView = codeTextView;
    this.confirmButton = confirmButton;
    this.messageTextView = messageTextView;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // attaching happens only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break carries the failing id out of the block; for
    // example, a layout lacking only resendButton passes the first three checks and the message
    // names resendButton.
    missingId: {
      id = R.id.codeTextView;
      android.widget.EditText codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      android.widget.TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.resendButton;
      android.widget.Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // All four lookups succeeded here; the root is cast to LinearLayout, so a different root
      // class fails with ClassCastException.
      return new ActivityCodeBinding((android.widget.LinearLayout) rootView, codeTextView, confirmButton, messageTextView, resendButton);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
