package com.talvitia.magnify;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.Lazy;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewManager;

/**
 * Does the host's part for the app under Robolectric: the device's back camera, the compositor's
 * SurfaceTexture for the preview, and the user's answer to the permission prompt.
 */
public final class MagnifyHost {
    private MagnifyHost() {
    }

    /** Adds a back camera with a 4:3 sensor and 4x digital zoom. */
    public static void addBackCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(2048, 1536)).addOutputSize(new Size(1280, 960)).build());
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    /**
     * A new process: the manifest's content provider, which the system creates before the app
     * runs and Robolectric leaves out, and the app's process-wide state as a new process has it.
     */
    public static void boot() {
        Robolectric.setupContentProvider(com.talvitia.magnify.lib.global.MagnifyContextProviderInit.class);
        // A new process holds no injector yet.
        com.talvitia.magnify.di.ComponentProvider.INSTANCE.reset();
        PremiumBilling.INSTANCE.setConnected(false);
        PremiumBilling.INSTANCE.setRetrying(false);
        org.robolectric.util.ReflectionHelpers.setStaticField(PremiumBilling.class, "retryCount", 0);
    }

    /** A fresh install in a new process, on a device with a back camera and a store that holds nothing. */
    public static void freshInstall() {
        // The last test's process ends: its background threads stop, so none of its camera
        // callbacks reach this one.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                looper.quit();
            }
        }
        boot();
        com.talvitia.magnify.prefs.PreferencesHolder.INSTANCE.getPreferences().edit().clear().commit();
        // PromptLog holds on to the preferences of the sandbox's first application; clear those.
        Lazy promptLog = org.robolectric.util.ReflectionHelpers.getStaticField(AppUpdateController.PromptLog.class, "prefsLazy");
        ((android.content.SharedPreferences) promptLog.getValue()).edit().clear().commit();
        RecordingCamera.reset();
        com.android.billingclient.api.BillingClient.testReset();
        com.google.firebase.analytics.FirebaseAnalytics.testReset();
        AppUpdateManager.testReset();
        ReviewManager.testReset();
        addBackCamera();
    }

    /** Starts the launcher activity and follows it to the activity it forwards to. */
    public static ActivityController<LandingActivity> start() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class, next).setup();
        idle();
        return landing;
    }

    /** Hands the preview a SurfaceTexture, as the compositor would once the view is laid out. */
    public static void feedSurface(Activity activity) {
        handSurface(activity);
        idle();
    }

    /** The same, without running on the loopers what it sets off. */
    public static void handSurface(Activity activity) {
        TextureView preview = find(activity.getWindow().getDecorView(), TextureView.class);
        if (preview == null || preview.isAvailable()) {
            return;
        }
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
    }

    /** Answers the app's last permission request as a user would with Allow or Deny. */
    public static boolean answerPermission(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // As the system's dispatch does, the request ends before the activity hears the answer.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return true;
    }

    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Runs what is due on the main looper and on the other loopers the app started. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown text views and buttons, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
