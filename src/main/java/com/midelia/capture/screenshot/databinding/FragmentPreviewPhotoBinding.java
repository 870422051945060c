/*
 * Wraps the fragment_preview_photo layout in an object that holds typed references to its root
 * ConstraintLayout, a bottom bar container, three text views and a ViewPager2. inflate builds the
 * view tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up
 * the children by id in a fixed order and throws on the first one absent, so every field of a
 * returned instance is non-null.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;

public final class FragmentPreviewPhotoBinding implements ViewBinding {
    /**
     * bind fills this by casting its argument, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvIndex;

    /**
     * A ViewPager2 from AndroidX, so the layout element with this id must be that class, not the
     * older ViewPager.
     */
    @NonNull
    public final ViewPager2 vpPreviewPhoto;

    /**
     * Parameters follow the same order as the arguments passed in bind; since three of them are
     * TextViews, swapping any two would still compile but bind the wrong views.
     */
    private FragmentPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull TextView tvApply, @NonNull TextView tvBack,
            @NonNull TextView tvIndex, @NonNull ViewPager2 vpPreviewPhoto) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.tvApply = tvApply;
        this.tvBack = tvBack;
        this.tvIndex = tvIndex;
        this.vpPreviewPhoto = vpPreviewPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false even when attachToParent is true; parent only provides layout params and
        // the addView below attaches the root, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_preview_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewPhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so if both tv_back and vp_preview_photo are absent, the
            // exception names tv_back.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.vp_preview_photo;
            ViewPager2 vpPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vpPreviewPhoto == null) {
                break missingId;
            }

            // Reached only after all five lookups returned a view.
            return new FragmentPreviewPhotoBinding((ConstraintLayout) rootView, clBottom, tvApply,
                    tvBack, tvIndex, vpPreviewPhoto);
        }
        // id holds the failed lookup, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
