/*
 * Binds the new-menu dialog layout, a LinearLayout root holding one RecyclerView with ID
 * rv_new_menu_opt. inflate creates the tree from R.layout.fragment_new_menu_dialog, and bind pairs
 * the root with that list. A missing list stops binding with a NullPointerException that names the
 * ID.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentNewMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNewMenuOpt;

  private FragmentNewMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNewMenuOpt) {
    this.rootView = rootView;
    this.rvNewMenuOpt = rvNewMenuOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching here, so the returned root is the inflated LinearLayout; attaching is left to
    // the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMenuDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_new_menu_opt;
      RecyclerView rvNewMenuOpt = ViewBindings.findChildViewById(rootView, id);
      if (rvNewMenuOpt == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree with any other root type fails here with
      // ClassCastException.
      return new FragmentNewMenuDialogBinding((LinearLayout) rootView, rvNewMenuOpt);
    }
    // With only one lookup, id can only be rv_new_menu_opt at this point, so that is the name the
    // message always gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
