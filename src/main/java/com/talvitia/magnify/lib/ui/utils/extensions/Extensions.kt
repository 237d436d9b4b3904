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

/**
 * Extension forms of the Java statics in lib.ui.utils.ext, for the Kotlin callers.
 */
fun DialogFragment.dismissIfShowing() = ViewUtilsKt.dismissIfShowing(this)

fun View.removeWindowInsets() = ViewUtilsKt.removeWindowInsets(this)

fun b.c.a.d_2.newFragmentTransaction(): b.c.a.i = SystemBarsKt.newFragmentTransaction(this)

fun b.c.a.d_2.isAtTopOf(router: b.c.a.h?): Boolean = SystemBarsKt.isAtTopOf(this, router)

fun Activity.setLightStatusBar() = SystemBarsKt.setLightStatusBar(this)

fun Activity.setDarkNavigationBar() = SystemBarsKt.setDarkNavigationBar(this)

fun Activity.toggleNavigationBar() = SystemBarsKt.toggleNavigationBar(this)

fun Activity.toggleLightStatusBar() = SystemBarsKt.toggleLightStatusBar(this)

/** The horizontal slide with its default, animator-scaled duration, for push and pop alike. */
fun createChangeHandler(): b.c.a.e_2 = SystemBarsKt.`fadeInTransition$default`(0L, 1, null)

infix fun Disposable.disposeBy(disposable: CompositeDisposable) = RxExtensions.disposeBy(this, disposable)

fun Int.getStringRes(): String = ResourceStrings.getStringRes(this)
