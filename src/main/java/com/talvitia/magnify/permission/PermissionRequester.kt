/*
 * Runs one runtime-permission request at a time for a BaseController and reports the outcome as a
 * PermissionResult to a callback the caller supplies. request stores the permissions, texts and a
 * random request code, then either answers GRANTED at once or asks the controller to request the
 * permissions. The host must pass the system's answer to onRequestPermissionsResult on the same
 * instance. A denial then leads to a rationale dialog that asks again, a settings dialog, or a
 * plain DENIED. clearState resets the per-request fields so that a later request can start, but
 * the stored callback and permissions stay.
 */
package com.talvitia.magnify.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.talvitia.magnify.lib.global.MagnifyContext
import com.talvitia.magnify.ui.controller.BaseController
import com.talvitia.magnify.ui.theme.ResourceStrings
import kotlin.random.Random

class PermissionRequester {

    companion object {
        /**
         * Stops at the first permission that is not granted; with no arguments it returns true.
         */
        fun isGranted(vararg permissions: String): Boolean {
            permissions.forEach {
                val check = ContextCompat.checkSelfPermission(MagnifyContext.INSTANCE.appContext, it)
                if (check != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }

    private var callback: ((PermissionResult) -> Unit)? = null
    private var showRationale: Boolean = false
    /**
     * Set while a request is open; together with a non-null callback it blocks new requests.
     */
    private var requestPending: Boolean = false
    private var permissions: Array<String> = arrayOf()
    /**
     * Stays -1 between requests, and request only sets codes from 100 to 999, so a late system
     * result never matches after clearState.
     */
    private var requestCode: Int = -1
    private var rationaleText: String = ""
    private var deniedText: String = ""

    /**
     * NOT_GRANTED comes from cancelling the rationale or from an interrupted request; DENIED comes
     * from a denial with no rationale allowed, or from cancelling the settings dialog.
     */
    enum class PermissionResult {
        GRANTED,
        NOT_GRANTED,
        DENIED
    }

    private fun clearState() {
        requestCode = -1
        showRationale = false
        rationaleText = ""
        deniedText = ""
        requestPending = false
    }

    private fun showSettingsDialog(baseController: BaseController) {
        baseController.createAlertDialog("", deniedText)?.apply {
            setPositiveButton(ResourceStrings.getStringRes(PermissionMessages.resId)) { dialog, which ->
                dialog.dismiss()

                val intent = Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", MagnifyContext.INSTANCE.appContext.packageName, null)
                )

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // This path never invokes the callback, so the caller gets no result for it.
                clearState()
                baseController.startActivity(intent)
            }
            setNegativeButton(android.R.string.cancel) { dialog, which ->
                dialog.dismiss()
                clearState()
                callback?.invoke(PermissionResult.DENIED)
            }
            show()
        }
    }

    private fun showRationaleDialog(baseController: BaseController) {
        baseController.createAlertDialog("", rationaleText)?.apply {
            setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
                // Keeps requestCode and the rest of the state, so the new answer comes back
                // through onRequestPermissionsResult and is handled again.
                baseController.requestPermissions(permissions, requestCode)
            }
            setNegativeButton(android.R.string.cancel) { dialog, which ->
                dialog.dismiss()
                clearState()
                callback?.invoke(PermissionResult.NOT_GRANTED)
            }
            show()
        }
    }

    fun onRequestPermissionsResult(baseController: BaseController, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) {
            return
        }

        // An interrupted request arrives with empty arrays: it counts as a cancellation.
        if (grantResults.isEmpty()) {
            clearState()
            callback?.invoke(PermissionResult.NOT_GRANTED)
            return
        }

        val permissionsToCheck = HashMap<String, Int>()
        var deniedCount = 0
        grantResults.indices.forEach {
            if (grantResults[it] == PackageManager.PERMISSION_DENIED) {
                permissionsToCheck[permissions[it]] = grantResults[it]
                deniedCount++
            }
        }
        if (deniedCount == 0) {
            clearState()
            callback?.invoke(PermissionResult.GRANTED)
        } else {
            // Only the first denied permission decides which dialog is shown
            permissionsToCheck.forEach { (permission, _) ->
                if (baseController.shouldShowRequestPermissionRationale(permission)) {
                    showRationaleDialog(baseController)
                } else if (showRationale) {
                    showSettingsDialog(baseController)
                } else {
                    clearState()
                    callback?.invoke(PermissionResult.DENIED)
                }
                return
            }
        }
    }

    fun request(
        baseController: BaseController,
        permissions: List<String>,
        showRationale: Boolean,
        rationaleText: String,
        deniedText: String,
        delegate: (PermissionResult) -> Unit
    ) {
        // A second call made while a request is pending with a callback is dropped silently, and
        // its delegate is never called.
        if (requestPending && callback != null) {
            return
        }
        requestPending = true

        this.callback = delegate
        this.permissions = permissions.toTypedArray()
        this.showRationale = showRationale
        this.rationaleText = rationaleText
        this.deniedText = deniedText
        // Random.nextInt's upper bound is exclusive, so the code falls in 100..999.
        this.requestCode = Random.nextInt(100, 1000)

        if (PermissionRequester.isGranted(*this.permissions)) {
            // The delegate runs before clearState, so if it calls request again that call is
            // dropped, because requestPending is still true.
            delegate.invoke(PermissionResult.GRANTED)
            clearState()
        } else {
            baseController.requestPermissions(this.permissions, this.requestCode)
        }
    }
}
