/*
 * Holds typed references to the activity_main layout: a DrawerLayout root, the navigation view,
 * and a nested AppBarMainBinding for the included app bar. bind finds the app bar's root by id and
 * binds it through AppBarMainBinding.bind. It then takes the drawer as the root itself and finally
 * finds the navigation view. The drawer is never looked up, so only the app bar and navigation
 * view can be reported missing.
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
 * Binds activity_main.
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navView;

  private ActivityMainBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain, @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout, @NonNull com.google.android.material.navigation.NavigationView navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching when asked is done by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // The app bar is found as a plain View; its own children are resolved by AppBarMainBinding
      // rather than here.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // If the app bar lacks its toolbar, AppBarMainBinding.bind throws from this line, and the
      // message names the toolbar id rather than one of this layout's ids.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // No lookup is needed because the drawer is the root, so drawerLayout and getRoot return the
      // same object.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.nav_view;
      // The navigation view is checked only after the app bar binds successfully.
      com.google.android.material.navigation.NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
