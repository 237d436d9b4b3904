/*
 * Contract for injecting a GlassController, plus a builder that takes a ConfigModule.
 */
package com.talvitia.magnify.di.injection;

import com.talvitia.magnify.glass.GlassController;

public interface MainInjector {

  void inject(GlassController controller);

  interface Builder {
    Builder setModule(ConfigModule configModule);
    MainInjector build();
  }
}
