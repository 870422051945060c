/*
 * Inflates or wraps the fragment_text_input_dialog layout and checks that its four required
 * descendants, among them an EditText, exist before handing them out as public final fields.
 * inflate always ends in bind, which looks up the IDs in order and throws for the first one
 * absent, so a returned instance never holds a null view.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentTextInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivActionClose;

  @NonNull
  public final ImageView ivActionDone;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private FragmentTextInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull EditText edtInput,
      @NonNull ImageView ivActionClose, @NonNull ImageView ivActionDone) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.edtInput = edtInput;
    this.ivActionClose = ivActionClose;
    this.ivActionDone = ivActionDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached to here; with attachToParent true,
    // the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookup result does not depend on
    // attachToParent.
    return bind(root);
  }

  @NonNull
  public static FragmentTextInputDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_action_close;
      ImageView ivActionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActionClose == null) {
        break missingId;
      }

      id = R.id.iv_action_done;
      ImageView ivActionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivActionDone == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new FragmentTextInputDialogBinding((ConstraintLayout) rootView, clToolbar, edtInput,
          ivActionClose, ivActionDone);
    }
    // For example, if edt_input is absent, cl_toolbar passes and the break leaves id at
    // R.id.edt_input, so the message names edt_input and not a later ID such as iv_action_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
