/*
 * Binds the fragment_export_photo_dialog layout. Its ConstraintLayout root holds an OK button, a
 * not-show-again check box, three spinners for format, quality and size, their labels, and a
 * title. inflate builds the tree, and bind finds the nine required children by id. It either
 * returns a complete binding through the private constructor or throws, naming the first missing
 * id.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentExportPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatCheckBox cbNotShowAgain;

  @NonNull
  public final Spinner spFormat;

  @NonNull
  public final Spinner spQuality;

  @NonNull
  public final Spinner spSize;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private FragmentExportPhotoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatCheckBox cbNotShowAgain,
      @NonNull Spinner spFormat, @NonNull Spinner spQuality, @NonNull Spinner spSize,
      @NonNull TextView tvFormat, @NonNull TextView tvQuality, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    // Plain assignment of already-checked views; bind is the only caller.
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbNotShowAgain = cbNotShowAgain;
    this.spFormat = spFormat;
    this.spQuality = spQuality;
    this.spSize = spSize;
    this.tvFormat = tvFormat;
    this.tvQuality = tvQuality;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns the dialog's root
    // rather than the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_export_photo_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportPhotoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups follow a fixed order and id is updated before each one, so on a break it holds the
    // first absent id. For example, with sp_quality and tv_title both missing, sp_quality is
    // reported.
    missingId: {
      id = R.id.btn_ok;
      // The generic lookup casts to the declared type, so a view of the wrong class under this id
      // throws ClassCastException rather than the missing-view error.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_not_show_again;
      AppCompatCheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotShowAgain == null) {
        break missingId;
      }

      id = R.id.sp_format;
      Spinner spFormat = ViewBindings.findChildViewById(rootView, id);
      if (spFormat == null) {
        break missingId;
      }

      id = R.id.sp_quality;
      Spinner spQuality = ViewBindings.findChildViewById(rootView, id);
      if (spQuality == null) {
        break missingId;
      }

      id = R.id.sp_size;
      Spinner spSize = ViewBindings.findChildViewById(rootView, id);
      if (spSize == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentExportPhotoDialogBinding((ConstraintLayout) rootView, btnOk,
          cbNotShowAgain, spFormat, spQuality, spSize, tvFormat, tvQuality, tvSize, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
