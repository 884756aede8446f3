/*
 * Binds the nav_header_main layout, a LinearLayout root holding one username TextView, and exposes
 * both as fields. Callers either inflate through the overloads or pass an existing header view to
 * bind, which looks up the text view and throws when it cannot be found.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ea.vendinq.R;

public final class NavHeaderMainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView usernameTextView;

  private NavHeaderMainBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView usernameTextView) {
    this.rootView = rootView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return this layout's own root instead of parent, so bind always
    // receives the header view itself.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.usernameTextView;
      android.widget.TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the header's root is not a LinearLayout, even
      // after the lookup succeeded.
      return new NavHeaderMainBinding((android.widget.LinearLayout) rootView, usernameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
