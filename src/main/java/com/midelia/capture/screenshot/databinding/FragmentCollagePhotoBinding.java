/*
 * Binds the photo collage screen's layout to thirteen typed view references plus its
 * ConstraintLayout root. Either inflate overload creates the tree from
 * R.layout.fragment_collage_photo and passes it to bind. bind looks up each id in a fixed order,
 * keeps the found views as locals, and builds the instance only after all of them resolve. The
 * first absent id stops the lookups and becomes a NullPointerException naming that id, so callers
 * never receive a partly filled binding.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentCollagePhotoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, which for either inflate overload
   * is the freshly inflated layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiLoading;

  @NonNull
  public final FrameLayout flCollageAds;

  @NonNull
  public final LinearLayout flCropTool;

  @NonNull
  public final FrameLayout flSortContainer;

  @NonNull
  public final HorizontalScrollView hvPhotoCollage;

  @NonNull
  public final LinearLayout lnAdd;

  @NonNull
  public final LinearLayout lnAutoStitch;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final LinearLayout lnDirection;

  @NonNull
  public final LinearLayout lnPhoto;

  @NonNull
  public final LinearLayout lnPhotoParent;

  @NonNull
  public final LinearLayout lnSort;

  @NonNull
  public final ScrollView svPhotoCollage;

  /**
   * Receives views that bind has already checked for null, and does no checks of its own.
   */
  private FragmentCollagePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator cpiLoading, @NonNull FrameLayout flCollageAds,
      @NonNull LinearLayout flCropTool, @NonNull FrameLayout flSortContainer,
      @NonNull HorizontalScrollView hvPhotoCollage, @NonNull LinearLayout lnAdd,
      @NonNull LinearLayout lnAutoStitch, @NonNull LinearLayout lnBottom,
      @NonNull LinearLayout lnDirection, @NonNull LinearLayout lnPhoto,
      @NonNull LinearLayout lnPhotoParent, @NonNull LinearLayout lnSort,
      @NonNull ScrollView svPhotoCollage) {
    this.rootView = rootView;
    this.cpiLoading = cpiLoading;
    this.flCollageAds = flCollageAds;
    this.flCropTool = flCropTool;
    this.flSortContainer = flSortContainer;
    this.hvPhotoCollage = hvPhotoCollage;
    this.lnAdd = lnAdd;
    this.lnAutoStitch = lnAutoStitch;
    this.lnBottom = lnBottom;
    this.lnDirection = lnDirection;
    this.lnPhoto = lnPhoto;
    this.lnPhotoParent = lnPhotoParent;
    this.lnSort = lnSort;
    this.svPhotoCollage = svPhotoCollage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentCollagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, which
    // bind needs. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_collage_photo, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollagePhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A return inside the labeled block is the success path. Every break falls through to the code
    // after the block, so that code runs only when some lookup came back null.
    missingId: {
      id = R.id.cpi_loading;
      // findChildViewById is generic, so the local's declared type acts as the cast. A view with
      // this id but of another class raises ClassCastException here instead of taking the null
      // break.
      CircularProgressIndicator cpiLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpiLoading == null) {
        break missingId;
      }

      id = R.id.fl_collage_ads;
      FrameLayout flCollageAds = ViewBindings.findChildViewById(rootView, id);
      if (flCollageAds == null) {
        break missingId;
      }

      id = R.id.fl_crop_tool;
      // The local is typed LinearLayout, so the layout must declare this id on a LinearLayout or a
      // subclass of it.
      LinearLayout flCropTool = ViewBindings.findChildViewById(rootView, id);
      if (flCropTool == null) {
        break missingId;
      }

      id = R.id.fl_sort_container;
      FrameLayout flSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSortContainer == null) {
        break missingId;
      }

      id = R.id.hv_photo_collage;
      HorizontalScrollView hvPhotoCollage = ViewBindings.findChildViewById(rootView, id);
      if (hvPhotoCollage == null) {
        break missingId;
      }

      id = R.id.ln_add;
      LinearLayout lnAdd = ViewBindings.findChildViewById(rootView, id);
      if (lnAdd == null) {
        break missingId;
      }

      id = R.id.ln_auto_stitch;
      LinearLayout lnAutoStitch = ViewBindings.findChildViewById(rootView, id);
      if (lnAutoStitch == null) {
        break missingId;
      }

      id = R.id.ln_bottom;
      LinearLayout lnBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.ln_direction;
      LinearLayout lnDirection = ViewBindings.findChildViewById(rootView, id);
      if (lnDirection == null) {
        break missingId;
      }

      id = R.id.ln_photo;
      LinearLayout lnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lnPhoto == null) {
        break missingId;
      }

      id = R.id.ln_photo_parent;
      LinearLayout lnPhotoParent = ViewBindings.findChildViewById(rootView, id);
      if (lnPhotoParent == null) {
        break missingId;
      }

      id = R.id.ln_sort;
      LinearLayout lnSort = ViewBindings.findChildViewById(rootView, id);
      if (lnSort == null) {
        break missingId;
      }

      id = R.id.sv_photo_collage;
      ScrollView svPhotoCollage = ViewBindings.findChildViewById(rootView, id);
      if (svPhotoCollage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a missing child
      // is reported ahead of a wrong root type.
      return new FragmentCollagePhotoBinding((ConstraintLayout) rootView, cpiLoading, flCollageAds,
          flCropTool, flSortContainer, hvPhotoCollage, lnAdd, lnAutoStitch, lnBottom, lnDirection,
          lnPhoto, lnPhotoParent, lnSort, svPhotoCollage);
    }
    // The id left from the last lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
