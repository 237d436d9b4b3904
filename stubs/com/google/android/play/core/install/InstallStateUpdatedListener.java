// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play.core.install.InstallStateUpdatedListener); a() is onStateUpdate().
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    // onStateUpdate
    void a(InstallState state);
}
