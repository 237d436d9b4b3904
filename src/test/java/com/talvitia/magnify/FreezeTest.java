/*
 * Drives the Freeze button end to end under Robolectric. Each test opens the magnifier, plays the
 * camera's side of a still capture through RecordingCamera's recorded requests and callbacks, and
 * then checks the saved file, the shown photo and what the camera is sent afterwards. The @Config
 * installs the Session and HalFormats shadows for every test, and freshInstall clears their static
 * state first, so no test inherits the last session or the disconnected flag from another. The
 * freeze and dismiss helpers give the other tests a frozen photo and a way back to the live
 * preview.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvitia.magnify.i.a.cache.TempFiles;
import com.talvitia.magnify.imageloader.ImageViewExtensions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Freeze through the running magnifier, the test doing the camera's part: the still capture's
 * callbacks and a JPEG frame on the image reader's surface. NATIVE graphics, since only the native
 * image reader hands out the frame's bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RecordingCamera.Device.class, FreezeTest.Session.class, FreezeTest.HalFormats.class})
public class FreezeTest {
    /** RecordingCamera's session that also keeps itself and can be unplugged, as a device that disconnects. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends RecordingCamera.Session {
        /**
         * Set on every capture call to the session object the app is using, so the test can pass
         * that same object to the callbacks it fires.
         */
        static CameraCaptureSession last;
        /**
         * While true, every capture call throws as a disconnected camera would; freshInstall sets
         * it back to false.
         */
        static boolean disconnected;

        /**
         * Robolectric injects the framework session object whose capture calls this class
         * intercepts.
         */
        @RealObject
        CameraCaptureSession real;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            // Recorded before the disconnect check, so last is set even on a capture that throws.
            last = real;
            if (disconnected) {
                throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED);
            }
            return super.capture(request, callback, handler);
        }
    }

    /**
     * The platform maps the public JPEG format to the HAL's BLOB buffers; Robolectric's map is the
     * identity, and its native reader then refuses every frame a producer can queue.
     */
    @Implements(className = "android.media.PublicFormatUtils", isInAndroidSdk = false)
    public static class HalFormats {
        private static final int HAL_BLOB = 0x21;

        /**
         * Only JPEG is mapped, to HAL_BLOB; every other format passes through unchanged.
         * getPublicFormat below reverses the mapping, so JPEG survives a round trip.
         */
        @Implementation
        protected static int getHalFormat(int format) {
            return format == ImageFormat.JPEG ? HAL_BLOB : format;
        }

        @Implementation
        protected static int getHalDataspace(int format) {
            // Returns 0 whatever the format, so the mapping here depends on the format alone.
            return 0;
        }

        @Implementation
        protected static int getPublicFormat(int format, int dataspace) {
            return format == HAL_BLOB ? ImageFormat.JPEG : format;
        }
    }

    // Runs before each test: a new process and install from MagnifyHost, then this class's own
    // static shadow state is cleared.
    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
        Session.last = null;
        Session.disconnected = false;
    }

    // A 64x48 solid red JPEG at quality 90. Its exact bytes are what the saved file must begin
    // with.
    static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Queues the JPEG on the reader's surface as camera HALs do: the bytes in an RGBA buffer,
     * copied unchanged into it.
     */
    static void queueJpeg(Surface reader, byte[] jpeg) {
        // Locks the reader's next buffer through a hardware canvas, whose width and height give
        // the buffer's size.
        Canvas canvas = reader.lockHardwareCanvas();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Four bytes per ARGB_8888 pixel; for example, a 2048x1536 reader gives 12582912 bytes.
        // The JPEG must fit, or put throws BufferOverflowException, and whatever it leaves unused
        // stays zero.
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
        // rewind sets the position back to 0, so copyPixelsFromBuffer starts at the first JPEG
        // byte.
        pixels.put(jpeg).rewind();
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        Paint copy = new Paint();
        // SRC replaces what the buffer held instead of blending with it, so the destination gets
        // the frame's pixels as they are.
        copy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(frame, 0, 0, copy);
        reader.unlockCanvasAndPost(canvas);
    }

    // A down and an up 20 ms apart at (200, 300), sharing one downTime, so they form a single
    // quick tap.
    static void tap(View view, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    // Reads from a copy of the image matrix, so the view's own matrix is never touched. The x
    // scale serves as the zoom level that the tests compare before and after.
    static float scaleOf(ImageView view) {
        float[] values = new float[9];
        new Matrix(view.getImageMatrix()).getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Taps Freeze and plays the device's still capture of the JPEG. */
    static void freeze(LandingActivity landing, byte[] jpeg) {
        landing.findViewById(R.id.btn_freeze).performClick();
        MagnifyHost.idle();

        // The click must have sent exactly one still request, so index 0 of captureRequests and of
        // captureCallbacks is that request and its callback.
        assertEquals(1, RecordingCamera.captureRequests.size());
        CaptureRequest still = RecordingCamera.captureRequests.get(0);
        CameraCaptureSession.CaptureCallback device = RecordingCamera.captureCallbacks.get(0);
        // The callbacks fire in a camera's order: started, then the frame on the reader, then
        // completed.
        device.onCaptureStarted(Session.last, still, SystemClock.elapsedRealtimeNanos(), 1);
        // Index 1 of the session's surfaces is the image reader that receives the JPEG.
        queueJpeg(RecordingCamera.sessionSurfaces.get(1), jpeg);
        device.onCaptureCompleted(Session.last, still, TotalCaptureResultBuilder.newBuilder().build());
        // Lets the app's loopers handle the completed capture before the caller checks anything.
        MagnifyHost.idle();
    }

    /** A single tap on the photo, then the feature's Reset: 500 ms on a real io thread, answered on the main looper. */
    static void dismiss(ImageView photo) throws InterruptedException {
        tap(photo, SystemClock.uptimeMillis());
        // The tap counts as single once the double-tap timeout has passed.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The Reset runs on a real io thread, so the loop polls: 50 ms sleeps, each followed by a
        // main-looper run, until the photo hides or 5 s pass. On a timeout the assert below fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (photo.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, photo.getVisibility());
        // One more run of the loopers, so whatever follows the hidden photo has happened before
        // the caller checks.
        MagnifyHost.idle();
    }

    @Test
    public void freezeSavesAndShowsTheZoomablePhotoUntilATap() throws Exception {
        LandingActivity landing = GlassTest.openMagnifier().get();
        // Analytics are cleared after opening, so the single logged event can only come from the
        // freeze.
        FirebaseAnalytics.testReset();
        byte[] jpeg = jpeg();
        freeze(landing, jpeg);

        File saved = TempFiles.INSTANCE.tempFileFor(TempFiles.TempFileType.IMAGE);
        // Compares only the first jpeg.length bytes, so anything the file holds after the JPEG,
        // such as the buffer's zero padding, goes unchecked.
        assertArrayEquals(jpeg, Arrays.copyOf(Files.readAllBytes(saved.toPath()), jpeg.length));
        // VibrationHelper's one-shot of 100 ms.
        assertEquals(100, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(Collections.singletonList("camera_capture"), FirebaseAnalytics.testLoggedEvents());
        ImageView photo = landing.findViewById(R.id.glass_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertNotNull(photo.getDrawable());

        float fitted = scaleOf(photo);
        // Two taps 100 ms apart form a double tap, which must zoom the photo past its fitted
        // scale.
        long now = SystemClock.uptimeMillis();
        tap(photo, now);
        tap(photo, now + 100);
        MagnifyHost.idle();
        assertTrue(scaleOf(photo) > fitted);

        dismiss(photo);
        // The live preview is back: the camera was opened anew into a new session and is ready.
        assertEquals(1, RecordingCamera.closedDevices);
        assertEquals(2, RecordingCamera.createdSessions);
        assertTrue(GlassTest.ready(landing));
    }

    @Test
    public void withBasicAutoFocusThePrecaptureRequestDoesNotRestartTheFocusScan() throws Exception {
        // Camera 0 is given only the OFF and AUTO focus modes before the magnifier opens, so the
        // app sees a camera with basic auto-focus.
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        ShadowCameraCharacteristics characteristics = Shadow.extract(manager.getCameraCharacteristics("0"));
        characteristics.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                new int[] {CaptureRequest.CONTROL_AF_MODE_OFF, CaptureRequest.CONTROL_AF_MODE_AUTO});
        LandingActivity landing = GlassTest.openMagnifier().get();
        landing.findViewById(R.id.btn_freeze).performClick();
        MagnifyHost.idle();
        // The freeze's first request starts the focus scan.
        CaptureRequest focus = RecordingCamera.captureRequests.get(0);
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) focus.get(CaptureRequest.CONTROL_AF_TRIGGER));

        // Focus locks while exposure is still searching, so precapture follows.
        RecordingCamera.captureCallbacks.get(0).onCaptureCompleted(Session.last, focus, TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_SEARCHING).build());
        MagnifyHost.idle();
        // The second request is the precapture. It must carry AF_TRIGGER_IDLE, since a second
        // START would restart a scan that has just locked.
        CaptureRequest precapture = RecordingCamera.captureRequests.get(1);
        assertEquals(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START, (int) precapture.get(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) precapture.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    @Test
    public void aPhotoLoadsIntoAnImageViewThatHasNoId() throws Exception {
        // Writes the test JPEG into the cache dir, then loads it into a plain ImageView added with
        // no id; the loader must still set a drawable.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), jpeg());
        LandingActivity landing = MagnifyHost.start().get();
        ImageView view = new ImageView(landing);
        landing.addContentView(view, new android.view.ViewGroup.LayoutParams(64, 48));
        ImageViewExtensions.loadImage(view, file, null);
        MagnifyHost.idle();
        assertNotNull(view.getDrawable());
    }

    // After a freeze, a second Freeze tap and a Torch tap must send no new capture and no new
    // repeating request while the photo shows. The torch choice is kept anyway and appears as
    // FLASH_MODE_TORCH in the reopened preview's latest repeating request.
    @Test
    public void whileThePhotoShowsFreezeAndTorchSendNothingAndTheTorchReachesTheNextPreview() throws Exception {
        LandingActivity landing = GlassTest.openMagnifier().get();
        freeze(landing, jpeg());
        // Counted after the freeze, so only requests set off by the two taps could raise it.
        int repeating = RecordingCamera.repeatingRequests.size();
        landing.findViewById(R.id.btn_freeze).performClick();
        landing.findViewById(R.id.btn_torch).performClick();
        MagnifyHost.idle();
        assertEquals(1, RecordingCamera.captureRequests.size());
        assertEquals(repeating, RecordingCamera.repeatingRequests.size());

        dismiss(landing.findViewById(R.id.glass_photo));
        assertEquals(2, RecordingCamera.createdSessions);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) RecordingCamera.lastRepeating().get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void aCaptureTheCameraRefusesShowsTheErrorDialog() {
        LandingActivity landing = GlassTest.openMagnifier().get();
        // Set only after opening, so the preview starts normally and only the still capture throws
        // CAMERA_DISCONNECTED.
        Session.disconnected = true;
        landing.findViewById(R.id.btn_freeze).performClick();
        MagnifyHost.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(landing.getString(R.string.error_title), shadowOf(dialog).getTitle().toString());
        // No photo may show for a capture that never happened. Not-VISIBLE accepts either GONE or
        // INVISIBLE.
        assertNotEquals(View.VISIBLE, landing.findViewById(R.id.glass_photo).getVisibility());
    }
}
