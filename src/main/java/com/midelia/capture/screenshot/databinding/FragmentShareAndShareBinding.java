/*
 * Gives typed access to the share screen's views, which sit under a LinearLayout root with seven
 * required children, so callers use final fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds every required child and throws if
 * any is absent. Only then does it call the private constructor, so every instance holds all seven
 * views.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentShareAndShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImageHost;

  @NonNull
  public final FrameLayout flShareAds;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvShareOpts;

  @NonNull
  public final TextView tvFail;

  private FragmentShareAndShareBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvImageHost, @NonNull FrameLayout flShareAds,
      @NonNull ImageView ivResultImage, @NonNull ImageView ivZoom, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvShareOpts, @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.cvImageHost = cvImageHost;
    this.flShareAds = flShareAds;
    this.ivResultImage = ivResultImage;
    this.ivZoom = ivZoom;
    this.pbLoading = pbLoading;
    this.rvShareOpts = rvShareOpts;
    this.tvFail = tvFail;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the same type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets no parent here, so it has nothing to build the root's LayoutParams from;
   * whoever adds getRoot() to a container supplies them.
   */
  @NonNull
  public static FragmentShareAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent, when given, only supplies LayoutParams. Attaching
    // is done by hand below, which keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_share_and_share, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // view is added before bind runs, so it is already in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAndShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their names. When several views are absent, the
    // message names the earliest, for example cv_image_host ahead of tv_fail.
    missingId: {
      id = R.id.cv_image_host;
      CardView cvImageHost = ViewBindings.findChildViewById(rootView, id);
      if (cvImageHost == null) {
        break missingId;
      }

      id = R.id.fl_share_ads;
      FrameLayout flShareAds = ViewBindings.findChildViewById(rootView, id);
      if (flShareAds == null) {
        break missingId;
      }

      id = R.id.iv_result_image;
      ImageView ivResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImage == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_share_opts;
      RecyclerView rvShareOpts = ViewBindings.findChildViewById(rootView, id);
      if (rvShareOpts == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // gives ClassCastException rather than the missing-view error.
      return new FragmentShareAndShareBinding((LinearLayout) rootView, cvImageHost, flShareAds,
          ivResultImage, ivZoom, pbLoading, rvShareOpts, tvFail);
    }
    // getResourceName turns the int into package:type/entry form, so a missing tv_fail yields a
    // message ending in :id/tv_fail. An id with no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
