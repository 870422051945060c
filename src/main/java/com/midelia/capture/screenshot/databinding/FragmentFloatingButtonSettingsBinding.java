/*
 * Binds the floating-button settings layout. inflate builds the view tree from
 * R.layout.fragment_floating_button_settings, optionally adds it to a parent, and passes the root
 * to bind. bind looks up sixteen child views by ID and stores them, with the root, in one holder
 * whose fields never change. Callers either inflate a fresh tree or call bind on a tree they
 * already hold, and both paths end in the same lookup. The holder keeps plain references to the
 * views, so its fields are only as current as that view tree. A missing ID stops construction with
 * a NullPointerException that names the resource.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.midelia.capture.screenshot.utils.CustomSlider;

/**
 * Once construction succeeds, every public field is final and non-null, because bind calls the
 * constructor only after all sixteen lookups have returned a view.
 */
public final class FragmentFloatingButtonSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divOne;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final ImageView floatingButtonBackground;

  @NonNull
  public final TextView floatingButtonSizeTextView;

  @NonNull
  public final TextView labelBgColor;

  @NonNull
  public final TextView labelBgColorDesc;

  @NonNull
  public final LinearLayout layoutAutoHide;

  @NonNull
  public final ConstraintLayout layoutBackgroundColor;

  @NonNull
  public final LinearLayout layoutLockPositiion;

  @NonNull
  public final LinearLayout layoutOpacity;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final CustomSlider opacitySlider;

  @NonNull
  public final TextView opacityTextView;

  @NonNull
  public final CustomSlider sizeSlider;

  @NonNull
  public final SwitchCompat switchAutoHide;

  @NonNull
  public final SwitchCompat switchLockPosition;

  /**
   * Private, so bind is the only way to create an instance; it stores the references it is given
   * and checks nothing itself.
   */
  private FragmentFloatingButtonSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divOne, @NonNull ImageView floatingButton,
      @NonNull ImageView floatingButtonBackground, @NonNull TextView floatingButtonSizeTextView,
      @NonNull TextView labelBgColor, @NonNull TextView labelBgColorDesc,
      @NonNull LinearLayout layoutAutoHide, @NonNull ConstraintLayout layoutBackgroundColor,
      @NonNull LinearLayout layoutLockPositiion, @NonNull LinearLayout layoutOpacity,
      @NonNull LinearLayout layoutSize, @NonNull CustomSlider opacitySlider,
      @NonNull TextView opacityTextView, @NonNull CustomSlider sizeSlider,
      @NonNull SwitchCompat switchAutoHide, @NonNull SwitchCompat switchLockPosition) {
    this.rootView = rootView;
    this.divOne = divOne;
    this.floatingButton = floatingButton;
    this.floatingButtonBackground = floatingButtonBackground;
    this.floatingButtonSizeTextView = floatingButtonSizeTextView;
    this.labelBgColor = labelBgColor;
    this.labelBgColorDesc = labelBgColorDesc;
    this.layoutAutoHide = layoutAutoHide;
    this.layoutBackgroundColor = layoutBackgroundColor;
    this.layoutLockPositiion = layoutLockPositiion;
    this.layoutOpacity = layoutOpacity;
    this.layoutSize = layoutSize;
    this.opacitySlider = opacitySlider;
    this.opacityTextView = opacityTextView;
    this.sizeSlider = sizeSlider;
    this.switchAutoHide = switchAutoHide;
    this.switchLockPosition = switchLockPosition;
  }

  /**
   * Returns the same root object on every call and never inflates a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned tree is detached and its root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentFloatingButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloatingButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so it uses the parent only to build layout
    // params. Attaching by hand below keeps the returned root the inflated layout rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_floating_button_settings, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so fresh and existing trees go through the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentFloatingButtonSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it. id is
    // written before each lookup, so after a break it holds exactly the ID that was not found.
    // Lookups run in field order, so if both div_one and floating_button are absent, div_one is
    // the one reported.
    missingId: {
      id = R.id.div_one;
      // findChildViewById searches the views below rootView, and its result is cast to the
      // declared type. A view with this ID but a different class therefore fails with
      // ClassCastException, not with the missing-ID error.
      View divOne = ViewBindings.findChildViewById(rootView, id);
      if (divOne == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.floating_button_background;
      ImageView floatingButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonBackground == null) {
        break missingId;
      }

      id = R.id.floating_button_size_text_view;
      TextView floatingButtonSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonSizeTextView == null) {
        break missingId;
      }

      id = R.id.label_bg_color;
      TextView labelBgColor = ViewBindings.findChildViewById(rootView, id);
      if (labelBgColor == null) {
        break missingId;
      }

      id = R.id.label_bg_color_desc;
      TextView labelBgColorDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelBgColorDesc == null) {
        break missingId;
      }

      id = R.id.layout_auto_hide;
      LinearLayout layoutAutoHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoHide == null) {
        break missingId;
      }

      id = R.id.layout_background_color;
      ConstraintLayout layoutBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundColor == null) {
        break missingId;
      }

      id = R.id.layout_lock_positiion;
      LinearLayout layoutLockPositiion = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockPositiion == null) {
        break missingId;
      }

      id = R.id.layout_opacity;
      LinearLayout layoutOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpacity == null) {
        break missingId;
      }

      id = R.id.layout_size;
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.opacity_slider;
      CustomSlider opacitySlider = ViewBindings.findChildViewById(rootView, id);
      if (opacitySlider == null) {
        break missingId;
      }

      id = R.id.opacity_text_view;
      TextView opacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (opacityTextView == null) {
        break missingId;
      }

      id = R.id.size_slider;
      CustomSlider sizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (sizeSlider == null) {
        break missingId;
      }

      id = R.id.switch_auto_hide;
      SwitchCompat switchAutoHide = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoHide == null) {
        break missingId;
      }

      id = R.id.switch_lock_position;
      SwitchCompat switchLockPosition = ViewBindings.findChildViewById(rootView, id);
      if (switchLockPosition == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind throws ClassCastException when given
      // a tree whose root is another type.
      return new FragmentFloatingButtonSettingsBinding((ConstraintLayout) rootView, divOne,
          floatingButton, floatingButtonBackground, floatingButtonSizeTextView, labelBgColor,
          labelBgColorDesc, layoutAutoHide, layoutBackgroundColor, layoutLockPositiion,
          layoutOpacity, layoutSize, opacitySlider, opacityTextView, sizeSlider, switchAutoHide,
          switchLockPosition);
    }
    // Turns the numeric ID left in id into its resource name. For example, a break at the
    // floating_button check yields a name of the form package:id/floating_button, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
