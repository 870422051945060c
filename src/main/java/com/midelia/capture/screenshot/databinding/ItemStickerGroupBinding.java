/*
 * Binds item_sticker_group: a ConstraintLayout root with a TabLayout and a ViewPager2. inflate
 * creates the views and delegates to bind. bind finds tab_indicator and then vp_sticker_list. If
 * one is missing it throws a NullPointerException carrying that id's full resource name. Once
 * built, the binding exposes both widgets through final fields.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemStickerGroupBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * TabLayout found by R.id.tab_indicator; it is looked up before the pager.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.tabs.TabLayout tabIndicator;

  /**
   * ViewPager2 found by R.id.vp_sticker_list. The binding only holds the reference and does not
   * link the pager to the tabs.
   */
  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpStickerList;

  private ItemStickerGroupBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
      com.google.android.material.tabs.TabLayout tabIndicator, @androidx.annotation.NonNull
      androidx.viewpager2.widget.ViewPager2 vpStickerList) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.vpStickerList = vpStickerList;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemStickerGroupBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView is called here instead, so attachToParent true
   * with a null parent throws NullPointerException.
   */
  @androidx.annotation.NonNull
  public static ItemStickerGroupBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_sticker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemStickerGroupBinding bind(@androidx.annotation.NonNull
      android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // If both widgets are missing, the check stops here and the error names tab_indicator.
      id = R.id.tab_indicator;
      com.google.android.material.tabs.TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.vp_sticker_list;
      androidx.viewpager2.widget.ViewPager2 vpStickerList = ViewBindings.findChildViewById(rootView, id);
      if (vpStickerList == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast throws otherwise.
      return new ItemStickerGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tabIndicator, vpStickerList);
    }
    // Example: if tab_indicator is found and vp_sticker_list is not, id holds
    // R.id.vp_sticker_list, and the message ends with its package:id/vp_sticker_list name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
