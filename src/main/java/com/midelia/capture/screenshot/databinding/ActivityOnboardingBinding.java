/*
 * Gives typed access to the onboarding layout: a ConstraintLayout root (also exposed as main)
 * holding the ViewPager2 of steps, the get started button and the step indicator row. bind
 * requires all three children and otherwise throws with the missing id's resource name.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * The inflated view itself, returned by getRoot and also published as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final MaterialButton getStartedButton;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout stepIndicator;

  /**
   * Only bind calls this, after all three children are found, so no field is null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 container, @NonNull MaterialButton getStartedButton,
      @NonNull ConstraintLayout main, @NonNull LinearLayout stepIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.getStartedButton = getStartedButton;
    this.main = main;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // instead, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // id holds the last id tried. If step_indicator is absent after container and
    // get_started_button are found, the exception names step_indicator.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches only below the root, which is why main is obtained by casting
      // the root rather than by a lookup.
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      MaterialButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // main is the root view itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.step_indicator;
      LinearLayout stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, container,
          getStartedButton, main, stepIndicator);
    }
    // getResourceName yields the full package:type/entry form, ending in id/ and the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
