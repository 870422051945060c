/*
 * Wraps the fragment_photo_config layout in an object that holds typed references to its root
 * ConstraintLayout and thirteen required child views: navigation and menu containers, image
 * buttons, an opacity seek bar, a title and two dividers. inflate builds the view tree and passes
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves the children by id
 * one at a time in a fixed order and throws on the first one absent, so a returned instance never
 * has a null field. All fields are final and set once by the private constructor, which receives
 * the views in the same order bind found them.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentPhotoConfigBinding implements ViewBinding {
    /**
     * getRoot returns this; it comes from casting bind's argument to ConstraintLayout, so the
     * layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomNavigation;

    /**
     * Typed as a plain View, so any view class carrying the divider id satisfies bind; only the id
     * is checked here.
     */
    @NonNull
    public final View divider;

    /**
     * Declared as a FrameLayout, so bind returns the found view as a FrameLayout and the layout
     * element with this id must be one or assigning it throws.
     */
    @NonNull
    public final FrameLayout flOpacity;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPhotoMenuCrop;

    @NonNull
    public final ImageView ivPhotoMenuHorizontalFlip;

    @NonNull
    public final ImageView ivPhotoMenuOpacity;

    @NonNull
    public final ImageView ivPhotoMenuVerticalFlip;

    @NonNull
    public final LinearLayout llPhotoMenu;

    /**
     * A SeekBar, so its progress and listener can be used directly without a cast.
     */
    @NonNull
    public final SeekBar sbOpacity;

    @NonNull
    public final TextView tvPhotoTitle;

    /**
     * Also a plain View, like divider; the two are separate fields bound from different ids.
     */
    @NonNull
    public final View viewDivider;

    /**
     * The parameter order matches the field order and the argument order in bind; reordering one
     * without the others would assign views to the wrong fields, and same-typed neighbours such as
     * the ImageView arguments would still compile.
     */
    private FragmentPhotoConfigBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomNavigation, @NonNull View divider,
            @NonNull FrameLayout flOpacity, @NonNull ImageView ivAccept,
            @NonNull ImageView ivClose, @NonNull ImageView ivPhotoMenuCrop,
            @NonNull ImageView ivPhotoMenuHorizontalFlip, @NonNull ImageView ivPhotoMenuOpacity,
            @NonNull ImageView ivPhotoMenuVerticalFlip, @NonNull LinearLayout llPhotoMenu,
            @NonNull SeekBar sbOpacity, @NonNull TextView tvPhotoTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.clBottomNavigation = clBottomNavigation;
        this.divider = divider;
        this.flOpacity = flOpacity;
        this.ivAccept = ivAccept;
        this.ivClose = ivClose;
        this.ivPhotoMenuCrop = ivPhotoMenuCrop;
        this.ivPhotoMenuHorizontalFlip = ivPhotoMenuHorizontalFlip;
        this.ivPhotoMenuOpacity = ivPhotoMenuOpacity;
        this.ivPhotoMenuVerticalFlip = ivPhotoMenuVerticalFlip;
        this.llPhotoMenu = llPhotoMenu;
        this.sbOpacity = sbOpacity;
        this.tvPhotoTitle = tvPhotoTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent only supplies layout params; the addView below
        // attaches the root and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoConfigBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several views are absent; for
            // example, if both iv_close and sb_opacity are absent, the check stops at iv_close and
            // that id is reported.
            id = R.id.cl_bottom_navigation;
            ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (clBottomNavigation == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fl_opacity;
            FrameLayout flOpacity = ViewBindings.findChildViewById(rootView, id);
            if (flOpacity == null) {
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

            id = R.id.iv_photo_menu_crop;
            ImageView ivPhotoMenuCrop = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoMenuCrop == null) {
                break missingId;
            }

            id = R.id.iv_photo_menu_horizontal_flip;
            ImageView ivPhotoMenuHorizontalFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoMenuHorizontalFlip == null) {
                break missingId;
            }

            id = R.id.iv_photo_menu_opacity;
            ImageView ivPhotoMenuOpacity = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoMenuOpacity == null) {
                break missingId;
            }

            id = R.id.iv_photo_menu_vertical_flip;
            ImageView ivPhotoMenuVerticalFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoMenuVerticalFlip == null) {
                break missingId;
            }

            id = R.id.ll_photo_menu;
            LinearLayout llPhotoMenu = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoMenu == null) {
                break missingId;
            }

            id = R.id.sb_opacity;
            SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
            if (sbOpacity == null) {
                break missingId;
            }

            id = R.id.tv_photo_title;
            TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned a view.
            return new FragmentPhotoConfigBinding((ConstraintLayout) rootView, clBottomNavigation,
                    divider, flOpacity, ivAccept, ivClose, ivPhotoMenuCrop,
                    ivPhotoMenuHorizontalFlip, ivPhotoMenuOpacity, ivPhotoMenuVerticalFlip,
                    llPhotoMenu, sbOpacity, tvPhotoTitle, viewDivider);
        }
        // id holds the lookup that failed, and its full resource name is appended to the message
        // so the absent view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
