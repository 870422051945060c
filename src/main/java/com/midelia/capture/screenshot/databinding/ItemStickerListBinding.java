/*
 * Binds item_sticker_list: a LinearLayout root holding one RecyclerView. The inflate overloads
 * create the views and pass them to bind. bind finds the RecyclerView by id and returns a binding,
 * or throws with that id's resource name if the view is missing.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemStickerListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * RecyclerView bound from R.id.rv_sticker. Setting its adapter or layout manager is left to the
   * caller.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSticker;

  private ItemStickerListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSticker) {
    this.rootView = rootView;
    this.rvSticker = rvSticker;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemStickerListBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view afterwards only when attachToParent is set, which
   * requires a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ItemStickerListBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemStickerListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rv_sticker;
      androidx.recyclerview.widget.RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemStickerListBinding((android.widget.LinearLayout) rootView, rvSticker);
    }
    // Reached only when rv_sticker is absent, so the exception always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
