// Stand-in for Crashlytics' AppSettingsData (com.google.firebase.crashlytics.internal.settings.model.AppSettingsData), obfuscated as com.google.firebase.crashlytics.d.m.i.a_2; used only as a type.
package com.google.firebase.crashlytics.d.m.i;

public class a_2 {
}
