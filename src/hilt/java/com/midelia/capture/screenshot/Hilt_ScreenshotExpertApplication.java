/*
 * Supplies the application with its singleton dependency component and injects the application
 * object once at startup. The component manager wraps a supplier that builds the component, and
 * onCreate injects before the platform's onCreate runs.
 */
package com.midelia.capture.screenshot;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written equivalent of what Hilt 2.55 generates for @HiltAndroidApp ScreenshotExpertApplication. */
public abstract class Hilt_ScreenshotExpertApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so the application is injected at most once per instance, however
   * often it is called.
   */
  private boolean injected = false;

  /**
   * The supplier builds a singleton component whose application context module wraps this
   * instance; the manager decides when get is called.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerScreenshotExpertApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ScreenshotExpertApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so a subclass that calls super.onCreate already has its injected
    // fields set afterwards.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ScreenshotExpertApplication_GeneratedInjector) generatedComponent()).injectScreenshotExpertApplication(UnsafeCasts.<ScreenshotExpertApplication>unsafeCast(this));
    }
  }
}
