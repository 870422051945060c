/*
 * Gives typed access to the mosaic effect picker layout: a LinearLayout root holding blur,
 * pixelated and triangle image views. Both inflate methods run through bind, which finds the three
 * image views by id and fails on the first one missing. llEffect is not a separate child; it is
 * the root itself.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutMosaicEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEffectBlur;

  @NonNull
  public final ImageView ivEffectPixelated;

  @NonNull
  public final ImageView ivEffectTriangle;

  @NonNull
  public final LinearLayout llEffect;

  private LayoutMosaicEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEffectBlur,
      @NonNull ImageView ivEffectPixelated, @NonNull ImageView ivEffectTriangle,
      @NonNull LinearLayout llEffect) {
    this.rootView = rootView;
    this.ivEffectBlur = ivEffectBlur;
    this.ivEffectPixelated = ivEffectPixelated;
    this.ivEffectTriangle = ivEffectTriangle;
    this.llEffect = llEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMosaicEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMosaicEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then calls addView, so that bind receives the layout's
    // own root rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_mosaic_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMosaicEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run blur, pixelated, triangle in that order. If blur is present but pixelated is
    // missing, id is left at R.id.iv_effect_pixelated, and the triangle lookup never happens.
    missingId: {
      id = R.id.iv_effect_blur;
      ImageView ivEffectBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBlur == null) {
        break missingId;
      }

      id = R.id.iv_effect_pixelated;
      ImageView ivEffectPixelated = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectPixelated == null) {
        break missingId;
      }

      id = R.id.iv_effect_triangle;
      ImageView ivEffectTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectTriangle == null) {
        break missingId;
      }

      // No lookup here: llEffect is the root view cast to LinearLayout, so llEffect and getRoot
      // return the same object.
      LinearLayout llEffect = (LinearLayout) rootView;

      return new LayoutMosaicEffectBinding((LinearLayout) rootView, ivEffectBlur, ivEffectPixelated,
          ivEffectTriangle, llEffect);
    }
    // Reached only when a lookup broke out of the block, and id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
