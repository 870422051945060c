/*
 * Gives typed access to the hint_one dialog layout: a ConstraintLayout root with the hint image,
 * its texts and the next button. bind requires each of them and otherwise throws with the missing
 * id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.button.MaterialButton;

public final class DialogHintOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Reached only from bind once all five children are found, so every public field is non-null.
   */
  private DialogHintOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHint,
      @NonNull MaterialButton nextButton, @NonNull TextView tvSubtitle, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.imageHint = imageHint;
    this.nextButton = nextButton;
    this.tvSubtitle = tvSubtitle;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unparented, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent supplies layout params only; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hint_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintOneBinding bind(@NonNull View rootView) {
    // After a break, id names the view that was missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, without
      // image_hint and tv_two, the message names image_hint.
      id = R.id.image_hint;
      // Assigning to ImageView throws ClassCastException if the view with this id has an
      // incompatible class.
      ImageView imageHint = ViewBindings.findChildViewById(rootView, id);
      if (imageHint == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails.
      return new DialogHintOneBinding((ConstraintLayout) rootView, imageHint, nextButton,
          tvSubtitle, tvOne, tvTwo);
    }
    // Builds the exception text from the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
