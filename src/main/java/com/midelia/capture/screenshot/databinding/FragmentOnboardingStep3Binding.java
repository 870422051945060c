/*
 * Wraps the fragment_onboarding_step3 layout in an object that holds typed references to its root
 * ConstraintLayout and four required child views. inflate builds the view tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves the children by id
 * in a fixed order and throws on the first one missing, so every field of a returned instance is
 * non-null and is set once by the private constructor.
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

import com.midelia.capture.screenshot.R;

public final class FragmentOnboardingStep3Binding implements ViewBinding {
    /**
     * bind fills this by casting its argument to ConstraintLayout, so the layout's top element
     * must be a ConstraintLayout or the cast throws.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView descTextView;

    @NonNull
    public final TextView title1Text;

    @NonNull
    public final TextView title2Text;

    private FragmentOnboardingStep3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView descTextView,
            @NonNull TextView title1Text, @NonNull TextView title2Text) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.descTextView = descTextView;
        this.title1Text = title1Text;
        this.title2Text = title2Text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is built without container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that parent only provides layout params; attaching
        // happens in the addView below, which needs parent to be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_onboarding_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingStep3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_layout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.desc_text_view;
            TextView descTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextView == null) {
                break missingId;
            }

            id = R.id.title1_text;
            TextView title1Text = ViewBindings.findChildViewById(rootView, id);
            if (title1Text == null) {
                break missingId;
            }

            id = R.id.title2_text;
            TextView title2Text = ViewBindings.findChildViewById(rootView, id);
            if (title2Text == null) {
                break missingId;
            }

            // Only reached after every lookup returned a view.
            return new FragmentOnboardingStep3Binding((ConstraintLayout) rootView, containerLayout,
                    descTextView, title1Text, title2Text);
        }
        // id is whatever the last lookup set it to; for example, a missing desc_text_view leaves
        // id at R.id.desc_text_view, and that resource's full name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
