/*
 * Wraps the fragment_onboarding_step5 layout in an object that holds typed references to its root
 * ConstraintLayout and four required child views. inflate creates the view tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. The children are looked up by id in a
 * fixed order and the first one absent aborts with an exception, so a returned instance always has
 * all five views.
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

public final class FragmentOnboardingStep5Binding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout to fill this, so the layout's top
     * element must be a ConstraintLayout.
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

    private FragmentOnboardingStep5Binding(@NonNull ConstraintLayout rootView,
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
    public static FragmentOnboardingStep5Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is built without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingStep5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument stays false; parent only shapes layout params, and the addView below
        // attaches the root, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_onboarding_step5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingStep5Binding bind(@NonNull View rootView) {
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

            // Only reached when every lookup succeeded.
            return new FragmentOnboardingStep5Binding((ConstraintLayout) rootView, containerLayout,
                    descTextView, title1Text, title2Text);
        }
        // id names the lookup that failed; for example, if container_layout is absent the check
        // stops at the first step and the message ends with the full name of
        // R.id.container_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
