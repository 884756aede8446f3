/*
 * Holds typed references to the activity_login layout: a login button and a phone number EditText
 * under a LinearLayout root. inflate builds the view tree and passes it to bind, which looks up
 * both views by id and throws when either is absent.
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
 * Binds activity_login.
 */
public final class ActivityLoginBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button loginButton;

  @NonNull
  public final android.widget.EditText phoneNumberTextView;

  private ActivityLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button loginButton, @NonNull android.widget.EditText phoneNumberTextView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attaching is done only on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // loginButton is checked before phoneNumberTextView, and id tracks whichever lookup ran last,
    // so a failure reports exactly the view that was not found.
    missingId: {
      id = R.id.loginButton;
      android.widget.Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      android.widget.EditText phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with a different root class fails with
      // ClassCastException.
      return new ActivityLoginBinding((android.widget.LinearLayout) rootView, loginButton, phoneNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
