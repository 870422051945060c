/*
 * Holds typed references to the views of the fragment_home_screen layout, so callers reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the inflate
 * overloads, which always pass the new root to bind, or hands an already inflated root straight to
 * bind. bind resolves every required child by its R.id and stops at the first one it cannot find.
 * Only when all sixty-one children are present does it build the object through the private
 * constructor. Every field is final, so a binding always reflects the one view tree it was bound
 * to, and a new tree needs a new binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so code that expects that interface can ask for the root through getRoot.
 * Instances exist only through bind, because the constructor is private and both inflate overloads
 * end in bind.
 */
public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept as a NestedScrollView. bind casts the view it is given
   * to this type, so the root passed to bind must be a NestedScrollView. The field is private and
   * is exposed only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accessibilityButtonSettings;

  /**
   * Typed as SwitchCompat, so bind's lookup for this ID casts the found view to SwitchCompat. The
   * layout must declare a SwitchCompat or a subclass here, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat accessibilityButtonSwitch;

  @NonNull
  public final TextView arrowFaqButton;

  @NonNull
  public final TextView arrowFloatingButtonSettings;

  @NonNull
  public final TextView arrowSettingsButton;

  @NonNull
  public final TextView currentAccessibilityScrollMode;

  @NonNull
  public final TextView currentShakeSens;

  @NonNull
  public final TextView faqButton;

  /**
   * Declared as plain View, so bind accepts any view class under this ID. Only the View API is
   * available through this field. The other separator and divider fields are declared the same
   * way.
   */
  @NonNull
  public final View faqSeparator;

  @NonNull
  public final TextView fileExcludeStatusBarButton;

  @NonNull
  public final TextView fileFormatButton;

  @NonNull
  public final View fileFormatSeparator;

  @NonNull
  public final TextView filePrefixButton;

  @NonNull
  public final View filePrefixSeparator;

  @NonNull
  public final TextView fileQualityButton;

  @NonNull
  public final View fileQualitySeparator;

  /**
   * Typed as MaterialCardView; bind's lookup casts to that class. The same holds for the other
   * container fields and for imageFileSettingsContainer, whose name starts with "image" but whose
   * type is still MaterialCardView.
   */
  @NonNull
  public final MaterialCardView floatingButtonContainer;

  @NonNull
  public final TextView floatingButtonSettings;

  @NonNull
  public final SwitchCompat floatingButtonSwitch;

  @NonNull
  public final ImageView imageAccessibilityButton;

  @NonNull
  public final ImageView imageFaqIcon;

  @NonNull
  public final ImageView imageFilePrefix;

  @NonNull
  public final ImageView imageFileQuality;

  /**
   * Despite the image prefix, this is a MaterialCardView rather than an ImageView. Code that
   * treats it as an image would not compile against this field.
   */
  @NonNull
  public final MaterialCardView imageFileSettingsContainer;

  @NonNull
  public final ImageView imageFileSettingsIconButton;

  @NonNull
  public final ImageView imageFloatingButton;

  @NonNull
  public final ImageView imageMenuIconButton;

  @NonNull
  public final ImageView imageScreenCapture;

  @NonNull
  public final ImageView imageSettingsIcon;

  @NonNull
  public final ImageView imageShakeButton;

  @NonNull
  public final ImageView imageSoundButton;

  @NonNull
  public final ImageView imageStartupButton;

  @NonNull
  public final TextView labelAccessibilityButton;

  @NonNull
  public final TextView labelAccessibilityButtonDesc;

  @NonNull
  public final TextView labelExcludeStatusBar;

  @NonNull
  public final TextView labelFileFormat;

  @NonNull
  public final TextView labelFilePrefix;

  @NonNull
  public final TextView labelFileQuality;

  @NonNull
  public final TextView labelFloatingButton;

  @NonNull
  public final TextView labelFloatingButtonDesc;

  @NonNull
  public final TextView labelMenuButtonDesc;

  @NonNull
  public final TextView labelMenuIconButton;

  @NonNull
  public final TextView labelScreenCapture;

  @NonNull
  public final TextView labelScreenCaptureDesc;

  @NonNull
  public final TextView labelShakeButton;

  @NonNull
  public final TextView labelShakeButtonDesc;

  @NonNull
  public final TextView labelSoundButton;

  @NonNull
  public final TextView labelStartupButton;

  @NonNull
  public final SwitchCompat menuButtonSwitch;

  @NonNull
  public final MaterialCardView screenCaptureContainer;

  @NonNull
  public final SwitchCompat screenCaptureSwitch;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final View shakeAndAccessibilityDivider;

  @NonNull
  public final TextView shakeButtonSettings;

  @NonNull
  public final SwitchCompat shakeButtonSwitch;

  @NonNull
  public final MaterialCardView shakeToCaptureContainer;

  @NonNull
  public final SwitchCompat soundButtonSwitch;

  @NonNull
  public final MaterialCardView soundNotificationsStartupContainer;

  @NonNull
  public final SwitchCompat startupButtonSwitch;

  /**
   * Private, so a binding always comes from bind, which has already confirmed that every argument
   * is non-null. The parameter order matches the argument order of the single call in bind. Adding
   * or removing a view means changing the field list, this parameter list and that call together.
   */
  private FragmentHomeScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accessibilityButtonSettings,
      @NonNull SwitchCompat accessibilityButtonSwitch, @NonNull TextView arrowFaqButton,
      @NonNull TextView arrowFloatingButtonSettings, @NonNull TextView arrowSettingsButton,
      @NonNull TextView currentAccessibilityScrollMode, @NonNull TextView currentShakeSens,
      @NonNull TextView faqButton, @NonNull View faqSeparator,
      @NonNull TextView fileExcludeStatusBarButton, @NonNull TextView fileFormatButton,
      @NonNull View fileFormatSeparator, @NonNull TextView filePrefixButton,
      @NonNull View filePrefixSeparator, @NonNull TextView fileQualityButton,
      @NonNull View fileQualitySeparator, @NonNull MaterialCardView floatingButtonContainer,
      @NonNull TextView floatingButtonSettings, @NonNull SwitchCompat floatingButtonSwitch,
      @NonNull ImageView imageAccessibilityButton, @NonNull ImageView imageFaqIcon,
      @NonNull ImageView imageFilePrefix, @NonNull ImageView imageFileQuality,
      @NonNull MaterialCardView imageFileSettingsContainer,
      @NonNull ImageView imageFileSettingsIconButton, @NonNull ImageView imageFloatingButton,
      @NonNull ImageView imageMenuIconButton, @NonNull ImageView imageScreenCapture,
      @NonNull ImageView imageSettingsIcon, @NonNull ImageView imageShakeButton,
      @NonNull ImageView imageSoundButton, @NonNull ImageView imageStartupButton,
      @NonNull TextView labelAccessibilityButton,
      @NonNull TextView labelAccessibilityButtonDesc, @NonNull TextView labelExcludeStatusBar,
      @NonNull TextView labelFileFormat, @NonNull TextView labelFilePrefix,
      @NonNull TextView labelFileQuality, @NonNull TextView labelFloatingButton,
      @NonNull TextView labelFloatingButtonDesc, @NonNull TextView labelMenuButtonDesc,
      @NonNull TextView labelMenuIconButton, @NonNull TextView labelScreenCapture,
      @NonNull TextView labelScreenCaptureDesc, @NonNull TextView labelShakeButton,
      @NonNull TextView labelShakeButtonDesc, @NonNull TextView labelSoundButton,
      @NonNull TextView labelStartupButton, @NonNull SwitchCompat menuButtonSwitch,
      @NonNull MaterialCardView screenCaptureContainer,
      @NonNull SwitchCompat screenCaptureSwitch, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull TextView settingsButton,
      @NonNull View shakeAndAccessibilityDivider, @NonNull TextView shakeButtonSettings,
      @NonNull SwitchCompat shakeButtonSwitch,
      @NonNull MaterialCardView shakeToCaptureContainer,
      @NonNull SwitchCompat soundButtonSwitch,
      @NonNull MaterialCardView soundNotificationsStartupContainer,
      @NonNull SwitchCompat startupButtonSwitch) {
    // The assignments only copy references. Nothing is validated here, because bind has already
    // done all lookups and null checks before calling.
    this.rootView = rootView;
    this.accessibilityButtonSettings = accessibilityButtonSettings;
    this.accessibilityButtonSwitch = accessibilityButtonSwitch;
    this.arrowFaqButton = arrowFaqButton;
    this.arrowFloatingButtonSettings = arrowFloatingButtonSettings;
    this.arrowSettingsButton = arrowSettingsButton;
    this.currentAccessibilityScrollMode = currentAccessibilityScrollMode;
    this.currentShakeSens = currentShakeSens;
    this.faqButton = faqButton;
    this.faqSeparator = faqSeparator;
    this.fileExcludeStatusBarButton = fileExcludeStatusBarButton;
    this.fileFormatButton = fileFormatButton;
    this.fileFormatSeparator = fileFormatSeparator;
    this.filePrefixButton = filePrefixButton;
    this.filePrefixSeparator = filePrefixSeparator;
    this.fileQualityButton = fileQualityButton;
    this.fileQualitySeparator = fileQualitySeparator;
    this.floatingButtonContainer = floatingButtonContainer;
    this.floatingButtonSettings = floatingButtonSettings;
    this.floatingButtonSwitch = floatingButtonSwitch;
    this.imageAccessibilityButton = imageAccessibilityButton;
    this.imageFaqIcon = imageFaqIcon;
    this.imageFilePrefix = imageFilePrefix;
    this.imageFileQuality = imageFileQuality;
    this.imageFileSettingsContainer = imageFileSettingsContainer;
    this.imageFileSettingsIconButton = imageFileSettingsIconButton;
    this.imageFloatingButton = imageFloatingButton;
    this.imageMenuIconButton = imageMenuIconButton;
    this.imageScreenCapture = imageScreenCapture;
    this.imageSettingsIcon = imageSettingsIcon;
    this.imageShakeButton = imageShakeButton;
    this.imageSoundButton = imageSoundButton;
    this.imageStartupButton = imageStartupButton;
    this.labelAccessibilityButton = labelAccessibilityButton;
    this.labelAccessibilityButtonDesc = labelAccessibilityButtonDesc;
    this.labelExcludeStatusBar = labelExcludeStatusBar;
    this.labelFileFormat = labelFileFormat;
    this.labelFilePrefix = labelFilePrefix;
    this.labelFileQuality = labelFileQuality;
    this.labelFloatingButton = labelFloatingButton;
    this.labelFloatingButtonDesc = labelFloatingButtonDesc;
    this.labelMenuButtonDesc = labelMenuButtonDesc;
    this.labelMenuIconButton = labelMenuIconButton;
    this.labelScreenCapture = labelScreenCapture;
    this.labelScreenCaptureDesc = labelScreenCaptureDesc;
    this.labelShakeButton = labelShakeButton;
    this.labelShakeButtonDesc = labelShakeButtonDesc;
    this.labelSoundButton = labelSoundButton;
    this.labelStartupButton = labelStartupButton;
    this.menuButtonSwitch = menuButtonSwitch;
    this.screenCaptureContainer = screenCaptureContainer;
    this.screenCaptureSwitch = screenCaptureSwitch;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.settingsButton = settingsButton;
    this.shakeAndAccessibilityDivider = shakeAndAccessibilityDivider;
    this.shakeButtonSettings = shakeButtonSettings;
    this.shakeButtonSwitch = shakeButtonSwitch;
    this.shakeToCaptureContainer = shakeToCaptureContainer;
    this.soundButtonSwitch = soundButtonSwitch;
    this.soundNotificationsStartupContainer = soundNotificationsStartupContainer;
    this.startupButtonSwitch = startupButtonSwitch;
  }

  /**
   * Returns the same NestedScrollView instance that bind received, narrowed from View. A fragment
   * can therefore return this value from its view-creation step and still get the scroll-view type
   * through the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a layout with no parent. It delegates with a null parent and
   * attachToParent set to false, so the root is never added to any container. The inflater then
   * has no parent from which to build layout parameters for the root.
   */
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the new root is added to it with addView. When attachToParent is false, a null parent
   * is accepted and only affects how the inflater treats the root's layout parameters.
   */
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach argument, even when the caller asked to attach.
    // With true, LayoutInflater returns the parent instead of the layout's own root, and bind
    // would then receive the wrong view and fail its NestedScrollView cast. Attaching is done by
    // hand on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      // Adds the fully inflated root as the last child of parent, giving the same end result as
      // attaching during inflation while root still refers to the layout's top view.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only after the root is
    // already in parent. The exception from bind leaves that added view in place.
    return bind(root);
  }

  /**
   * Checks every required child of rootView and returns a binding only when all of them exist.
   * Otherwise it throws NullPointerException naming the first missing ID. It can also throw
   * ClassCastException if a found view does not have the declared type, or if rootView itself is
   * not a NestedScrollView.
   */
  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block serves as a single failure exit: each break jumps past the constructor call
    // to the error lines at the end. Success leaves only through the return inside the block, so
    // the lines after the block run only on a missing view.
    missingId: {
      // id is updated before each lookup so that, when a break happens, id still holds the ID that
      // failed. If accessibility_button_settings is absent, the loop stops here and the error
      // message names that resource.
      id = R.id.accessibility_button_settings;
      // findChildViewById searches rootView's descendants for the ID and returns a generic View
      // subtype. The target type comes from the variable, so a mismatched layout view surfaces as
      // ClassCastException here, not as a null.
      TextView accessibilityButtonSettings = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout lacks this ID under rootView. Leaving the block here skips
      // every later lookup, so only the first missing view is ever reported.
      if (accessibilityButtonSettings == null) {
        break missingId;
      }

      // The lookups follow the field order, so that order decides which missing view gets named
      // when several are absent. If both accessibility_button_switch and faq_button are missing,
      // only accessibility_button_switch appears in the message.
      id = R.id.accessibility_button_switch;
      SwitchCompat accessibilityButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityButtonSwitch == null) {
        break missingId;
      }

      id = R.id.arrow_faq_button;
      TextView arrowFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowFaqButton == null) {
        break missingId;
      }

      id = R.id.arrow_floating_button_settings;
      TextView arrowFloatingButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (arrowFloatingButtonSettings == null) {
        break missingId;
      }

      id = R.id.arrow_settings_button;
      TextView arrowSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowSettingsButton == null) {
        break missingId;
      }

      id = R.id.current_accessibility_scroll_mode;
      TextView currentAccessibilityScrollMode = ViewBindings.findChildViewById(rootView, id);
      if (currentAccessibilityScrollMode == null) {
        break missingId;
      }

      id = R.id.current_shake_sens;
      TextView currentShakeSens = ViewBindings.findChildViewById(rootView, id);
      if (currentShakeSens == null) {
        break missingId;
      }

      id = R.id.faq_button;
      TextView faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      // The variable is plain View, so any view class the layout puts under faq_separator is
      // accepted without a cast failure.
      id = R.id.faq_separator;
      View faqSeparator = ViewBindings.findChildViewById(rootView, id);
      if (faqSeparator == null) {
        break missingId;
      }

      id = R.id.file_exclude_status_bar_button;
      TextView fileExcludeStatusBarButton = ViewBindings.findChildViewById(rootView, id);
      if (fileExcludeStatusBarButton == null) {
        break missingId;
      }

      id = R.id.file_format_button;
      TextView fileFormatButton = ViewBindings.findChildViewById(rootView, id);
      if (fileFormatButton == null) {
        break missingId;
      }

      id = R.id.file_format_separator;
      View fileFormatSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fileFormatSeparator == null) {
        break missingId;
      }

      id = R.id.file_prefix_button;
      TextView filePrefixButton = ViewBindings.findChildViewById(rootView, id);
      if (filePrefixButton == null) {
        break missingId;
      }

      id = R.id.file_prefix_separator;
      View filePrefixSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filePrefixSeparator == null) {
        break missingId;
      }

      id = R.id.file_quality_button;
      TextView fileQualityButton = ViewBindings.findChildViewById(rootView, id);
      if (fileQualityButton == null) {
        break missingId;
      }

      id = R.id.file_quality_separator;
      View fileQualitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (fileQualitySeparator == null) {
        break missingId;
      }

      // Looked up as MaterialCardView. If the layout has a view with this ID of a different class,
      // bind fails at this assignment rather than reporting a missing view.
      id = R.id.floating_button_container;
      MaterialCardView floatingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonContainer == null) {
        break missingId;
      }

      id = R.id.floating_button_settings;
      TextView floatingButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonSettings == null) {
        break missingId;
      }

      id = R.id.floating_button_switch;
      SwitchCompat floatingButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonSwitch == null) {
        break missingId;
      }

      id = R.id.image_accessibility_button;
      ImageView imageAccessibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (imageAccessibilityButton == null) {
        break missingId;
      }

      id = R.id.image_faq_icon;
      ImageView imageFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageFaqIcon == null) {
        break missingId;
      }

      id = R.id.image_file_prefix;
      ImageView imageFilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (imageFilePrefix == null) {
        break missingId;
      }

      id = R.id.image_file_quality;
      ImageView imageFileQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageFileQuality == null) {
        break missingId;
      }

      // The lookup casts to MaterialCardView even though the field name begins with image,
      // matching the field's declared type.
      id = R.id.image_file_settings_container;
      MaterialCardView imageFileSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageFileSettingsContainer == null) {
        break missingId;
      }

      id = R.id.image_file_settings_icon_button;
      ImageView imageFileSettingsIconButton = ViewBindings.findChildViewById(rootView, id);
      if (imageFileSettingsIconButton == null) {
        break missingId;
      }

      id = R.id.image_floating_button;
      ImageView imageFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (imageFloatingButton == null) {
        break missingId;
      }

      id = R.id.image_menu_icon_button;
      ImageView imageMenuIconButton = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuIconButton == null) {
        break missingId;
      }

      id = R.id.image_screen_capture;
      ImageView imageScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (imageScreenCapture == null) {
        break missingId;
      }

      id = R.id.image_settings_icon;
      ImageView imageSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsIcon == null) {
        break missingId;
      }

      id = R.id.image_shake_button;
      ImageView imageShakeButton = ViewBindings.findChildViewById(rootView, id);
      if (imageShakeButton == null) {
        break missingId;
      }

      id = R.id.image_sound_button;
      ImageView imageSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSoundButton == null) {
        break missingId;
      }

      id = R.id.image_startup_button;
      ImageView imageStartupButton = ViewBindings.findChildViewById(rootView, id);
      if (imageStartupButton == null) {
        break missingId;
      }

      // From here the label_ lookups are all TextView. A label replaced in the layout by a
      // non-TextView class would throw ClassCastException at its own line.
      id = R.id.label_accessibility_button;
      TextView labelAccessibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (labelAccessibilityButton == null) {
        break missingId;
      }

      id = R.id.label_accessibility_button_desc;
      TextView labelAccessibilityButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelAccessibilityButtonDesc == null) {
        break missingId;
      }

      id = R.id.label_exclude_status_bar;
      TextView labelExcludeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (labelExcludeStatusBar == null) {
        break missingId;
      }

      id = R.id.label_file_format;
      TextView labelFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (labelFileFormat == null) {
        break missingId;
      }

      id = R.id.label_file_prefix;
      TextView labelFilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (labelFilePrefix == null) {
        break missingId;
      }

      id = R.id.label_file_quality;
      TextView labelFileQuality = ViewBindings.findChildViewById(rootView, id);
      if (labelFileQuality == null) {
        break missingId;
      }

      id = R.id.label_floating_button;
      TextView labelFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (labelFloatingButton == null) {
        break missingId;
      }

      id = R.id.label_floating_button_desc;
      TextView labelFloatingButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelFloatingButtonDesc == null) {
        break missingId;
      }

      id = R.id.label_menu_button_desc;
      TextView labelMenuButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuButtonDesc == null) {
        break missingId;
      }

      id = R.id.label_menu_icon_button;
      TextView labelMenuIconButton = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuIconButton == null) {
        break missingId;
      }

      id = R.id.label_screen_capture;
      TextView labelScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (labelScreenCapture == null) {
        break missingId;
      }

      id = R.id.label_screen_capture_desc;
      TextView labelScreenCaptureDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelScreenCaptureDesc == null) {
        break missingId;
      }

      id = R.id.label_shake_button;
      TextView labelShakeButton = ViewBindings.findChildViewById(rootView, id);
      if (labelShakeButton == null) {
        break missingId;
      }

      id = R.id.label_shake_button_desc;
      TextView labelShakeButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelShakeButtonDesc == null) {
        break missingId;
      }

      id = R.id.label_sound_button;
      TextView labelSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (labelSoundButton == null) {
        break missingId;
      }

      id = R.id.label_startup_button;
      TextView labelStartupButton = ViewBindings.findChildViewById(rootView, id);
      if (labelStartupButton == null) {
        break missingId;
      }

      // Switch lookups such as this one cast to SwitchCompat. A platform Switch under this ID
      // would fail the cast, because it is not a SwitchCompat.
      id = R.id.menu_button_switch;
      SwitchCompat menuButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonSwitch == null) {
        break missingId;
      }

      id = R.id.screen_capture_container;
      MaterialCardView screenCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptureContainer == null) {
        break missingId;
      }

      id = R.id.screen_capture_switch;
      SwitchCompat screenCaptureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptureSwitch == null) {
        break missingId;
      }

      // separator_one and separator_two are both required even though they are held only as View.
      // Removing either from the layout makes every bind call throw.
      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Typed as plain View, like the separators, so the divider's concrete class in the layout
      // does not matter to this lookup.
      id = R.id.shake_and_accessibility_divider;
      View shakeAndAccessibilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (shakeAndAccessibilityDivider == null) {
        break missingId;
      }

      id = R.id.shake_button_settings;
      TextView shakeButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (shakeButtonSettings == null) {
        break missingId;
      }

      id = R.id.shake_button_switch;
      SwitchCompat shakeButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeButtonSwitch == null) {
        break missingId;
      }

      id = R.id.shake_to_capture_container;
      MaterialCardView shakeToCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (shakeToCaptureContainer == null) {
        break missingId;
      }

      id = R.id.sound_button_switch;
      SwitchCompat soundButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundButtonSwitch == null) {
        break missingId;
      }

      // Another MaterialCardView lookup; like the other containers, it must be present and of that
      // class for bind to succeed.
      id = R.id.sound_notifications_startup_container;
      MaterialCardView soundNotificationsStartupContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationsStartupContainer == null) {
        break missingId;
      }

      // The last required lookup. Passing this check means all sixty-one children were found, so
      // the constructor call below runs with no null arguments.
      id = R.id.startup_button_switch;
      SwitchCompat startupButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startupButtonSwitch == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only after every child lookup succeeds. A root of
      // another type therefore fails here with ClassCastException, not with the missing-view
      // error, and only when all children exist. The argument order mirrors the constructor's
      // parameter list.
      return new FragmentHomeScreenBinding((NestedScrollView) rootView, accessibilityButtonSettings,
          accessibilityButtonSwitch, arrowFaqButton, arrowFloatingButtonSettings,
          arrowSettingsButton, currentAccessibilityScrollMode, currentShakeSens, faqButton,
          faqSeparator, fileExcludeStatusBarButton, fileFormatButton, fileFormatSeparator,
          filePrefixButton, filePrefixSeparator, fileQualityButton, fileQualitySeparator,
          floatingButtonContainer, floatingButtonSettings, floatingButtonSwitch,
          imageAccessibilityButton, imageFaqIcon, imageFilePrefix, imageFileQuality,
          imageFileSettingsContainer, imageFileSettingsIconButton, imageFloatingButton,
          imageMenuIconButton, imageScreenCapture, imageSettingsIcon, imageShakeButton,
          imageSoundButton, imageStartupButton, labelAccessibilityButton,
          labelAccessibilityButtonDesc, labelExcludeStatusBar, labelFileFormat, labelFilePrefix,
          labelFileQuality, labelFloatingButton, labelFloatingButtonDesc, labelMenuButtonDesc,
          labelMenuIconButton, labelScreenCapture, labelScreenCaptureDesc, labelShakeButton,
          labelShakeButtonDesc, labelSoundButton, labelStartupButton, menuButtonSwitch,
          screenCaptureContainer, screenCaptureSwitch, separatorOne, separatorTwo, settingsButton,
          shakeAndAccessibilityDivider, shakeButtonSettings, shakeButtonSwitch,
          shakeToCaptureContainer, soundButtonSwitch, soundNotificationsStartupContainer,
          startupButtonSwitch);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that integer into its full resource name, such as the package, type and entry for
    // faq_button, so the message is readable. If the ID somehow has no resource entry,
    // getResources throws its own not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so a caller sees which
    // required view the layout lacks instead of a later null dereference. concat joins the fixed
    // prefix with that name, which getResourceName always returns as a non-null string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
