/*
 * Binds the crop screen layout, giving typed access to its bottom navigation container, the accept
 * and close icons, a TabLayout and a ViewPager2. inflate builds the tree from
 * R.layout.fragment_crop and delegates to bind. bind resolves the five ids in order and either
 * returns a complete binding or throws for the first one missing. The binding only holds
 * references and does no wiring between tabLayout and vpCrop.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpCrop;

  /**
   * Private so that instances come only from bind, after each view has been found non-null.
   */
  private FragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull ImageView ivAccept,
      @NonNull ImageView ivClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpCrop) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.ivAccept = ivAccept;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.vpCrop = vpCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and always false for attaching, so it
    // returns the layout root. Attaching happens below, and only when attachToParent is true with
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both cl_bottom_navigation and vp_crop are absent, only
      // cl_bottom_navigation is reported, because the first break ends the search.
      id = R.id.cl_bottom_navigation;
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_crop;
      ViewPager2 vpCrop = ViewBindings.findChildViewById(rootView, id);
      if (vpCrop == null) {
        break missingId;
      }

      // The cast of rootView happens after all five lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new FragmentCropBinding((ConstraintLayout) rootView, clBottomNavigation, ivAccept,
          ivClose, tabLayout, vpCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
