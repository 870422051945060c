/*
 * Wraps the fragment_screenshot_screen layout, whose top view is a SwipeRefreshLayout, in a set of
 * typed view references. inflate builds the tree and passes it to bind. bind looks up the eight
 * child views by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. The swipeRefreshLayout field and getRoot return the same object, the root itself, so
 * refresh handling can be set up through either one.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentScreenshotScreenBinding implements ViewBinding {
  /**
   * The same object as the public swipeRefreshLayout field; both come from casting the one view
   * passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final ImageView listButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvScreenshots;

  @NonNull
  public final TextView sortMenu;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null
   * before construction.
   */
  private FragmentScreenshotScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout actionsContainer, @NonNull TextView errorText,
      @NonNull ImageView gridButton, @NonNull LinearLayout layoutActions,
      @NonNull ImageView listButton, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvScreenshots, @NonNull TextView sortMenu,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.errorText = errorText;
    this.gridButton = gridButton;
    this.layoutActions = layoutActions;
    this.listButton = listButton;
    this.loader = loader;
    this.rvScreenshots = rvScreenshots;
    this.sortMenu = sortMenu;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is never attached here. attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_screenshot_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotScreenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each ID is checked straight after its lookup, so a binding object exists only when all
      // eight views are present.
      id = R.id.actions_container;
      ConstraintLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.grid_button;
      ImageView gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.list_button;
      ImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_screenshots;
      RecyclerView rvScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshots == null) {
        break missingId;
      }

      id = R.id.sort_menu;
      TextView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }

      // Not looked up by ID, because the root itself is the SwipeRefreshLayout. If the layout's
      // root is some other type, this cast throws a ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentScreenshotScreenBinding((SwipeRefreshLayout) rootView, actionsContainer,
          errorText, gridButton, layoutActions, listButton, loader, rvScreenshots, sortMenu,
          swipeRefreshLayout);
    }
    // Reached only after a break, with id still set to the lookup that returned null. For example,
    // if sort_menu alone is missing, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
