// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play.core.install.InstallStateUpdatedListener), obfuscated as com.google.android.play.core.install.b_2.
package com.google.android.play.core.install;

public interface b_2 extends InstallStateUpdatedListener {
}
