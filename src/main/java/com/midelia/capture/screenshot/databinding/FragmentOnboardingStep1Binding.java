/*
 * Binds the first onboarding step's layout. inflate builds it from
 * R.layout.fragment_onboarding_step1, and bind finds a container ConstraintLayout and three
 * TextViews beneath the ConstraintLayout root and stores them together. The four lookups run in
 * the order container_layout, desc_text_view, title1_text, title2_text. The first one found
 * missing ends binding with a NullPointerException carrying its resource name.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentOnboardingStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so it is a different object from the root even though both
   * have the same type; getRoot and containerLayout are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  private FragmentOnboardingStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView descTextView,
      @NonNull TextView title1Text, @NonNull TextView title2Text) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.descTextView = descTextView;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflated root is added to it
    // afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container_layout;
      // A view with this ID that is not a ConstraintLayout fails the cast at this assignment,
      // before the null check runs.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.title1_text;
      TextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.title2_text;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new FragmentOnboardingStep1Binding((ConstraintLayout) rootView, containerLayout,
          descTextView, title1Text, title2Text);
    }
    // For example, if title1_text is absent, the first two lookups succeed, id is left at
    // R.id.title1_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
