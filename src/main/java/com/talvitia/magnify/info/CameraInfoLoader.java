/*
 * Turns the system camera id list into at most two CameraInfo entries, one back-facing and one
 * front-facing. A candidate must face the right way, report stream configurations and support
 * capture; among the matches, the first id in list order is taken. The back camera becomes a
 * NoFlashCamera, and the front one becomes a FlashCamera whose flash types depend on
 * FLASH_INFO_AVAILABLE.
 */
package com.talvitia.magnify.info;

import android.hardware.camera2.CameraCharacteristics;

import com.talvitia.magnify.camera.api.AsyncRunner;
import com.talvitia.magnify.camera.api.CameraHelper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoLoader {
    public static final CameraInfoLoader INSTANCE = new CameraInfoLoader();

    private CameraInfoLoader() {
    }

    /**
     * Keeps every id with lens facing back, stream configurations and capture support. Returns null
     * if none match, otherwise one id chosen by CollectionsKt.first.
     */
    private final CameraInfo findBackCamera(String[] ids) {
        List availableCameras = new ArrayList();
        for (String id : ids) {
            CameraCharacteristics characteristics = CameraHelper.INSTANCE.getCameraCharacteristics(id);
            boolean isBackCamera = AsyncRunner.hasLensFacing(characteristics, CameraCharacteristics.LENS_FACING_BACK) && AsyncRunner.getStreamConfigurations(characteristics) != null && AsyncRunner.isCaptureSupported(characteristics);
            if (isBackCamera) {
                availableCameras.add(id);
            }
        }
        // For ids 0, 1 and 2 where 0 and 2 match, the result is a NoFlashCamera with id 0; this
        // camera's flash is never queried.
        return availableCameras.isEmpty() ? null : new CameraInfo.NoFlashCamera((String) CollectionsKt.first(availableCameras));
    }

    private final CameraInfo findFrontCamera(String[] ids) {
        List availableCameras = new ArrayList();
        for (String id : ids) {
            CameraCharacteristics characteristics = CameraHelper.INSTANCE.getCameraCharacteristics(id);
            boolean isFrontCamera = AsyncRunner.hasLensFacing(characteristics, CameraCharacteristics.LENS_FACING_FRONT) && AsyncRunner.getStreamConfigurations(characteristics) != null && AsyncRunner.isCaptureSupported(characteristics);
            if (isFrontCamera) {
                availableCameras.add(id);
            }
        }
        if (availableCameras.isEmpty()) {
            return null;
        }
        String cameraID = (String) CollectionsKt.first(availableCameras);
        // Characteristics are fetched again, for the chosen id only; a missing key counts as no
        // flash.
        Boolean isFlashAvailable = CameraHelper.INSTANCE.getCameraCharacteristics(cameraID).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        boolean isFlashSupported = isFlashAvailable != null ? isFlashAvailable : false;
        // With flash, the order offered is AUTO, SINGLE, NONE. Without it, the list comes from
        // CollectionsKt.emptyList().
        List flashTypes = isFlashSupported ? CollectionsKt.listOf(new FlashType[] { FlashType.AUTO, FlashType.SINGLE, FlashType.NONE }) : CollectionsKt.emptyList();
        return new CameraInfo.FlashCamera(cameraID, isFlashSupported, flashTypes);
    }

    public final List<CameraInfo> listCameras() {
        try {
            String[] cameraIds = CameraHelper.INSTANCE.getManager().getCameraIdList();
            Intrinsics.checkNotNullExpressionValue(cameraIds, "RecorderHelper.manager.cameraIdList");
            // Back comes before front, and listOfNotNull drops a missing one. A device with only a
            // front match yields a one-element list, and one with no match yields an empty list.
            return CollectionsKt.listOfNotNull(new CameraInfo[] { this.findBackCamera(cameraIds), this.findFrontCamera(cameraIds) });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so it never fails and the original throwable leaves as is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
