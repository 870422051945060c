/*
 * Wraps the fragment_onboarding_step4 layout in an object that holds typed references to its root
 * ConstraintLayout and four required child views. An instance comes from inflate, which builds the
 * tree and then calls bind, or from bind on an already inflated tree. bind checks the children by
 * id one after another and throws on the first one absent, so callers can use every field without
 * null checks.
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

public final class FragmentOnboardingStep4Binding implements ViewBinding {
    /**
     * Set by bind through a cast of its argument, so the layout's top element must be a
     * ConstraintLayout or bind fails with a ClassCastException.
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

    private FragmentOnboardingStep4Binding(@NonNull ConstraintLayout rootView,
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
    public static FragmentOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingStep4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call; parent is used only for layout params, and the
        // addView below attaches the root, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_onboarding_step4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingStep4Binding bind(@NonNull View rootView) {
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

            // Reached only after all four views were found.
            return new FragmentOnboardingStep4Binding((ConstraintLayout) rootView, containerLayout,
                    descTextView, title1Text, title2Text);
        }
        // id keeps the value of the lookup that failed; for example, a missing title2_text leaves
        // id at R.id.title2_text and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
