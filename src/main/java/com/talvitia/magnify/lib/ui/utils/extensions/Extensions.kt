/*
 * Each function is a one-line delegation to a Java static in SystemBarsKt, ViewUtilsKt,
 * RxExtensions or ResourceStrings, passing the receiver as the first argument, so the behaviour
 * lives entirely in those classes.
 */
package com.talvitia.magnify.lib.ui.utils.extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talvitia.magnify.lib.ui.utils.ext.SystemBarsKt
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt
import com.talvitia.magnify.rx.RxExtensions
import com.talvitia.magnify.ui.theme.ResourceStrings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

/**
 * Extension forms of the Java statics in lib.ui.utils.ext, for the Kotlin callers.
 */
fun DialogFragment.dismissIfShowing() = ViewUtilsKt.dismissIfShowing(this)

fun View.removeWindowInsets() = ViewUtilsKt.removeWindowInsets(this)

fun Controller.newFragmentTransaction(): RouterTransaction = SystemBarsKt.newFragmentTransaction(this)

/**
 * A null router is passed on unchanged; what it yields is decided by SystemBarsKt.isAtTopOf.
 */
fun Controller.isAtTopOf(router: Router?): Boolean = SystemBarsKt.isAtTopOf(this, router)

fun Activity.setLightStatusBar() = SystemBarsKt.setLightStatusBar(this)

fun Activity.setDarkNavigationBar() = SystemBarsKt.setDarkNavigationBar(this)

fun Activity.toggleNavigationBar() = SystemBarsKt.toggleNavigationBar(this)

fun Activity.toggleLightStatusBar() = SystemBarsKt.toggleLightStatusBar(this)

/** The horizontal slide with its default, animator-scaled duration, for push and pop alike. */
fun createChangeHandler(): ControllerChangeHandler = SystemBarsKt.`fadeInTransition$default`(0L, 1, null)

/**
 * Infix, so a call reads as subscription disposeBy composite, with the work done by
 * RxExtensions.disposeBy.
 */
infix fun Disposable.disposeBy(disposable: CompositeDisposable) = RxExtensions.disposeBy(this, disposable)

/**
 * The receiver is a string resource id resolved through ResourceStrings, as in
 * R.string.X.getStringRes().
 */
fun Int.getStringRes(): String = ResourceStrings.getStringRes(this)
