/*
 * Holds typed references to the activity_scan_qr_code layout: a FrameLayout root, a plain View for
 * the barcode line and a SurfaceView for the camera. inflate builds the view tree and hands it to
 * bind, which finds both views by id and throws a NullPointerException naming the first one not
 * found.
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
 * Binds activity_scan_qr_code.
 */
public final class ActivityScanQrCodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.view.View barcodeLine;

  @NonNull
  public final android.view.SurfaceView cameraSurfaceView;

  private ActivityScanQrCodeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View barcodeLine, @NonNull android.view.SurfaceView cameraSurfaceView) {
    this.rootView = rootView;
    this.barcodeLine = barcodeLine;
    this.cameraSurfaceView = cameraSurfaceView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attaching is done on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is barcode_line while the field is barcodeLine; the lookup is typed as a
      // plain View, so any view class is accepted under this id.
      id = R.id.barcode_line;
      android.view.View barcodeLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLine == null) {
        break missingId;
      }

      id = R.id.cameraSurfaceView;
      // The result is assigned to SurfaceView, so a view of another class under this id fails with
      // ClassCastException.
      android.view.SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of most other screens.
      return new ActivityScanQrCodeBinding((android.widget.FrameLayout) rootView, barcodeLine, cameraSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
