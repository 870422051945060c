/*
 * Binds the brush settings layout to typed view references. The inflate overloads build the tree
 * from R.layout.fragment_brush_config and pass its root to bind, which looks up seven children by
 * id in a fixed order and throws on the first one absent. bind also works on a tree that already
 * exists, which is how FragmentDrawConfigBinding uses it for an included layout. All references
 * are set once in the constructor and never change afterwards.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentBrushConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout only after all
   * seven lookups succeed, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gdCenterHorizontal;

  @NonNull
  public final ImageView ivColorize;

  @NonNull
  public final RecyclerView rvTemplateColor;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvOpacity;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentBrushConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gdCenterHorizontal, @NonNull ImageView ivColorize,
      @NonNull RecyclerView rvTemplateColor, @NonNull SeekBar sbOpacity, @NonNull SeekBar sbSize,
      @NonNull TextView tvOpacity, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.gdCenterHorizontal = gdCenterHorizontal;
    this.ivColorize = ivColorize;
    this.rvTemplateColor = rvTemplateColor;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
    this.tvOpacity = tvOpacity;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so it returns the layout root rather than parent, while a
   * non-null parent still supplies the root's layout params. The root is added by hand only when
   * attachToParent is true, and parent must then be non-null or the addView call throws.
   */
  @NonNull
  public static FragmentBrushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brush_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrushConfigBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup so that, on a break, it holds the view that failed. If
    // sb_opacity is absent, the message names sb_opacity even though the three earlier views were
    // found.
    missingId: {
      id = R.id.gd_center_horizontal;
      Guideline gdCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (gdCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_colorize;
      ImageView ivColorize = ViewBindings.findChildViewById(rootView, id);
      if (ivColorize == null) {
        break missingId;
      }

      id = R.id.rv_template_color;
      RecyclerView rvTemplateColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateColor == null) {
        break missingId;
      }

      id = R.id.sb_opacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tv_opacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new FragmentBrushConfigBinding((ConstraintLayout) rootView, gdCenterHorizontal,
          ivColorize, rvTemplateColor, sbOpacity, sbSize, tvOpacity, tvSize);
    }
    // The name is resolved only on failure and comes back from getResourceName in its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
