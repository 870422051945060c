/*
 * Binds the six text-format buttons of the layout_text_style_format layout: three alignment icons
 * plus bold, italic and underline icons, all ImageViews under a LinearLayout root. Both inflate
 * paths lead into bind, which resolves the six ids one after another and builds the immutable
 * holder only when all of them exist. Because the root here is a LinearLayout, getRoot returns
 * that type.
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

public final class LayoutTextStyleFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTextFormatAlignCenter;

  @NonNull
  public final ImageView ivTextFormatAlignLeft;

  @NonNull
  public final ImageView ivTextFormatAlignRight;

  @NonNull
  public final ImageView ivTextFormatBold;

  @NonNull
  public final ImageView ivTextFormatItalic;

  @NonNull
  public final ImageView ivTextFormatUnderline;

  private LayoutTextStyleFormatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTextFormatAlignCenter, @NonNull ImageView ivTextFormatAlignLeft,
      @NonNull ImageView ivTextFormatAlignRight, @NonNull ImageView ivTextFormatBold,
      @NonNull ImageView ivTextFormatItalic, @NonNull ImageView ivTextFormatUnderline) {
    this.rootView = rootView;
    this.ivTextFormatAlignCenter = ivTextFormatAlignCenter;
    this.ivTextFormatAlignLeft = ivTextFormatAlignLeft;
    this.ivTextFormatAlignRight = ivTextFormatAlignRight;
    this.ivTextFormatBold = ivTextFormatBold;
    this.ivTextFormatItalic = ivTextFormatItalic;
    this.ivTextFormatUnderline = ivTextFormatUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStyleFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, so the root's XML
    // width and height are not kept until a caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStyleFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. The parent only shapes the root's layout params,
    // and attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.layout_text_style_format, parent, false);
    // This branch dereferences parent, so attachToParent true requires a non-null parent or a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStyleFormatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each id is checked before the next, so this order decides which id is reported. With
    // align_left and bold both absent, the message names iv_text_format_align_left.
    missingId:
    {
      id = R.id.iv_text_format_align_center;
      ImageView ivTextFormatAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatAlignCenter == null) {
        break missingId;
      }

      id = R.id.iv_text_format_align_left;
      ImageView ivTextFormatAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatAlignLeft == null) {
        break missingId;
      }

      id = R.id.iv_text_format_align_right;
      ImageView ivTextFormatAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_text_format_bold;
      ImageView ivTextFormatBold = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatBold == null) {
        break missingId;
      }

      id = R.id.iv_text_format_italic;
      ImageView ivTextFormatItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatItalic == null) {
        break missingId;
      }

      id = R.id.iv_text_format_underline;
      ImageView ivTextFormatUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivTextFormatUnderline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new LayoutTextStyleFormatBinding((LinearLayout) rootView, ivTextFormatAlignCenter,
          ivTextFormatAlignLeft, ivTextFormatAlignRight, ivTextFormatBold, ivTextFormatItalic,
          ivTextFormatUnderline);
    }
    // getResourceName turns the int id into package:id/name text. It would itself throw
    // Resources.NotFoundException if id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
