/*
 * Gives typed access to the ten child views of the fragment_select_photo layout, under a
 * ConstraintLayout root. The layout includes three separate RecyclerViews. A caller either
 * inflates through one of the inflate methods or passes an already-built tree to bind. Both paths
 * end in bind, which resolves each ID in turn and throws a NullPointerException naming the first
 * ID it cannot find. Once built, the binding's fields never change, so it stays tied to that one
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final CardView customActionbarContainer;

  @NonNull
  public final ImageView pickButton;

  /**
   * This and the next two fields are distinct RecyclerViews, each found by its own ID, so each one
   * must be configured separately.
   */
  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvPhotoSelect;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvPreview;

  /**
   * Only bind reaches this constructor, after all ten lookups succeed; it stores the references
   * without checking them again.
   */
  private FragmentSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout clPreview,
      @NonNull CardView customActionbarContainer, @NonNull ImageView pickButton,
      @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvPhoto,
      @NonNull RecyclerView rvPhotoSelect, @NonNull TextView selectedAlbum,
      @NonNull TextView tvApply, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clPreview = clPreview;
    this.customActionbarContainer = customActionbarContainer;
    this.pickButton = pickButton;
    this.rvAlbums = rvAlbums;
    this.rvPhoto = rvPhoto;
    this.rvPhotoSelect = rvPhotoSelect;
    this.selectedAlbum = selectedAlbum;
    this.tvApply = tvApply;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a standalone tree the caller must
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, whatever attachToParent says; the addView call below
    // does that. A true flag requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPhotoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow a fixed order, and id is updated before each one. A null result jumps past
      // the constructor call to the error path, with id still naming that view.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is camelCase, and the field keeps the same spelling.
      id = R.id.customActionbarContainer;
      CardView customActionbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (customActionbarContainer == null) {
        break missingId;
      }

      id = R.id.pick_button;
      ImageView pickButton = ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }

      id = R.id.rv_albums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.rv_photo_select;
      RecyclerView rvPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoSelect == null) {
        break missingId;
      }

      id = R.id.selected_album;
      TextView selectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws a
      // ClassCastException here, even though every child was found.
      return new FragmentSelectPhotoBinding((ConstraintLayout) rootView, backButton, clPreview,
          customActionbarContainer, pickButton, rvAlbums, rvPhoto, rvPhotoSelect, selectedAlbum,
          tvApply, tvPreview);
    }
    // Runs only when some lookup returned null. getResourceName turns the numeric id into its full
    // resource name for the message, so the error identifies the first missing view, e.g. tv_apply
    // if it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
