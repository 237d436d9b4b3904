/*
 * Gathers static camera helpers: a guarded-run wrapper and Camera2 capability queries. run hands
 * its arguments unchanged to SharedPreferencesExtKt.runSafely$default, and runAsync only adapts a
 * Unit-returning block to run. The capability checks read CameraCharacteristics keys and treat a
 * missing value as unsupported. isRawSupported first fetches the characteristics for the device's
 * id from CameraHelper.
 */
package com.talvitia.magnify.camera.api;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.StreamConfigurationMap;

import com.talvitia.magnify.preferences.ext.BuildVersionKt;
import com.talvitia.magnify.preferences.ext.SharedPreferencesExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Camera capability checks, and the guarded runners: both are SharedPreferencesExtKt.runSafely$default
 * (the block runs at once; a Throwable is swallowed and logged).
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    public static void run(String message, boolean silent, Function0 block, int mask, Object marker) {
        SharedPreferencesExtKt.runSafely$default(message, silent, block, mask, marker);
    }

    public static void runAsync(String message, boolean silent, Function0<Unit> block, int mask, Object marker) {
        // The lambda calls the block and returns Unit.INSTANCE itself, so the call stays on run's
        // path with no thread switch of its own.
        run(message, silent, () -> {
            block.invoke();
            return Unit.INSTANCE;
        }, mask, marker);
    }

    public static boolean isRawSupported(CameraDevice camera) {
        return hasCapability(CameraHelper.INSTANCE.getCameraCharacteristics(camera.getId()),
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW);
    }

    public static boolean shouldResetPrecapture() {
        return BuildVersionKt.isAtLeastM();
    }

    public static boolean hasLensFacing(CameraCharacteristics characteristics, int lensFacing) {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A missing LENS_FACING value gives false; otherwise the boxed Integer is unboxed and
        // compared with the requested constant.
        return facing != null && facing == lensFacing;
    }

    public static StreamConfigurationMap getStreamConfigurations(CameraCharacteristics characteristics) {
        // Camera2 returns null when this key is absent, so callers must handle a null map.
        return characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }

    public static boolean isCaptureSupported(CameraCharacteristics characteristics) {
        return hasCapability(characteristics, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE);
    }

    private static boolean hasCapability(CameraCharacteristics characteristics, int capability) {
        // Linear scan of the advertised capability list; a null list counts as having no
        // capability.
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int value : capabilities) {
                if (value == capability) {
                    return true;
                }
            }
        }
        return false;
    }
}
