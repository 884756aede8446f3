/*
 * Wraps the activity_deeplink layout, whose FrameLayout root has no child views bound by id.
 * inflate builds the layout and bind only checks and casts the root, so no view can be reported
 * missing.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ea.vendinq.R;

/**
 * Binds activity_deeplink.
 */
public final class ActivityDeeplinkBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private ActivityDeeplinkBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeeplinkBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root from a Java caller fails here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Binding a root that is not a FrameLayout throws ClassCastException.
    return new ActivityDeeplinkBinding((android.widget.FrameLayout) rootView);
  }
}
