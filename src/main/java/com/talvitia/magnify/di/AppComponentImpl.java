/*
 * Wires the dependency graph by hand: createBuilder hands out a fresh builder, the builder must be
 * given a ConfigModule before build, and the resulting injector sets a MagnifyGlassPresenter into
 * each GlassController passed to inject.
 */
package com.talvitia.magnify.di;

import com.talvitia.magnify.di.injection.ConfigModule;
import com.talvitia.magnify.di.injection.MainInjector;
import com.talvitia.magnify.di.injection.PresenterProvider;
import com.talvitia.magnify.glass.GlassController;
import com.talvitia.magnify.glass.MagnifyGlassPresenter;
import com.talvitia.magnify.glass.PresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  private AppComponentImpl() {}
  
  /**
   * Each call returns a new component; AppComponentHolder calls this once and keeps the result.
   */
  public static AppComponent create() {
    return new AppComponentFactory().build();
  }
  
  @Override
  public MainInjector.Builder createBuilder() {
    return new MainInjectorBuilder();
  }
  
  public static final class AppComponentFactory {
    private AppComponentFactory() {}
    
    public AppComponent build() {
      return new AppComponentImpl();
    }
  }
  
  private final class MainInjectorBuilder implements MainInjector.Builder {
    private ConfigModule module;
    
    @Override
    public MainInjector build() {
      // Throws if neither setModule nor bindModule ran, so an injector never exists without its
      // module.
      Preconditions.checkBuilderRequirement(module, ConfigModule.class);
      return new MainInjectorImpl(module);
    }
    
    @Override
    public MainInjector.Builder setModule(ConfigModule module) {
      bindModule(module);
      return this;
    }
    
    public MainInjectorBuilder bindModule(ConfigModule module) {
      // A null module is rejected here, when it is set, not later at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  private final class MainInjectorImpl implements MainInjector {
    private Provider<MagnifyGlassPresenter> presenterProvider;
    
    private MainInjectorImpl(ConfigModule module) {
      initialize(module);
    }
    
    private void initialize(final ConfigModule module) {
      // DoubleCheck memoizes the provider, so this injector calls ConfigModule.createPresenter at
      // most once and every inject call reuses that one presenter.
      this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
    }
    
    @Override
    public void inject(GlassController controller) {
      injectMembers(controller);
    }
    
    private GlassController injectMembers(GlassController instance) {
      PresenterInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
