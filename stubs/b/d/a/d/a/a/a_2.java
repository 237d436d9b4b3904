// Stand-in for Play Core's AppUpdateInfo (com.google.android.play.core.appupdate.AppUpdateInfo), obfuscated as b.d.a.d.a.a.a_2.
package b.d.a.d.a.a;

public final class a_2 {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final boolean flexibleAllowed;

    a_2(int availableVersionCode, int updateAvailability, boolean flexibleAllowed) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
    }

    // updateAvailability: 1 not available, 2 available, 3 developer-triggered update in progress.
    public int r() {
        return updateAvailability;
    }

    // isUpdateTypeAllowed: only the flexible type (0) can be allowed here.
    public boolean n(int updateType) {
        return updateType == 0 && flexibleAllowed;
    }

    // availableVersionCode
    public int d() {
        return availableVersionCode;
    }
}
