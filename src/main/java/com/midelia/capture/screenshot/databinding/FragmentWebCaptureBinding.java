/*
 * Inflates or wraps fragment_web_capture and checks six required descendants before exposing them
 * as public final fields: a FrameLayout, an ImageView, a TextInputEditText and three TextViews.
 * Both inflate overloads finish in bind, which checks the IDs in a fixed order and throws for the
 * first one missing. Callers therefore get either a complete instance or an exception.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWebCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWebAds;

  @NonNull
  public final TextView howToUseLabel;

  @NonNull
  public final ImageView imgWebCapture;

  @NonNull
  public final TextInputEditText tieSearch;

  @NonNull
  public final TextView title1Label;

  @NonNull
  public final TextView title2Label;

  /**
   * Private and unchecked; bind is its only caller and passes only views it has already found.
   */
  private FragmentWebCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWebAds, @NonNull TextView howToUseLabel,
      @NonNull ImageView imgWebCapture, @NonNull TextInputEditText tieSearch,
      @NonNull TextView title1Label, @NonNull TextView title2Label) {
    this.rootView = rootView;
    this.flWebAds = flWebAds;
    this.howToUseLabel = howToUseLabel;
    this.imgWebCapture = imgWebCapture;
    this.tieSearch = tieSearch;
    this.title1Label = title1Label;
    this.title2Label = title2Label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but is not attached here;
    // attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_web_ads;
      FrameLayout flWebAds = ViewBindings.findChildViewById(rootView, id);
      if (flWebAds == null) {
        break missingId;
      }

      id = R.id.how_to_use_label;
      TextView howToUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (howToUseLabel == null) {
        break missingId;
      }

      id = R.id.img_web_capture;
      ImageView imgWebCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgWebCapture == null) {
        break missingId;
      }

      id = R.id.tie_search;
      // findChildViewById returns its generic type, so a widget of another type under tie_search
      // fails with ClassCastException at this assignment instead of reaching the null check.
      TextInputEditText tieSearch = ViewBindings.findChildViewById(rootView, id);
      if (tieSearch == null) {
        break missingId;
      }

      id = R.id.title1_label;
      TextView title1Label = ViewBindings.findChildViewById(rootView, id);
      if (title1Label == null) {
        break missingId;
      }

      id = R.id.title2_label;
      TextView title2Label = ViewBindings.findChildViewById(rootView, id);
      if (title2Label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after all six lookups pass.
      return new FragmentWebCaptureBinding((ConstraintLayout) rootView, flWebAds, howToUseLabel,
          imgWebCapture, tieSearch, title1Label, title2Label);
    }
    // If title2_label is absent, the five earlier lookups pass and the break leaves id at
    // R.id.title2_label. The message then ends with that name in package:id/title2_label form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
