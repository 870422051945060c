/*
 * Builds the application's dependency-injection tree from one Dagger root component and its nested
 * subcomponents. Each builder module at the end is installed in one parent's module list and names
 * its child through the subcomponents attribute. That gives SingletonC over ActivityRetainedC and
 * ServiceC, ActivityRetainedC over ActivityC and ViewModelC, ActivityC over FragmentC and ViewC,
 * and FragmentC over ViewWithFragmentC. Bindings flow down only. Injector interfaces fix which
 * classes a level can fill, and entry points let framework managers pull a child's builder from
 * its parent.
 */
package com.midelia.capture.screenshot;

import com.midelia.capture.screenshot.di.AppModule;
import com.midelia.capture.screenshot.di.DataStoreModule;
import com.midelia.capture.screenshot.di.ShakeListenerModule;
import com.midelia.capture.screenshot.services.ScreenCaptureService_GeneratedInjector;
import com.midelia.capture.screenshot.ui.activities.MainActivityViewModel_HiltModules;
import com.midelia.capture.screenshot.ui.activities.MainActivity_GeneratedInjector;
import com.midelia.capture.screenshot.ui.activities.OnboardingActivity_GeneratedInjector;
import com.midelia.capture.screenshot.ui.activities.SplashActivity_GeneratedInjector;
import com.midelia.capture.screenshot.ui.base.ArgumentsVM_HiltModules;
import com.midelia.capture.screenshot.ui.base.FeatureFlagVM_HiltModules;
import com.midelia.capture.screenshot.ui.common.photo_picker_dialog.PhotoPickerDialog_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.collagephoto.CollagePhotoFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.collagephoto.CollageVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.collagephoto.SelectPhotoFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.CropFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.ExitConfirmationDialogFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.ExportPhotoDialogFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.ExportPhotoVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.SaveAndShareFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic.MosaicConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic.MosaicConfigVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.StickerFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM_HiltModules;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.adjust.TextAdjustConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border.TextBorderConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style.TextStyleConfigFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.mapcapture.MapCaptureFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCaptureFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCropFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCropVM_HiltModules;
import com.midelia.capture.screenshot.ui.home.HomeScreenFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.home.HomeViewmodel_HiltModules;
import com.midelia.capture.screenshot.ui.home.floating_button.FloatingButtonSettingsFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.home.floating_button.FloatingButtonSettingsViewModel_HiltModules;
import com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotsViewmodel_HiltModules;
import com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list.ScreenshotScreenFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.setting.presentation.SettingsFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.setting.presentation.SettingsViewModel_HiltModules;
import com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrderFragment_GeneratedInjector;
import com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrderVM_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds no state and only namespaces the nested types, whose annotations are what Dagger reads.
 */
public final class ScreenshotExpertApplication_HiltComponents {
  /**
   * Private, so the holder cannot be instantiated from outside; only its nested types are used.
   */
  private ScreenshotExpertApplication_HiltComponents() {
  }

