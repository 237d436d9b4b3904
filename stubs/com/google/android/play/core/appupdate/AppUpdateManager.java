// Stand-in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate.AppUpdateManager); no update until a test offers one.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppUpdateManager {
    // The store's update screen, started for a result as the real flow is.
    private static final String UPDATE_FLOW_ACTION = "com.google.android.play.core.appupdate.UPDATE_FLOW";

    private static final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<Integer> startedFlows = new CopyOnWriteArrayList<>();
    private static volatile AppUpdateInfo updateInfo = new AppUpdateInfo(0, 1, false);
    private static volatile int completedUpdates;

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(updateInfo);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    // The result reaches the activity's onActivityResult with requestCode.
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        if ((info.updateAvailability() != 2 && info.updateAvailability() != 3) || !info.isUpdateTypeAllowed(updateType)) {
            return false;
        }
        activity.startActivityForResult(new Intent(UPDATE_FLOW_ACTION)
                .putExtra("versionCode", info.availableVersionCode())
                .putExtra("updateType", updateType), requestCode);
        startedFlows.add(requestCode);
        return true;
    }

    // The app would restart into the new version.
    public Task<Void> completeUpdate() {
        completedUpdates++;
        return new Task<>(null);
    }

    // Test hook: the store offers this version (availability 2 = available, 3 = in progress).
    public static void testOfferUpdate(int versionCode, int availability, boolean flexibleAllowed) {
        updateInfo = new AppUpdateInfo(versionCode, availability, flexibleAllowed);
    }

    // Test hook: the download reports this install status (4 installed, 6 canceled, 11 downloaded, ...) to the registered listeners.
    public static void testPostInstallState(int installStatus) {
        InstallState state = new InstallState(installStatus);
        for (InstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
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
        updateInfo = new AppUpdateInfo(0, 1, false);
        listeners.clear();
        startedFlows.clear();
        completedUpdates = 0;
    }
}
