/*
 * Holds typed references to the fragment_home layout under a LinearLayout root. The bound views
 * are three ImageLabelView actions (deposit, refresh, withdraw), left and right arrow ImageViews,
 * a recent transactions TextView, a RecyclerView, a TabLayout and a ViewPager2 for user balances.
 * inflate builds the view tree and passes its root to bind. bind resolves all nine views by id in
 * a fixed order and builds the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id not found. Fragments usually inflate it with their
 * container as parent and attachToParent false.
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
 * Binds fragment_home.
 */
public final class FragmentHomeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.ea.vendinq.ui.views.ImageLabelView depositImageLabelView;

  @NonNull
  public final android.widget.ImageView leftArrowImageView;

  @NonNull
  public final android.widget.TextView recentTransactionsTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.ea.vendinq.ui.views.ImageLabelView refreshImageLabelView;

  @NonNull
  public final android.widget.ImageView rightArrowImageView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 userBalanceViewPager;

  @NonNull
  public final com.ea.vendinq.ui.views.ImageLabelView withdrawImageLabelView;

  private FragmentHomeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.ea.vendinq.ui.views.ImageLabelView depositImageLabelView, @NonNull android.widget.ImageView leftArrowImageView, @NonNull android.widget.TextView recentTransactionsTextView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.ea.vendinq.ui.views.ImageLabelView refreshImageLabelView, @NonNull android.widget.ImageView rightArrowImageView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.viewpager2.widget.ViewPager2 userBalanceViewPager, @NonNull com.ea.vendinq.ui.views.ImageLabelView withdrawImageLabelView) {
    this.rootView = rootView;
    this.depositImageLabelView = depositImageLabelView;
    this.leftArrowImageView = leftArrowImageView;
    this.recentTransactionsTextView = recentTransactionsTextView;
    this.recyclerView = recyclerView;
    this.refreshImageLabelView = refreshImageLabelView;
    this.rightArrowImageView = rightArrowImageView;
    this.tabLayout = tabLayout;
    this.userBalanceViewPager = userBalanceViewPager;
    this.withdrawImageLabelView = withdrawImageLabelView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the container gives the root its layout params without attaching;
    // attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, from depositImageLabelView to
    // withdrawImageLabelView; a layout lacking both tabLayout and withdrawImageLabelView reports
    // tabLayout, because the first failure ends the block.
    missingId: {
      id = R.id.depositImageLabelView;
      // The result is assigned to ImageLabelView, so a view of another class under this id fails
      // with ClassCastException rather than being reported as missing.
      com.ea.vendinq.ui.views.ImageLabelView depositImageLabelView = ViewBindings.findChildViewById(rootView, id);
      if (depositImageLabelView == null) {
        break missingId;
      }

      id = R.id.leftArrowImageView;
      android.widget.ImageView leftArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImageView == null) {
        break missingId;
      }

      id = R.id.recentTransactionsTextView;
      android.widget.TextView recentTransactionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentTransactionsTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshImageLabelView;
      com.ea.vendinq.ui.views.ImageLabelView refreshImageLabelView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageLabelView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      android.widget.ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ViewPager2 is assigned to its own type like the other views, so a wrong class under
      // this id throws ClassCastException here.
      id = R.id.userBalanceViewPager;
      androidx.viewpager2.widget.ViewPager2 userBalanceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceViewPager == null) {
        break missingId;
      }

      id = R.id.withdrawImageLabelView;
      com.ea.vendinq.ui.views.ImageLabelView withdrawImageLabelView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawImageLabelView == null) {
        break missingId;
      }

      // All nine views were found here; the root is cast to LinearLayout, and any other root class
      // throws ClassCastException.
      return new FragmentHomeBinding((android.widget.LinearLayout) rootView, depositImageLabelView, leftArrowImageView, recentTransactionsTextView, recyclerView, refreshImageLabelView, rightArrowImageView, tabLayout, userBalanceViewPager, withdrawImageLabelView);
    }
    // getResourceName turns the failing int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
