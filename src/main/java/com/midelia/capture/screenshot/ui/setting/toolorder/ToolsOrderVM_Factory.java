/*
 * Creates ToolsOrderVM objects by resolving a PreferenceRepository from the stored provider and
 * passing it to the constructor through newInstance. The two create overloads differ only in the
 * provider type they accept.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ToolsOrderVM_Factory implements Factory<ToolsOrderVM> {
  private final Provider<PreferenceRepository> prefProvider;

  public ToolsOrderVM_Factory(Provider<PreferenceRepository> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public ToolsOrderVM get() {
    // The preference repository is fetched on every call; this class never holds its own copy.
    return newInstance(prefProvider.get());
  }

  public static ToolsOrderVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefProvider) {
    // Wraps the javax.inject provider into a Dagger Provider before storing it.
    return new ToolsOrderVM_Factory(Providers.asDaggerProvider(prefProvider));
  }

  public static ToolsOrderVM_Factory create(Provider<PreferenceRepository> prefProvider) {
    return new ToolsOrderVM_Factory(prefProvider);
  }

  public static ToolsOrderVM newInstance(PreferenceRepository pref) {
    return new ToolsOrderVM(pref);
  }
}
