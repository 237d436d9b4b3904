/*
 * Supplies a MagnifyGlassPresenter by calling ConfigModule.createPresenter on every get, with no
 * caching of its own; AppComponentImpl wraps it in DoubleCheck.
 */
package com.talvitia.magnify.di.injection;

import com.talvitia.magnify.glass.MagnifyGlassPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterProvider implements Provider<MagnifyGlassPresenter> {
  private final ConfigModule module;

  public PresenterProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public MagnifyGlassPresenter get() {
    return providePresenter(module);
  }

  public static PresenterProvider create(ConfigModule module) {
    return new PresenterProvider(module);
  }

  public static MagnifyGlassPresenter providePresenter(ConfigModule instance) {
    // A null presenter from createPresenter fails here with this message instead of reaching
    // injection.
    return Preconditions.checkNotNull(instance.createPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
