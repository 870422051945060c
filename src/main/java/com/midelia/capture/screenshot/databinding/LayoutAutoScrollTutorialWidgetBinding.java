/*
 * Gives typed access to the six views of the layout_auto_scroll_tutorial_widget layout, which has
 * a ConstraintLayout root. The inflate overloads create the view tree and hand it to bind. bind
 * resolves the guideline, okay button, both labels and both tutorial images by id, in that order.
 * A single missing view aborts the whole bind with a NullPointerException naming that view, so no
 * binding is ever half-filled.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutAutoScrollTutorialWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a required lookup like every other field, even though it is an invisible
   * positioning helper; if it is missing, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as MaterialCardView rather than a button class, so callers attach listeners and styling
   * to the card itself.
   */
  @NonNull
  public final MaterialCardView okayButton;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView tutorialImageOne;

  @NonNull
  public final ImageView tutorialImageTwo;

  private LayoutAutoScrollTutorialWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialCardView okayButton,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull ImageView tutorialImageOne, @NonNull ImageView tutorialImageTwo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.okayButton = okayButton;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.tutorialImageOne = tutorialImageOne;
    this.tutorialImageTwo = tutorialImageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoScrollTutorialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoScrollTutorialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_auto_scroll_tutorial_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoScrollTutorialWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in declaration order and stop at the first miss. If both title_label and
    // tutorial_image_two are absent, id still holds title_label when the break happens, so only
    // that one is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MaterialCardView okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tutorial_image_one;
      ImageView tutorialImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageOne == null) {
        break missingId;
      }

      id = R.id.tutorial_image_two;
      ImageView tutorialImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageTwo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout because getRoot promises that type; a layout with a
      // different root would fail here instead of at the lookups.
      return new LayoutAutoScrollTutorialWidgetBinding((ConstraintLayout) rootView, guideline,
          okayButton, subtitleLabel, titleLabel, tutorialImageOne, tutorialImageTwo);
    }
    // Reached only through a break, so id always names a view that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