  /**
   * Leaf component with no modules and no injectors, so its only bindings are those inherited from
   * FragmentC and the levels above it. It exists in the tree only because FragmentC installs
   * ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extends the framework builder type, so ViewWithFragmentCBuilderModule can alias it and
     * callers asking for ViewWithFragmentComponentBuilder receive this component's builder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Implements the twenty-five fragment injector interfaces, which gives it one members-injection
   * method per fragment; a fragment left off this list cannot be injected here. As a child of
   * ActivityC it sees activity, retained and singleton bindings. FragmentEntryPoint exposes the
   * default ViewModel factories, and the view-with-fragment entry point hands out the builder
   * bound by its one module.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements PhotoPickerDialog_GeneratedInjector,
      CollagePhotoFragment_GeneratedInjector,
      SelectPhotoFragment_GeneratedInjector,
      EditorFragment_GeneratedInjector,
      CropFragment_GeneratedInjector,
      ExitConfirmationDialogFragment_GeneratedInjector,
      DrawConfigFragment_GeneratedInjector,
      ExportPhotoDialogFragment_GeneratedInjector,
      SaveAndShareFragment_GeneratedInjector,
      MosaicConfigFragment_GeneratedInjector,
      PhotoConfigFragment_GeneratedInjector,
      SpotlightConfigFragment_GeneratedInjector,
      StickerFragment_GeneratedInjector,
      TextConfigFragment_GeneratedInjector,
      TextAdjustConfigFragment_GeneratedInjector,
      TextBorderConfigFragment_GeneratedInjector,
      TextStyleConfigFragment_GeneratedInjector,
      MapCaptureFragment_GeneratedInjector,
      WebCaptureFragment_GeneratedInjector,
      WebCropFragment_GeneratedInjector,
      HomeScreenFragment_GeneratedInjector,
      FloatingButtonSettingsFragment_GeneratedInjector,
      ScreenshotScreenFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ToolsOrderFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentCBuilderModule binds this builder to FragmentComponentBuilder inside ActivityC, so
     * it is what ActivityC's FragmentComponentBuilderEntryPoint returns.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component whose parent is ActivityC; it adds no modules or injectors and exposes only
   * what ActivityC and its ancestors bind.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule aliases this to ViewComponentBuilder, and ActivityC's
     * ViewComponentBuilderEntryPoint hands it out.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, so ViewModels can receive retained and singleton bindings but
   * never activity or fragment ones. Each BindsModule contributes one ViewModel's binding. The
   * seventeen listed here match, one for one, the seventeen KeyModules on ActivityRetainedC, and a
   * new ViewModel needs an entry in both lists. The order within the array means nothing to
   * Dagger.
   */
  @Subcomponent(
      modules = {
          ArgumentsVM_HiltModules.BindsModule.class,
          CollageVM_HiltModules.BindsModule.class,
          DrawConfigVM_HiltModules.BindsModule.class,
          EditorVM_HiltModules.BindsModule.class,
          ExportPhotoVM_HiltModules.BindsModule.class,
          FeatureFlagVM_HiltModules.BindsModule.class,
          FloatingButtonSettingsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewmodel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MosaicConfigVM_HiltModules.BindsModule.class,
          PhotoConfigVM_HiltModules.BindsModule.class,
          ScreenshotsViewmodel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SpotlightConfigVM_HiltModules.BindsModule.class,
          TextConfigVM_HiltModules.BindsModule.class,
          ToolsOrderVM_HiltModules.BindsModule.class,
          WebCropVM_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule, installed in ActivityRetainedC, binds this builder to
    // ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that can inject the three activities whose injector interfaces it
   * implements. Its two builder modules make FragmentC and ViewC its children, and the matching
   * entry points let the fragment and view component managers fetch those builders. The
   * DefaultViewModelFactories module and the entry points serve activities that obtain ViewModels.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC returns this builder through ActivityComponentBuilderEntryPoint, after
    // ActivityCBuilderModule binds it to ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the root and each activity, holding the ViewModel KeyModules, the
   * retained-lifecycle and SavedStateHandle modules, and the builders for ActivityC and
   * ViewModelC. Because both of those are its children, anything bound here is reachable from both
   * the activity side and the ViewModel side.
   */
  @Subcomponent(
      modules = {
          ArgumentsVM_HiltModules.KeyModule.class,
          CollageVM_HiltModules.KeyModule.class,
          DrawConfigVM_HiltModules.KeyModule.class,
          EditorVM_HiltModules.KeyModule.class,
          ExportPhotoVM_HiltModules.KeyModule.class,
          FeatureFlagVM_HiltModules.KeyModule.class,
          FloatingButtonSettingsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewmodel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MosaicConfigVM_HiltModules.KeyModule.class,
          PhotoConfigVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ScreenshotsViewmodel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SpotlightConfigVM_HiltModules.KeyModule.class,
          TextConfigVM_HiltModules.KeyModule.class,
          ToolsOrderVM_HiltModules.KeyModule.class,
          WebCropVM_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this builder to ActivityRetainedComponentBuilder inside
    // SingletonC, and SingletonC's entry point hands it out.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Direct child of SingletonC with no modules of its own. It can inject only
   * ScreenCaptureService, and it sees singleton bindings but none from the activity branch.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ScreenCaptureService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceCBuilderModule aliases this to ServiceComponentBuilder, which SingletonC exposes
     * through ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ShakeListenerModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ScreenshotExpertApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed only in FragmentC, which makes ViewWithFragmentC its child; listing it in another
   * component would reparent that subcomponent.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child and lets ActivityC inject
   * FragmentC.Builder.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * ActivityC answers requests for FragmentComponentBuilder with FragmentC's builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC is FragmentC's sibling and cannot reach fragment
   * bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Maps requests for ViewComponentBuilder onto ViewC's builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so ViewModelC is a sibling of ActivityC
   * and sees no activity or fragment bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Supplies ViewModelC's builder wherever ViewModelComponentBuilder is requested in
     * ActivityRetainedC or its children.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Backs ActivityComponentBuilder, the type ActivityRetainedC's entry point returns.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which attaches ActivityRetainedC directly under the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Gives SingletonC an ActivityRetainedComponentBuilder backed by ActivityRetainedC's builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs off the root beside ActivityRetainedC.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Backs the ServiceComponentBuilder that SingletonC's ServiceComponentBuilderEntryPoint
     * returns.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
