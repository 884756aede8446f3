/*
 * Wraps the fragment_profile layout in an object holding typed references to its root and five
 * child views. Both inflate overloads pass the inflated root to bind, which finds each child by
 * ID. It builds the object only when all five are found, and otherwise throws naming the first
 * missing view.
 */
package com.ea.vendinq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ea.vendinq.R;

public final class FragmentProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView emailTextView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView nameSurnameTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView versionTextView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentProfileBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.TextView emailTextView, @NonNull android.widget.ImageView imageView,
      @NonNull android.widget.TextView nameSurnameTextView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull android.widget.TextView versionTextView) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.imageView = imageView;
    this.nameSurnameTextView = nameSurnameTextView;
    this.recyclerView = recyclerView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the returned view the layout root
    // rather than the parent, which bind needs, while parent still supplies layout params;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.emailTextView;
      // Returns null when no descendant of the root has this ID, which exits the labelled block
      // and goes to the throw below.
      android.widget.TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameSurnameTextView;
      android.widget.TextView nameSurnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      android.widget.TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only if all five lookups succeed; the cast throws ClassCastException when the
      // layout root is not a ConstraintLayout.
      return new FragmentProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, emailTextView, imageView, nameSurnameTextView, recyclerView, versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
