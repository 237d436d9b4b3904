// Stand-in for Play Core's InstallState (com.google.android.play.core.install.InstallState); d() is installStatus().
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    // installStatus
    public int d() {
        return installStatus;
    }
}
