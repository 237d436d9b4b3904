/*
 * Plays a short vibration. Oreo and later use a one-shot effect, and earlier versions use the
 * deprecated duration call with sonification audio attributes.
 */
package com.talvitia.magnify.haptics

import android.content.Context
import android.media.AudioAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.talvitia.magnify.preferences.ext.BuildVersionKt.isAtLeastO as isOreoOrLater
import com.talvitia.magnify.lib.global.MagnifyContext

object VibrationHelper {

    private var vibrator: Vibrator = with(MagnifyContext.INSTANCE.appContext) {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibrate() {
        if (isOreoOrLater()) {
            // 100 ms at amplitude 50 on the 1 to 255 scale.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 50))
        } else {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            @Suppress("DEPRECATION")
            vibrator.vibrate(100, audioAttributes)
        }
    }

    object CameraLogger {
        @JvmStatic
        fun onCapture() = vibrate()
    }
}
