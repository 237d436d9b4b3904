// Stand-in for Crashlytics' Settings (com.google.firebase.crashlytics.internal.settings.model.Settings), obfuscated as com.google.firebase.crashlytics.d.m.i.d_2; used only as a type.
package com.google.firebase.crashlytics.d.m.i;

public interface d_2 {
}
