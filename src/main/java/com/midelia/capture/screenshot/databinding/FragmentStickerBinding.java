/*
 * Collects six required views from a ConstraintLayout root, among them a TabLayout and a
 * ViewPager2. inflate creates the tree and passes it to bind. bind checks the six ids in turn and
 * either builds the binding with all of them or throws, naming the first one missing. The tab
 * strip and the pager are only looked up here; any link between them is left to code that holds
 * this binding.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found by id like the other views; nothing in this class adds tabs to it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDivider;

  /**
   * bind gives this pager no adapter, so it has no pages until the caller sets one.
   */
  @NonNull
  public final ViewPager2 vpSticker;

  private FragmentStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull ImageView ivAccept,
      @NonNull ImageView ivClose, @NonNull TabLayout tabLayout, @NonNull View viewDivider,
      @NonNull ViewPager2 vpSticker) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.ivAccept = ivAccept;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
    this.vpSticker = vpSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root; they come from whatever
    // container getRoot() is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The manual addView below keeps the return value the layout root whether
    // or not parent is given.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is cl_bottom_navigation, iv_accept, iv_close, tab_layout, view_divider, vp_sticker. If
    // tab_layout and vp_sticker are both absent, tab_layout is named.
    missingId: {
      id = R.id.cl_bottom_navigation;
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_sticker;
      ViewPager2 vpSticker = ViewBindings.findChildViewById(rootView, id);
      if (vpSticker == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentStickerBinding((ConstraintLayout) rootView, clBottomNavigation, ivAccept,
          ivClose, tabLayout, viewDivider, vpSticker);
    }
    // A missing vp_sticker, for example, yields a message ending in :id/vp_sticker, the
    // package-qualified name getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
