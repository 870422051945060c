/*
 * Wraps the fragment_photo_view layout in an object that holds its root ConstraintLayout and a
 * single zoomable PhotoView. inflate builds the tree and hands it to bind, which requires the
 * pv_export_image view and throws naming that id if it is absent.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

import io.getstream.photoview.PhotoView;

public final class FragmentPhotoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The type comes from the io.getstream.photoview library, so the layout element with this id
     * must be that class.
     */
    @NonNull
    public final PhotoView pvExportImage;

    private FragmentPhotoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhotoView pvExportImage) {
        this.rootView = rootView;
        this.pvExportImage = pvExportImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false; parent only sets layout params, and the addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.pv_export_image;
            PhotoView pvExportImage = ViewBindings.findChildViewById(rootView, id);
            if (pvExportImage == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new FragmentPhotoViewBinding((ConstraintLayout) rootView, pvExportImage);
        }
        // With a single lookup, id can only be R.id.pv_export_image here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
