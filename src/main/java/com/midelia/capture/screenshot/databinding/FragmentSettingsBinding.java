/*
 * Wraps the fragment_settings layout so each settings row's child views can be reached through
 * typed, non-null fields instead of repeated findViewById calls. Callers obtain an instance
 * through one of the inflate overloads or through bind on an existing view. Every path ends in
 * bind, which looks up all fifty-three required children and then calls the private constructor.
 * Nothing is mutable after construction, so an instance is a fixed snapshot of one inflated view
 * tree. Any required view that bind cannot find makes creation fail with a NullPointerException
 * instead of producing a partly filled binding.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

/**
 * Implements ViewBinding, so getRoot must return the same top-level view that bind received,
 * narrowed here to NestedScrollView.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its narrowed type; it is the parent of every other field's
   * view, and getRoot hands it out unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds the descendant of rootView found under the matching R.id constant,
   * with the type that bind declared for it; all are final and set once by the constructor, so
   * they are never null on a constructed instance.
   */
  @NonNull
  public final ImageView arrowFeedback;

  @NonNull
  public final ImageView arrowImageSize;

  @NonNull
  public final ImageView arrowLang;

  @NonNull
  public final ImageView arrowMoreApps;

  @NonNull
  public final ImageView arrowPrivacy;

  @NonNull
  public final ImageView arrowRate;

  @NonNull
  public final ImageView arrowShare;

  @NonNull
  public final ImageView arrowTheme;

  @NonNull
  public final ImageView arrowToolOrder;

  @NonNull
  public final TextView autoSaveLabel;

  /**
   * Typed as SwitchCompat rather than a plain View, so callers can read or set its checked state
   * directly without casting.
   */
  @NonNull
  public final SwitchCompat autoSaveSwitch;

  @NonNull
  public final TextView autosaveDescLabel;

  @NonNull
  public final TextView enableLandscapeLabel;

  @NonNull
  public final TextView feedbackDescLabel;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final ImageView imageFeedback;

  @NonNull
  public final ImageView imageLanguage;

  @NonNull
  public final ImageView imageMoreApps;

  @NonNull
  public final ImageView imagePrivacyIcon;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView imageSizeDescLabel;

  @NonNull
  public final TextView imageSizeLabel;

  @NonNull
  public final ImageView imageTheme;

  @NonNull
  public final ImageView imageVersion;

  /**
   * Also typed as SwitchCompat, found under R.id.landscape_switch; a view with that ID but a
   * different class makes bind throw ClassCastException instead of returning a binding.
   */
  @NonNull
  public final SwitchCompat landscapeSwitch;

  @NonNull
  public final TextView langDescLabel;

  @NonNull
  public final TextView langLabel;

  /**
   * The ConstraintLayout fields are looked up by ID like the leaf views; bind does not check that
   * a label or arrow actually sits inside the layout sharing its name.
   */
  @NonNull
  public final ConstraintLayout layoutAutosave;

  @NonNull
  public final ConstraintLayout layoutFeedback;

  @NonNull
  public final ConstraintLayout layoutImageSize;

  @NonNull
  public final ConstraintLayout layoutLanguage;

  @NonNull
  public final ConstraintLayout layoutMoreApps;

  @NonNull
  public final ConstraintLayout layoutOrientation;

  @NonNull
  public final ConstraintLayout layoutPrivacy;

  @NonNull
  public final ConstraintLayout layoutRate;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutTheme;

  @NonNull
  public final ConstraintLayout layoutToolOrder;

  @NonNull
  public final ConstraintLayout layoutVersion;

  @NonNull
  public final TextView moreAppsLabel;

  @NonNull
  public final TextView privacyDescLabel;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final TextView rateDescLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final TextView shareDescLabel;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final TextView themeDescLabel;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final TextView toolOrderDescLabel;

  @NonNull
  public final TextView toolOrderLabel;

  @NonNull
  public final TextView versionDescLabel;

  @NonNull
  public final TextView versionLabel;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * non-null view; the argument order must match bind's final call exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView arrowFeedback, @NonNull ImageView arrowImageSize,
      @NonNull ImageView arrowLang, @NonNull ImageView arrowMoreApps,
      @NonNull ImageView arrowPrivacy, @NonNull ImageView arrowRate, @NonNull ImageView arrowShare,
      @NonNull ImageView arrowTheme, @NonNull ImageView arrowToolOrder,
      @NonNull TextView autoSaveLabel, @NonNull SwitchCompat autoSaveSwitch,
      @NonNull TextView autosaveDescLabel, @NonNull TextView enableLandscapeLabel,
      @NonNull TextView feedbackDescLabel, @NonNull TextView feedbackLabel,
      @NonNull ImageView imageFeedback, @NonNull ImageView imageLanguage,
      @NonNull ImageView imageMoreApps, @NonNull ImageView imagePrivacyIcon,
      @NonNull ImageView imageRate, @NonNull ImageView imageShare,
      @NonNull TextView imageSizeDescLabel, @NonNull TextView imageSizeLabel,
      @NonNull ImageView imageTheme, @NonNull ImageView imageVersion,
      @NonNull SwitchCompat landscapeSwitch, @NonNull TextView langDescLabel,
      @NonNull TextView langLabel, @NonNull ConstraintLayout layoutAutosave,
      @NonNull ConstraintLayout layoutFeedback, @NonNull ConstraintLayout layoutImageSize,
      @NonNull ConstraintLayout layoutLanguage, @NonNull ConstraintLayout layoutMoreApps,
      @NonNull ConstraintLayout layoutOrientation, @NonNull ConstraintLayout layoutPrivacy,
      @NonNull ConstraintLayout layoutRate, @NonNull ConstraintLayout layoutShare,
      @NonNull ConstraintLayout layoutTheme, @NonNull ConstraintLayout layoutToolOrder,
      @NonNull ConstraintLayout layoutVersion, @NonNull TextView moreAppsLabel,
      @NonNull TextView privacyDescLabel, @NonNull TextView privacyLabel,
      @NonNull TextView rateDescLabel, @NonNull TextView rateLabel, @NonNull TextView shareDescLabel,
      @NonNull TextView shareLabel, @NonNull TextView themeDescLabel, @NonNull TextView themeLabel,
      @NonNull TextView toolOrderDescLabel, @NonNull TextView toolOrderLabel,
      @NonNull TextView versionDescLabel, @NonNull TextView versionLabel) {
    // Plain one-to-one field assignment with no checks or copies; the views stay owned by the
    // hierarchy under rootView.
    this.rootView = rootView;
    this.arrowFeedback = arrowFeedback;
    this.arrowImageSize = arrowImageSize;
    this.arrowLang = arrowLang;
    this.arrowMoreApps = arrowMoreApps;
    this.arrowPrivacy = arrowPrivacy;
    this.arrowRate = arrowRate;
    this.arrowShare = arrowShare;
    this.arrowTheme = arrowTheme;
    this.arrowToolOrder = arrowToolOrder;
    this.autoSaveLabel = autoSaveLabel;
    this.autoSaveSwitch = autoSaveSwitch;
    this.autosaveDescLabel = autosaveDescLabel;
    this.enableLandscapeLabel = enableLandscapeLabel;
    this.feedbackDescLabel = feedbackDescLabel;
    this.feedbackLabel = feedbackLabel;
    this.imageFeedback = imageFeedback;
    this.imageLanguage = imageLanguage;
    this.imageMoreApps = imageMoreApps;
    this.imagePrivacyIcon = imagePrivacyIcon;
    this.imageRate = imageRate;
    this.imageShare = imageShare;
    this.imageSizeDescLabel = imageSizeDescLabel;
    this.imageSizeLabel = imageSizeLabel;
    this.imageTheme = imageTheme;
    this.imageVersion = imageVersion;
    this.landscapeSwitch = landscapeSwitch;
    this.langDescLabel = langDescLabel;
    this.langLabel = langLabel;
    this.layoutAutosave = layoutAutosave;
    this.layoutFeedback = layoutFeedback;
    this.layoutImageSize = layoutImageSize;
    this.layoutLanguage = layoutLanguage;
    this.layoutMoreApps = layoutMoreApps;
    this.layoutOrientation = layoutOrientation;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutRate = layoutRate;
    this.layoutShare = layoutShare;
    this.layoutTheme = layoutTheme;
    this.layoutToolOrder = layoutToolOrder;
    this.layoutVersion = layoutVersion;
    this.moreAppsLabel = moreAppsLabel;
    this.privacyDescLabel = privacyDescLabel;
    this.privacyLabel = privacyLabel;
    this.rateDescLabel = rateDescLabel;
    this.rateLabel = rateLabel;
    this.shareDescLabel = shareDescLabel;
    this.shareLabel = shareLabel;
    this.themeDescLabel = themeDescLabel;
    this.themeLabel = themeLabel;
    this.toolOrderDescLabel = toolOrderDescLabel;
    this.toolOrderLabel = toolOrderLabel;
    this.versionDescLabel = versionDescLabel;
    this.versionLabel = versionLabel;
  }

  /**
   * Satisfies ViewBinding with the covariant NestedScrollView return, so callers need no cast when
   * handing the root to a fragment.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance every call; it is the view a fragment would return from
    // onCreateView.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination where the null parent is never
    // dereferenced by the attach step.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh fragment_settings tree and binds it; when parent is given, the root's layout
   * params are built for that parent's type even if attachToParent is false.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is wanted, because inflating with
    // true would return the parent rather than the new root, and bind needs the layout's own
    // top-level view to search and to cast.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent reaches addView
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the lookups run against a tree that may already be
    // inside the parent; this does not change which views are found, since the search only goes
    // downward from root.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, not only one just inflated here;
   * the root must be a NestedScrollView, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // and its ID is reported below.
    int id;
    // The labelled block acts as a single exit for failure: any break skips the constructor call
    // and falls through to the error code after it, while success returns from inside the block.
    missingId: {
      // The ID is stored before each lookup so that, on a break, id still names the view that was
      // not found and the error message reports the right one.
      id = R.id.arrow_feedback;
      // findChildViewById searches the descendants under rootView; its generic return is assigned
      // to the declared type, so a view with the right ID but wrong class fails with
      // ClassCastException here, not with the missing-view error.
      ImageView arrowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (arrowFeedback == null) {
        break missingId;
      }

      id = R.id.arrow_image_size;
      ImageView arrowImageSize = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageSize == null) {
        break missingId;
      }

      id = R.id.arrow_lang;
      ImageView arrowLang = ViewBindings.findChildViewById(rootView, id);
      if (arrowLang == null) {
        break missingId;
      }

      id = R.id.arrow_more_apps;
      ImageView arrowMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (arrowMoreApps == null) {
        break missingId;
      }

      id = R.id.arrow_privacy;
      ImageView arrowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (arrowPrivacy == null) {
        break missingId;
      }

      id = R.id.arrow_rate;
      ImageView arrowRate = ViewBindings.findChildViewById(rootView, id);
      if (arrowRate == null) {
        break missingId;
      }

      id = R.id.arrow_share;
      ImageView arrowShare = ViewBindings.findChildViewById(rootView, id);
      if (arrowShare == null) {
        break missingId;
      }

      id = R.id.arrow_theme;
      ImageView arrowTheme = ViewBindings.findChildViewById(rootView, id);
      if (arrowTheme == null) {
        break missingId;
      }

      id = R.id.arrow_tool_order;
      ImageView arrowToolOrder = ViewBindings.findChildViewById(rootView, id);
      if (arrowToolOrder == null) {
        break missingId;
      }

      // Lookups stop at the first absent view, so with several views missing only the earliest in
      // this order is reported; for example, if both auto_save_label and version_label were
      // absent, the message names auto_save_label and version_label is never searched.
      id = R.id.auto_save_label;
      TextView autoSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveLabel == null) {
        break missingId;
      }

      // Found the same way as the labels; a missing auto_save_switch stops binding even though all
      // nine arrow images above were found.
      id = R.id.auto_save_switch;
      SwitchCompat autoSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      id = R.id.autosave_desc_label;
      TextView autosaveDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (autosaveDescLabel == null) {
        break missingId;
      }

      id = R.id.enable_landscape_label;
      TextView enableLandscapeLabel = ViewBindings.findChildViewById(rootView, id);
      if (enableLandscapeLabel == null) {
        break missingId;
      }

      id = R.id.feedback_desc_label;
      TextView feedbackDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescLabel == null) {
        break missingId;
      }

      id = R.id.feedback_label;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.image_feedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.image_language;
      ImageView imageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguage == null) {
        break missingId;
      }

      id = R.id.image_more_apps;
      ImageView imageMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreApps == null) {
        break missingId;
      }

      id = R.id.image_privacy_icon;
      ImageView imagePrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivacyIcon == null) {
        break missingId;
      }

      id = R.id.image_rate;
      ImageView imageRate = ViewBindings.findChildViewById(rootView, id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_size_desc_label;
      TextView imageSizeDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeDescLabel == null) {
        break missingId;
      }

      id = R.id.image_size_label;
      TextView imageSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeLabel == null) {
        break missingId;
      }

      id = R.id.image_theme;
      ImageView imageTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme == null) {
        break missingId;
      }

      id = R.id.image_version;
      ImageView imageVersion = ViewBindings.findChildViewById(rootView, id);
      if (imageVersion == null) {
        break missingId;
      }

      // Unlike the earlier lookups, a failure here comes after twenty-six views were already
      // found; those references are dropped with the block and no partial binding escapes.
      id = R.id.landscape_switch;
      SwitchCompat landscapeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSwitch == null) {
        break missingId;
      }

      id = R.id.lang_desc_label;
      TextView langDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (langDescLabel == null) {
        break missingId;
      }

      id = R.id.lang_label;
      TextView langLabel = ViewBindings.findChildViewById(rootView, id);
      if (langLabel == null) {
        break missingId;
      }

      // The container layouts are checked after all the leaf views, so a layout missing its own
      // row container is only reported once every label and image before it has passed.
      id = R.id.layout_autosave;
      ConstraintLayout layoutAutosave = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutosave == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      ConstraintLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_image_size;
      ConstraintLayout layoutImageSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageSize == null) {
        break missingId;
      }

      id = R.id.layout_language;
      ConstraintLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_more_apps;
      ConstraintLayout layoutMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreApps == null) {
        break missingId;
      }

      id = R.id.layout_orientation;
      ConstraintLayout layoutOrientation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrientation == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      ConstraintLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      ConstraintLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_theme;
      ConstraintLayout layoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      id = R.id.layout_tool_order;
      ConstraintLayout layoutToolOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolOrder == null) {
        break missingId;
      }

      id = R.id.layout_version;
      ConstraintLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.more_apps_label;
      TextView moreAppsLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsLabel == null) {
        break missingId;
      }

      id = R.id.privacy_desc_label;
      TextView privacyDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescLabel == null) {
        break missingId;
      }

      id = R.id.privacy_label;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.rate_desc_label;
      TextView rateDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateDescLabel == null) {
        break missingId;
      }

      id = R.id.rate_label;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.share_desc_label;
      TextView shareDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareDescLabel == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.theme_desc_label;
      TextView themeDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeDescLabel == null) {
        break missingId;
      }

      id = R.id.theme_label;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.tool_order_desc_label;
      TextView toolOrderDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolOrderDescLabel == null) {
        break missingId;
      }

      id = R.id.tool_order_label;
      TextView toolOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolOrderLabel == null) {
        break missingId;
      }

      id = R.id.version_desc_label;
      TextView versionDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionDescLabel == null) {
        break missingId;
      }

      // The last required lookup; reaching past this check means all fifty-three views are
      // non-null and the constructor's non-null promise holds.
      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded, so a layout that is
      // both missing a view and rooted in another class reports the missing view first.
      return new FragmentSettingsBinding((NestedScrollView) rootView, arrowFeedback, arrowImageSize,
          arrowLang, arrowMoreApps, arrowPrivacy, arrowRate, arrowShare, arrowTheme,
          arrowToolOrder, autoSaveLabel, autoSaveSwitch, autosaveDescLabel, enableLandscapeLabel,
          feedbackDescLabel, feedbackLabel, imageFeedback, imageLanguage, imageMoreApps,
          imagePrivacyIcon, imageRate, imageShare, imageSizeDescLabel, imageSizeLabel, imageTheme,
          imageVersion, landscapeSwitch, langDescLabel, langLabel, layoutAutosave, layoutFeedback,
          layoutImageSize, layoutLanguage, layoutMoreApps, layoutOrientation, layoutPrivacy,
          layoutRate, layoutShare, layoutTheme, layoutToolOrder, layoutVersion, moreAppsLabel,
          privacyDescLabel, privacyLabel, rateDescLabel, rateLabel, shareDescLabel, shareLabel,
          themeDescLabel, themeLabel, toolOrderDescLabel, toolOrderLabel, versionDescLabel,
          versionLabel);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name in package:type/entry form, so the message names the view rather than giving a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal the missing view, so callers see the same exception type
    // as if a required field had been left null; the concatenated name ends with the view's entry,
    // such as arrow_lang.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
