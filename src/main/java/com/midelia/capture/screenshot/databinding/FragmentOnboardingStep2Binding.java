/*
 * Wraps the fragment_onboarding_step2 layout in an object that holds typed references to its root
 * ConstraintLayout and four required child views. Callers get an instance either from inflate,
 * which builds the view tree and passes it to bind, or from bind directly on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent, so a returned instance never has a null field.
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

public final class FragmentOnboardingStep2Binding implements ViewBinding {
    /**
     * getRoot returns this; bind casts the view it is given to ConstraintLayout, so the layout's
     * top element must be one or a ClassCastException is thrown.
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

    private FragmentOnboardingStep2Binding(@NonNull ConstraintLayout rootView,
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
    public static FragmentOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false here even when attachToParent is true: parent only supplies
        // layout params, and the addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_onboarding_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingStep2Binding bind(@NonNull View rootView) {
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

            // Reached only when all four lookups found a view.
            return new FragmentOnboardingStep2Binding((ConstraintLayout) rootView, containerLayout,
                    descTextView, title1Text, title2Text);
        }
        // id still holds the failed lookup; for example, if title1_text is absent, id is
        // R.id.title1_text and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
