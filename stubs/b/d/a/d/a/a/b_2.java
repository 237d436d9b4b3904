// Stand-in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate.AppUpdateManager), obfuscated as b.d.a.d.a.a.b_2; no update until a test offers one.
package b.d.a.d.a.a;

import android.app.Activity;
import android.content.Intent;

import b.d.a.d.a.g.e_2;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    // The store's update screen, started for a result as the real flow is.
    private static final String UPDATE_FLOW_ACTION = "b.d.a.d.a.a.UPDATE_FLOW";

    private static final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<Integer> startedFlows = new CopyOnWriteArrayList<>();
    private static volatile a_2 updateInfo = new a_2(0, 1, false);
    private static volatile int completedUpdates;

    b_2() {
    }

    // getAppUpdateInfo
    public e_2<a_2> a() {
        return new e_2<>(updateInfo);
    }

    // registerListener
    public void b(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    // unregisterListener
    public void d(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    // startUpdateFlowForResult: the result reaches the activity's onActivityResult with requestCode.
    public boolean c(a_2 info, int updateType, Activity activity, int requestCode) {
        if ((info.r() != 2 && info.r() != 3) || !info.n(updateType)) {
            return false;
        }
        activity.startActivityForResult(new Intent(UPDATE_FLOW_ACTION)
                .putExtra("versionCode", info.d())
                .putExtra("updateType", updateType), requestCode);
        startedFlows.add(requestCode);
        return true;
    }

    // completeUpdate: the app would restart into the new version.
    public e_2<Void> e() {
        completedUpdates++;
        return new e_2<>(null);
    }

    // Test hook: the store offers this version (availability 2 = available, 3 = in progress).
    public static void testOfferUpdate(int versionCode, int availability, boolean flexibleAllowed) {
        updateInfo = new a_2(versionCode, availability, flexibleAllowed);
    }

    // Test hook: the download reports this install status (4 installed, 6 canceled, 11 downloaded, ...) to the registered listeners.
    public static void testPostInstallState(int installStatus) {
        InstallState state = new InstallState(installStatus);
        for (InstallStateUpdatedListener listener : listeners) {
            listener.a(state);
        }
    }

    // Test hook: how many listeners are registered now.
    public static int testListenerCount() {
        return listeners.size();
    }

    // Test hook: request codes of the update flows started so far.
    public static List<Integer> testStartedFlows() {
        return new ArrayList<>(startedFlows);
    }

    // Test hook: how many times completeUpdate was called.
    public static int testCompletedUpdates() {
        return completedUpdates;
    }

    // Test hook: no update, no listener, nothing recorded.
    public static void testReset() {
        updateInfo = new a_2(0, 1, false);
        listeners.clear();
        startedFlows.clear();
        completedUpdates = 0;
    }
}
