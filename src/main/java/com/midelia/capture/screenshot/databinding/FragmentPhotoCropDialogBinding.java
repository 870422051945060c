/*
 * Wraps the fragment_photo_crop_dialog layout in an object that holds its root ConstraintLayout, a
 * crop view from the Android Image Cropper library and a toolbar. inflate builds the tree and
 * passes it to bind, which looks up the crop view and then the toolbar by id and throws on the
 * first one absent, so a returned instance always has both.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentPhotoCropDialogBinding implements ViewBinding {
    /**
     * Obtained by casting bind's argument, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CropImageView ivCropImage;

    /**
     * This is the AppCompat Toolbar, not the platform android.widget.Toolbar, so the layout
     * element with this id must be that class.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentPhotoCropDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CropImageView ivCropImage, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivCropImage = ivCropImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoCropDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoCropDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here; parent only provides layout params and the addView below attaches
        // the root, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_photo_crop_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoCropDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The crop view is checked first, so if both views are absent the message names
            // iv_crop_image.
            id = R.id.iv_crop_image;
            CropImageView ivCropImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCropImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentPhotoCropDialogBinding((ConstraintLayout) rootView, ivCropImage,
                    toolbar);
        }
        // id holds the failed lookup, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
