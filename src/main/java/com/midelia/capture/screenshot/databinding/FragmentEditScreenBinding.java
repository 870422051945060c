/*
 * Holds typed references to the views of the fragment_edit_screen layout, whose root is a
 * NestedScrollView. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required child by id and stops at the first one that is absent; otherwise it
 * hands all of them to the private constructor. A binding is returned only when every listed view
 * exists with the expected type, and getRoot gives back the top view for the caller to display.
 * All fields are final and set once.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentEditScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bottomGridItems;

  @NonNull
  public final View divMap;

  @NonNull
  public final View divMarkup;

  @NonNull
  public final View divStitch;

  @NonNull
  public final View divWeb;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgMarkup;

  @NonNull
  public final ImageView imgStitch;

  @NonNull
  public final ImageView imgWebCapture;

  @NonNull
  public final ConstraintLayout layoutMarkup;

  @NonNull
  public final ConstraintLayout layoutPdf;

  @NonNull
  public final ConstraintLayout layoutStitch;

  @NonNull
  public final ConstraintLayout layoutWeb;

  @NonNull
  public final MaterialCardView markupCardView;

  @NonNull
  public final MaterialCardView pdfCardView;

  @NonNull
  public final MaterialCardView stitchCardView;

  @NonNull
  public final LinearLayout topGridItems;

  @NonNull
  public final MaterialCardView webCaptureCardView;

  /**
   * Private, so bind is the only way an instance is made; it stores each argument unchanged and
   * does no checks, because bind has already rejected nulls.
   */
  private FragmentEditScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomGridItems, @NonNull View divMap, @NonNull View divMarkup,
      @NonNull View divStitch, @NonNull View divWeb, @NonNull ImageView imgMap,
      @NonNull ImageView imgMarkup, @NonNull ImageView imgStitch, @NonNull ImageView imgWebCapture,
      @NonNull ConstraintLayout layoutMarkup, @NonNull ConstraintLayout layoutPdf,
      @NonNull ConstraintLayout layoutStitch, @NonNull ConstraintLayout layoutWeb,
      @NonNull MaterialCardView markupCardView, @NonNull MaterialCardView pdfCardView,
      @NonNull MaterialCardView stitchCardView, @NonNull LinearLayout topGridItems,
      @NonNull MaterialCardView webCaptureCardView) {
    this.rootView = rootView;
    this.bottomGridItems = bottomGridItems;
    this.divMap = divMap;
    this.divMarkup = divMarkup;
    this.divStitch = divStitch;
    this.divWeb = divWeb;
    this.imgMap = imgMap;
    this.imgMarkup = imgMarkup;
    this.imgStitch = imgStitch;
    this.imgWebCapture = imgWebCapture;
    this.layoutMarkup = layoutMarkup;
    this.layoutPdf = layoutPdf;
    this.layoutStitch = layoutStitch;
    this.layoutWeb = layoutWeb;
    this.markupCardView = markupCardView;
    this.pdfCardView = pdfCardView;
    this.stitchCardView = stitchCardView;
    this.topGridItems = topGridItems;
    this.webCaptureCardView = webCaptureCardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no container to build layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Passing true would make the inflater return
    // the parent rather than the layout's own root, which bind needs. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_edit_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Each step
    // sets id before its lookup so that id still holds the id that was being searched for when the
    // jump happens.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing only the first is reported.
      // For example, with div_markup and img_map both absent, the block exits at div_markup and
      // the message names that id.
      id = R.id.bottom_grid_items;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the declared variable type. A view found under the id but of another class therefore fails
      // with ClassCastException rather than this method's own message.
      LinearLayout bottomGridItems = ViewBindings.findChildViewById(rootView, id);
      if (bottomGridItems == null) {
        break missingId;
      }

      id = R.id.div_map;
      View divMap = ViewBindings.findChildViewById(rootView, id);
      if (divMap == null) {
        break missingId;
      }

      id = R.id.div_markup;
      View divMarkup = ViewBindings.findChildViewById(rootView, id);
      if (divMarkup == null) {
        break missingId;
      }

      id = R.id.div_stitch;
      View divStitch = ViewBindings.findChildViewById(rootView, id);
      if (divStitch == null) {
        break missingId;
      }

      id = R.id.div_web;
      View divWeb = ViewBindings.findChildViewById(rootView, id);
      if (divWeb == null) {
        break missingId;
      }

      id = R.id.img_map;
      ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.img_markup;
      ImageView imgMarkup = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkup == null) {
        break missingId;
      }

      id = R.id.img_stitch;
      ImageView imgStitch = ViewBindings.findChildViewById(rootView, id);
      if (imgStitch == null) {
        break missingId;
      }

      id = R.id.img_web_capture;
      ImageView imgWebCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgWebCapture == null) {
        break missingId;
      }

      id = R.id.layout_markup;
      ConstraintLayout layoutMarkup = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkup == null) {
        break missingId;
      }

      id = R.id.layout_pdf;
      ConstraintLayout layoutPdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdf == null) {
        break missingId;
      }

      id = R.id.layout_stitch;
      ConstraintLayout layoutStitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutStitch == null) {
        break missingId;
      }

      id = R.id.layout_web;
      ConstraintLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.markup_card_view;
      MaterialCardView markupCardView = ViewBindings.findChildViewById(rootView, id);
      if (markupCardView == null) {
        break missingId;
      }

      id = R.id.pdf_card_view;
      MaterialCardView pdfCardView = ViewBindings.findChildViewById(rootView, id);
      if (pdfCardView == null) {
        break missingId;
      }

      id = R.id.stitch_card_view;
      MaterialCardView stitchCardView = ViewBindings.findChildViewById(rootView, id);
      if (stitchCardView == null) {
        break missingId;
      }

      id = R.id.top_grid_items;
      LinearLayout topGridItems = ViewBindings.findChildViewById(rootView, id);
      if (topGridItems == null) {
        break missingId;
      }

      id = R.id.web_capture_card_view;
      MaterialCardView webCaptureCardView = ViewBindings.findChildViewById(rootView, id);
      if (webCaptureCardView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root to
      // be a NestedScrollView; a root of another type throws ClassCastException here.
      return new FragmentEditScreenBinding((NestedScrollView) rootView, bottomGridItems, divMap,
          divMarkup, divStitch, divWeb, imgMap, imgMarkup, imgStitch, imgWebCapture, layoutMarkup,
          layoutPdf, layoutStitch, layoutWeb, markupCardView, pdfCardView, stitchCardView,
          topGridItems, webCaptureCardView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // shows a readable id name. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that name; for example, it ends in id/div_web when
    // div_web was the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
