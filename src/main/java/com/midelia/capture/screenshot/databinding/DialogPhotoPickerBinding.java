/*
 * Binds dialog_photo_picker: a LinearLayout root holding the album header (selected_album), the
 * album list (rv_albums) and the photo grid (rv_photo). bind looks the children up in that order
 * and throws naming the first one that is missing.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class DialogPhotoPickerBinding implements ViewBinding {
  /**
   * The layout's root LinearLayout, found by none of the lookups below and cast directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Private, so instances come only from bind with all three views present.
   */
  private DialogPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView selectedAlbum,
      @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.selectedAlbum = selectedAlbum;
    this.rvAlbums = rvAlbums;
    this.rvPhoto = rvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; addView attaches it, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.selected_album;
      TextView selectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = R.id.rv_albums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      // Reached only if both earlier lookups succeeded; a missing rv_photo alone produces a
      // message naming rv_photo.
      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPhotoPickerBinding((LinearLayout) rootView, selectedAlbum, rvAlbums,
          rvPhoto);
    }
    // Converts the remaining id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
