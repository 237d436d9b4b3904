// Stand-in for Play Core's AppUpdateInfo (com.google.android.play.core.appupdate.AppUpdateInfo).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final boolean flexibleAllowed;

    AppUpdateInfo(int availableVersionCode, int updateAvailability, boolean flexibleAllowed) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
    }

    // 1 not available, 2 available, 3 developer-triggered update in progress.
    public int updateAvailability() {
        return updateAvailability;
    }

    // Only the flexible type (0) can be allowed here.
    public boolean isUpdateTypeAllowed(int updateType) {
        return updateType == 0 && flexibleAllowed;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }
}
