/*
 * Constructs ArgumentsVM, which takes no dependencies. For that reason a single shared factory
 * from create() serves every request.
 */
package com.midelia.capture.screenshot.ui.base;

import dagger.internal.Factory;

public final class ArgumentsVM_Factory implements Factory<ArgumentsVM> {
  @Override
  public ArgumentsVM get() {
    // Each get() still returns a new view model.
    return newInstance();
  }

  public static ArgumentsVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArgumentsVM newInstance() {
    return new ArgumentsVM();
  }

  private static final class InstanceHolder {
    static final ArgumentsVM_Factory INSTANCE = new ArgumentsVM_Factory();
  }
}
