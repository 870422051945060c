/*
 * Inflates or wraps the fragment_text_config layout and checks six required descendants, including
 * a TabLayout and a ViewPager2, before exposing them as public final fields. Each inflate overload
 * ends in bind. bind searches for the IDs in declaration order and either calls the private
 * constructor or throws for the first ID not found.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.midelia.capture.screenshot.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTextConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpRoot;

  /**
   * The constructor only stores the references and checks nothing, which is why it is reached
   * solely from bind after every lookup has passed.
   */
  private FragmentTextConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull ImageView ivAccept,
      @NonNull ImageView ivClose, @NonNull TabLayout tabLayout, @NonNull View viewDivider,
      @NonNull ViewPager2 vpRoot) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.ivAccept = ivAccept;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params, so the
    // root's layout_ attributes take effect only once some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_config, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so that combination is not usable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block gives every failed lookup one shared exit; the code after it runs only on
    // a break, never after the return inside.
    missingId: {
      id = R.id.cl_bottom_navigation;
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_root;
      ViewPager2 vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even when all
      // six IDs were found.
      return new FragmentTextConfigBinding((ConstraintLayout) rootView, clBottomNavigation,
          ivAccept, ivClose, tabLayout, viewDivider, vpRoot);
    }
    // If tab_layout is absent, then cl_bottom_navigation, iv_accept and iv_close pass and the
    // break leaves id at R.id.tab_layout. The message is the fixed prefix followed by the name in
    // package:id/tab_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
