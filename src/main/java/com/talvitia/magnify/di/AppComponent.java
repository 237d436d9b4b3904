/*
 * Component contract whose one method hands out a new MainInjector builder.
 */
package com.talvitia.magnify.di;

import com.talvitia.magnify.di.injection.MainInjector;

public interface AppComponent {
    MainInjector.Builder createBuilder();
}
