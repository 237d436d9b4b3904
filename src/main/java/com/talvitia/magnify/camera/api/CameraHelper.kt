/*
 * Reads camera2 characteristics through the system CameraManager and derives values from them:
 * rotation correction, zoom limit, sensor bounds, preview and video output sizes, and
 * stabilization support. The two size pickers share one approach. Each keeps the supported sizes
 * that match the target aspect ratio within the given limits and takes the widest of them. If none
 * match, it falls back to the widest supported size and then to a fixed default.
 */
package com.talvitia.magnify.camera.api

import android.Manifest.permission.CAMERA
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON
import android.hardware.camera2.CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import com.talvitia.magnify.camera.preview.texture.CaptureResolution
import com.talvitia.magnify.controller.CameraController
import com.talvitia.magnify.photo.capture.PhotoQuality
import com.talvitia.magnify.lib.global.MagnifyContext
import com.talvitia.magnify.permission.PermissionRequester

object CameraHelper {

    /**
     * Gives the rotation for each display rotation when the sensor is mounted at 90 degrees;
     * getRotationCorrection reads only the ROTATION_0 entry.
     */
    private val rotationsNormal = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }

    /**
     * Same table for a sensor mounted at 270 degrees.
     */
    private val rotationsMirrored = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }

    /**
     * Resolved when CameraHelper is first used, so MagnifyContext must already provide appContext
     * by then.
     */
    val manager = MagnifyContext.INSTANCE.appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    fun getCameraCharacteristics(id: String): CameraCharacteristics =
        manager.getCameraCharacteristics(id)

    /**
     * A camera that reports no orientation is treated as 0.
     */
    private fun sensorOrientation(camera: CameraDevice): Int =
        getCameraCharacteristics(camera.id).get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0

    fun maxDigitalZoom(cameraDevice: CameraDevice): Float? =
        getCameraCharacteristics(cameraDevice.id).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)

    fun getRotationCorrection(camera: CameraDevice): Int {
        // A sensor at 90 yields 90 and one at 270 yields 270; any other orientation, such as 0 or
        // 180, yields 0.
        val map = when (sensorOrientation(camera)) {
            90 -> rotationsNormal
            270 -> rotationsMirrored
            else -> return 0
        }

        return map[Surface.ROTATION_0]
    }

    fun activeArraySize(cameraDevice: CameraDevice): Rect? =
        getCameraCharacteristics(cameraDevice.id).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)

    /**
     * A null configuration map becomes an IllegalArgumentException, so both size pickers throw
     * rather than return a size.
     */
    private fun getStreamConfigurationMap(cameraId: String): StreamConfigurationMap =
        AsyncRunner.getStreamConfigurations(getCameraCharacteristics(cameraId))
            ?: throw IllegalArgumentException("Cannot get available preview/video sizes")

    fun getPreviewSize(camera: CameraDevice, config: CameraController.CaptureOptions.PhotoConfig): Size {
        // Set preview size to custom resolution otherwise as big as possible
        val targetSize = config.quality.size
        val sizes = getStreamConfigurationMap(camera.id).getOutputSizes(ImageReader::class.java)
        // Ratios are compared by exact float equality: for a 4000x3000 target, 1920x1440 matches,
        // because both divisions round to the same float nearest 4/3. Only width is bounded here,
        // not height.
        val aspectRatio = targetSize.width.toFloat() / targetSize.height.toFloat()
        val filteredSizes = sizes.filter { size ->
            size.width <= targetSize.width && size.width.toFloat() / size.height.toFloat() == aspectRatio
        }
        // Falls back to the widest ImageReader size regardless of ratio, then to
        // PhotoQuality.NATIVE when the camera lists no sizes.
        return filteredSizes
            .maxByOrNull { it.width }
            ?: sizes.maxByOrNull { it.width }
            ?: PhotoQuality.NATIVE.size
    }

    // We use an appropriate size for the video texture
    fun getVideoSize(
        cameraId: String,
        videoWidth: Int,
        videoHeight: Int,
        recordingTargetSize: Size
    ): Size {
        val targetWidth = recordingTargetSize.width
        val targetHeight = recordingTargetSize.height
        // For example, a 1920x1080 target with a 1280x720 video limit keeps only 16:9 sizes within
        // both bounds, so 1280x720 is chosen if supported.
        val aspectRatio = targetWidth.toFloat() / targetHeight.toFloat()
        val sizes = getStreamConfigurationMap(cameraId).getOutputSizes(SurfaceTexture::class.java)
        val filteredSizes = sizes.filter { size ->
            size.width <= targetWidth
                    && size.height <= targetHeight
        }.filter { size ->
            size.width <= videoWidth
                    && size.height <= videoHeight
                    && size.width.toFloat() / size.height.toFloat() == aspectRatio
        }
        // Without a match, the widest SurfaceTexture size is used even if it exceeds both limits.
        return filteredSizes.maxByOrNull { it.width } ?: sizes.maxByOrNull { it.width }
            ?: CaptureResolution.PHOTO_NATIVE.size
    }

    fun hasCameraPermission() = PermissionRequester.isGranted(CAMERA)

    fun isVideoStabilized(camera: CameraDevice?): Boolean {
        if (camera == null) return false
        val result =
            getCameraCharacteristics(camera.id).get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
        // A null camera or a missing key gives false, as in isOpticalStabilized.
        return result?.any { it == CONTROL_VIDEO_STABILIZATION_MODE_ON } ?: false
    }

    fun isOpticalStabilized(camera: CameraDevice?): Boolean {
        if (camera == null) return false
        val result =
            getCameraCharacteristics(camera.id).get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
        return result?.any { it == LENS_OPTICAL_STABILIZATION_MODE_ON } ?: false
    }
}
