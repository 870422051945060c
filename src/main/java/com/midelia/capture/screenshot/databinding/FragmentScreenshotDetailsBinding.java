/*
 * Holds typed references to the views of the fragment_screenshot_details layout, so callers don't
 * have to look them up again. Either inflate method builds the view tree and hands it to bind.
 * bind finds all eight child views by ID and throws a NullPointerException naming the first one
 * that is absent. getRoot then returns the ConstraintLayout at the top of that tree. Every field
 * is final and set once in the private constructor, so a binding always refers to one fixed view
 * tree.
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
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;

public final class FragmentScreenshotDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the only view bind does not search for,
   * because it is the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout actionLayoutTop;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ViewPager2 rvScreenshotDetails;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView tvFileName;

  private FragmentScreenshotDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout actionLayoutTop,
      @NonNull ImageView backButton, @NonNull ImageView deleteButton, @NonNull ImageView editIcon,
      @NonNull ViewPager2 rvScreenshotDetails, @NonNull ImageView shareIcon,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionLayoutTop = actionLayoutTop;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.editIcon = editIcon;
    this.rvScreenshotDetails = rvScreenshotDetails;
    this.shareIcon = shareIcon;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater has no parent layout params to apply to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches; attaching is left to addView below.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_screenshot_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order. The first null breaks out of the labelled block, so the
      // remaining IDs are never searched.
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_layout_top;
      ConstraintLayout actionLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (actionLayoutTop == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.rv_screenshot_details;
      ViewPager2 rvScreenshotDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshotDetails == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentScreenshotDetailsBinding((ConstraintLayout) rootView, actionLayout,
          actionLayoutTop, backButton, deleteButton, editIcon, rvScreenshotDetails, shareIcon,
          tvFileName);
    }
    // Reached only through a break, so id names the first view that was not found. For example, a
    // tree lacking both back_button and edit_icon reports back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
