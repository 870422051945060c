/*
 * Inflates or wraps fragment_web_crop and checks ten required descendants before exposing them as
 * public final fields: the close and menu icons, the search field, the loading bar, the web view,
 * the four capture buttons and the ad container. Both inflate overloads finish in bind, which
 * checks the IDs in a fixed order and throws for the first one missing.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.midelia.capture.screenshot.utils.widgets.DrawWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWebCropBinding implements ViewBinding {
  /**
   * The layout's root, taken by casting the bound view, not by lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCaptureWholePage;

  @NonNull
  public final Button btnEndHere;

  @NonNull
  public final Button btnRemoveSticky;

  @NonNull
  public final Button btnStartHere;

  @NonNull
  public final FrameLayout flWebCropAds;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearProgressIndicator lpiWebLoading;

  @NonNull
  public final TextInputEditText tieSearch;

  /**
   * Must be this app widget class; a view of another class under wv_crop makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final DrawWebView wvCrop;

  /**
   * Only bind calls this, after all ten lookups succeed, so every field is non-null.
   */
  private FragmentWebCropBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCaptureWholePage, @NonNull Button btnEndHere,
      @NonNull Button btnRemoveSticky, @NonNull Button btnStartHere,
      @NonNull FrameLayout flWebCropAds, @NonNull ImageView ivClose, @NonNull ImageView ivMenu,
      @NonNull LinearProgressIndicator lpiWebLoading, @NonNull TextInputEditText tieSearch,
      @NonNull DrawWebView wvCrop) {
    this.rootView = rootView;
    this.btnCaptureWholePage = btnCaptureWholePage;
    this.btnEndHere = btnEndHere;
    this.btnRemoveSticky = btnRemoveSticky;
    this.btnStartHere = btnStartHere;
    this.flWebCropAds = flWebCropAds;
    this.ivClose = ivClose;
    this.ivMenu = ivMenu;
    this.lpiWebLoading = lpiWebLoading;
    this.tieSearch = tieSearch;
    this.wvCrop = wvCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater never attaches the view; a parent contributes
    // only layout params. Attaching happens through addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_web_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebCropBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, not layout order. For example, with
      // both iv_menu and wv_crop absent, the message names iv_menu because it comes first.
      id = R.id.btn_capture_whole_page;
      // Each typed assignment also checks the view's class; a view of an incompatible type under
      // that id throws ClassCastException rather than reporting a missing id.
      Button btnCaptureWholePage = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureWholePage == null) {
        break missingId;
      }

      id = R.id.btn_end_here;
      Button btnEndHere = ViewBindings.findChildViewById(rootView, id);
      if (btnEndHere == null) {
        break missingId;
      }

      id = R.id.btn_remove_sticky;
      Button btnRemoveSticky = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSticky == null) {
        break missingId;
      }

      id = R.id.btn_start_here;
      Button btnStartHere = ViewBindings.findChildViewById(rootView, id);
      if (btnStartHere == null) {
        break missingId;
      }

      id = R.id.fl_web_crop_ads;
      FrameLayout flWebCropAds = ViewBindings.findChildViewById(rootView, id);
      if (flWebCropAds == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.lpi_web_loading;
      LinearProgressIndicator lpiWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (lpiWebLoading == null) {
        break missingId;
      }

      id = R.id.tie_search;
      TextInputEditText tieSearch = ViewBindings.findChildViewById(rootView, id);
      if (tieSearch == null) {
        break missingId;
      }

      id = R.id.wv_crop;
      // Last lookup; reached only if the other nine views were found.
      DrawWebView wvCrop = ViewBindings.findChildViewById(rootView, id);
      if (wvCrop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWebCropBinding((LinearLayout) rootView, btnCaptureWholePage, btnEndHere,
          btnRemoveSticky, btnStartHere, flWebCropAds, ivClose, ivMenu, lpiWebLoading, tieSearch,
          wvCrop);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing entry, such as id/wv_crop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
