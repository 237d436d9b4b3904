/*
 * Base for screens hosted in a Conductor router. It inflates the layout a subclass names, hands
 * the root view to setupViews, and wraps that work in dependency inject and release hooks. It
 * tracks listeners, recycler views, dialogs, posted runnables and Rx subscriptions, and frees them
 * in the teardown overrides d0 and e0. The V and W overrides route each change type to pre and
 * post hooks and reapply bar styles. Navigation helpers push, replace and pop on the router from
 * I(). b0 must run before e0, because e0 reads the lateinit progress holders that b0 assigns.
 */
package com.talvitia.magnify.ui.controller

import com.talvitia.magnify.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talvitia.magnify.i.a.result.ErrorResult
import com.talvitia.magnify.lib.ui.utils.extensions.disposeBy
import com.talvitia.magnify.logging.Logger
import com.talvitia.magnify.preferences.BundlePreference
import com.talvitia.magnify.theme.ControllerTheme
import com.talvitia.magnify.theme.NavigationBarStyle
import com.talvitia.magnify.ui.theme.ThemeMode
import com.talvitia.magnify.lib.ui.utils.extensions.getStringRes
import com.talvitia.magnify.lib.global.MagnifyContext
import com.talvitia.magnify.lib.ui.utils.ClassNames
import com.talvitia.magnify.lib.ui.utils.ViewHost
import com.talvitia.magnify.lib.ui.utils.ext.BindingCleaner
import com.talvitia.magnify.lib.ui.utils.extensions.createChangeHandler
import com.talvitia.magnify.lib.ui.utils.extensions.dismissIfShowing
import com.talvitia.magnify.lib.ui.utils.extensions.isAtTopOf
import com.talvitia.magnify.lib.ui.utils.extensions.newFragmentTransaction
import com.talvitia.magnify.lib.ui.utils.extensions.removeWindowInsets
import com.talvitia.magnify.lib.ui.utils.extensions.setDarkNavigationBar
import com.talvitia.magnify.lib.ui.utils.extensions.setLightStatusBar
import com.talvitia.magnify.lib.ui.utils.extensions.toggleLightStatusBar
import com.talvitia.magnify.lib.ui.utils.extensions.toggleNavigationBar
import com.talvitia.magnify.lib.ui.utils.progress.FragmentProgressController
import com.talvitia.magnify.lib.ui.utils.progress.ProgressDialogController
import java.lang.ref.WeakReference
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.archlifecycle.LifecycleController

/**
 * Subclasses must supply getLayoutRes and setupViews; everything else has a default.
 */
abstract class BaseController(bundle: Bundle? = null) : LifecycleController(bundle), ViewHost {

    /**
     * Created with the controller. b0 calls a() once the view is set up, and d0 calls b() before
     * any other teardown step.
     */
    private val viewBinder = b.b.a.a.e.b_2()
    override fun getBinding(): b.b.a.a.e.a_2 = viewBinder

    /**
     * Bound to the main looper, so anything posted through postRunnable runs on the UI thread
     * whatever thread posts it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runnables posted through postRunnable that have not run yet. Each one removes itself after
     * running, and e0 cancels and drops whatever is left.
     */
    private val pendingRunnables = mutableListOf<Runnable>()

    /**
     * Built on first use. e0 calls clear() on it at every detach, so disposeOnDetach() ties a
     * subscription to the current attachment only.
     */
    protected val detachDisposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Registered on the view tree in U and unregistered in e0. The list survives e0 so the next
     * attach registers the same listeners again; d0 empties it.
     */
    private val globalLayoutListeners = mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>()
    /**
     * Maps each listener to the view it was added to, so removal can target the right view.
     */
    private val attachStateListeners = hashMapOf<View.OnAttachStateChangeListener, View>()

    private val recyclerViews = mutableListOf<RecyclerView>()

    /**
     * Run in l0 after the superclass has saved its state, and emptied in c0.
     */
    private val saveViewStateCallbacks = mutableListOf<() -> Unit>()

    /**
     * Keyed by dialog class simple name. The weak references mean the map alone does not keep a
     * dismissed dialog from being collected.
     */
    private val shownDialogs = mutableMapOf<String, WeakReference<DialogFragment>>()

    /**
     * Non-null only between b0 and d0.
     */
    var rootView: View? = null
        private set

    /**
     * Assigned in b0 and dismissed in e0.
     */
    protected lateinit var progressIndeterminateDialogHolder: ProgressDialogController
    protected lateinit var progressPercentageDialogHolder: FragmentProgressController

    open val statusBarStyle: ControllerTheme = ControllerTheme.LIGHT

    open val navigationBarStyle: NavigationBarStyle = NavigationBarStyle.LIGHT

    /**
     * When false, both apply methods treat the theme as light. For example, a LIGHT navigation
     * style then always calls setDarkNavigationBar.
     */
    open val isStyleEnabled = true

    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * Runs the pre hooks for each change type. Both enter types first report insets as not
     * consumed.
     */
    override fun V(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        when (changeType) {
            ControllerChangeType.PUSH_ENTER -> {
                onInsetsChanged(false)
                onPreDetach()
            }

            ControllerChangeType.PUSH_EXIT -> {
                onPreChangeStarted()
            }

            ControllerChangeType.POP_ENTER -> {
                onInsetsChanged(false)
                onPreAttach()
            }

            ControllerChangeType.POP_EXIT -> {
                onPreChangeEnded()
            }
        }
    }

    /**
     * Both enter types reapply the bar styles before their post hook, so the hook sees the bars
     * already styled.
     */
    override fun W(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        when (changeType) {
            ControllerChangeType.PUSH_ENTER -> {
                applyStatusBarStyle(statusBarStyle)
                applyNavigationBarStyle(navigationBarStyle)
                onPostDetach()
            }

            ControllerChangeType.PUSH_EXIT -> {
                onPostChangeStarted()
            }

            ControllerChangeType.POP_ENTER -> {
                applyStatusBarStyle(statusBarStyle)
                applyNavigationBarStyle(navigationBarStyle)
                onPostAttach()
            }

            ControllerChangeType.POP_EXIT -> {
                onPostChangeEnded()
            }
        }
    }

    /**
     * Called first in b0, before inflation. The default only logs.
     */
    open fun injectDependencies() {
        Logger.instance.logMessage("${javaClass.simpleName} - dependencies injected", false)
    }

    /**
     * Called in d0 after rootView is cleared. The default only logs.
     */
    open fun releaseDependencies() {
        Logger.instance.logMessage("${javaClass.simpleName} - dependencies released", false)
    }

    abstract fun setupViews(view: View)

    init {
        F0(RetainViewMode.RETAIN_DETACH)
        BundlePreference.BooleanBundlePreference("is_app_bar_expanded", true)
        B0(false)
    }

    protected fun Disposable.disposeOnDetach() {
        this disposeBy detachDisposables
    }

    /**
     * Each runnable is removed from the handler before the list is dropped, so none of them fires
     * after e0.
     */
    private fun cancelPendingRunnables() {
        pendingRunnables.forEach(mainHandler::removeCallbacks)
        pendingRunnables.clear()
    }

    /**
     * Each listener runs once right away and is then registered, so it sees the current layout
     * without waiting for the next layout pass.
     */
    private fun attachGlobalLayoutListeners(view: View) {
        globalLayoutListeners.forEach { listener ->
            listener.onGlobalLayout()
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Returns null when J() or its context is null, so callers must handle a missing builder.
     * Because the dialog is not cancelable, only the OK button closes it.
     */
    fun createAlertDialog(title: String, msg: String): AlertDialog.Builder? {
        return J()?.context?.let { context ->
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
        }
    }

    private fun detachGlobalLayoutListeners(view: View) {
        globalLayoutListeners.forEach { listener ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Entries whose dialog has already been collected give null from get() and are skipped.
     */
    private fun dismissDialogs() {
        shownDialogs.values.forEach { weakReference -> weakReference.get()?.dismissIfShowing() }
        shownDialogs.clear()
    }

    /**
     * Looks up the view stored with each listener so the listener is removed from the view it was
     * added to.
     */
    private fun removeAttachStateListeners() {
        attachStateListeners.keys.forEach { listener ->
            attachStateListeners[listener]?.removeOnAttachStateChangeListener(listener)
        }
        attachStateListeners.clear()
    }

    private fun removeGlobalLayoutListeners(view: View) {
        globalLayoutListeners.forEach { listener -> view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        globalLayoutListeners.clear()
    }

    /**
     * Detaching the adapter and layout manager stops the recycler from holding on to them after
     * the view is destroyed.
     */
    private fun releaseRecyclerViews() {
        recyclerViews.forEach { recyclerView ->
            recyclerView.t()
            recyclerView.adapter = null
            recyclerView.layoutManager = null
        }
        recyclerViews.clear()
    }

    /**
     * With a null dialog, or when x() is not an AppCompatActivity, nothing is shown and only a
     * warning is logged. The class name is both the map key and the fragment tag. If two instances
     * of one sheet class are shown, the second call dismisses the first and takes its place.
     */
    private fun showDialogFragment(dialog: DialogFragment?) {
        if (dialog != null) {
            val activity = x() as? AppCompatActivity
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                // Only one dialog of each class is shown at a time
                val tag = dialog::class.java.simpleName
                shownDialogs[tag]?.get()?.dismissIfShowing()
                shownDialogs[tag] = WeakReference(dialog)
                dialog.show(fragmentManager, tag)
            } else {
                Logger.instance.logWarning("${javaClass.simpleName} - trying to show dialog with null fragment manager", false)
            }
        } else {
            Logger.instance.logWarning("${javaClass.simpleName} - trying to show null dialog", false)
        }
    }

    protected fun showDialog(sheet: BaseSheet) {
        showDialogFragment(dialog = sheet)
    }

    /**
     * Lets a subclass write sheet.show() instead of showDialog(sheet).
     */
    protected fun BaseSheet.show() {
        showDialog(this)
    }

    /**
     * Turns both resource ids into strings and builds the dialog through createAlertDialog, so it
     * also returns null without a context.
     */
    fun createDialog(@StringRes titleId: Int, @StringRes messageId: Int): AlertDialog.Builder? {
        return createAlertDialog(titleId.getStringRes(), messageId.getStringRes())
    }

    /**
     * Returns right after super when M() is false. Otherwise it reapplies both bar styles and
     * reports the insets as consumed.
     */
    override fun R(activity: Activity) {
        super.R(activity)
        if (!M()) return
        applyStatusBarStyle(statusBarStyle)
        applyNavigationBarStyle(navigationBarStyle)
        onInsetsChanged(true)
    }

    /**
     * Registers the global layout listeners again, since e0 unregistered them.
     */
    override fun U(view: View) {
        super.U(view)
        attachGlobalLayoutListeners(view)
    }

    /**
     * Order matters here. Dependencies are injected before setupViews can use them, and bindings
     * are cleared before the new view exists. Inflating with attachToRoot false uses the container
     * only for layout params. The insets listener returns the insets unchanged, so child views
     * still receive them. The non-null cast requires x() to be an AppCompatActivity; otherwise the
     * cast throws.
     */
    override fun b0(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        injectDependencies()
        BindingCleaner.INSTANCE.clear(this)
        val inflatedView = inflater.inflate(getLayoutRes(), container, false)
        rootView = inflatedView
        setupViews(rootView!!)
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!, OnApplyWindowInsetsListener { _, insets ->
            onApplyInsets(insets)
            insets
        })
        val weakContext = WeakReference(rootView!!.context)
        progressIndeterminateDialogHolder = ProgressDialogController(weakContext)
        val activity = x() as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        progressPercentageDialogHolder = FragmentProgressController(WeakReference(fragmentManager))
        viewBinder.a()
        return rootView!!
    }

    /**
     * Called with every insets dispatch on the root view. The default does nothing.
     */
    protected open fun onApplyInsets(insets: WindowInsetsCompat) {

    }

    /**
     * Superclass teardown runs last, after every tracked resource is released, rootView is nulled
     * and dependencies are released.
     */
    override fun d0(view: View) {
        viewBinder.b()
        removeAttachStateListeners()
        removeGlobalLayoutListeners(view)
        releaseRecyclerViews()
        BindingCleaner.INSTANCE.clear(this)
        rootView = null
        releaseDependencies()
        super.d0(view)
    }

    /**
     * Undoes only what is tied to one attachment: layout listeners, posted runnables, insets
     * handling, detach subscriptions, dialogs and both progress holders.
     */
    override fun e0(view: View) {
        super.e0(view)
        detachGlobalLayoutListeners(view)
        cancelPendingRunnables()
        view.removeWindowInsets()
        detachDisposables.clear()
        dismissDialogs()
        progressIndeterminateDialogHolder.dismiss()
        progressPercentageDialogHolder.dismiss()
    }

    /**
     * The title comes from R.string.error_title. Returns null when createAlertDialog does.
     */
    protected fun errorDialog(
        msg: String,
        addOkButton: Boolean = true,
    ): AlertDialog.Builder? {
        return createAlertDialog(R.string.error_title.getStringRes(), msg)
            ?.also { builder ->
                if (addOkButton) {
                    builder.setPositiveButton(android.R.string.ok, null)
                }
            }
    }

    override fun c0() {
        super.c0()
        saveViewStateCallbacks.clear()
    }

    /**
     * Callbacks run in the order they were added.
     */
    override fun l0(view: View, outState: Bundle) {
        super.l0(view, outState)
        saveViewStateCallbacks.forEach { callback -> callback.invoke() }
    }

    open fun onPreAttach() = Unit
    open fun onPostAttach() = Unit
    open fun onPreDetach() = Unit
    open fun onPostDetach() = Unit
    open fun onPreChangeStarted() = Unit
    open fun onPostChangeStarted() = Unit
    open fun onPreChangeEnded() = Unit
    open fun onPostChangeEnded() = Unit

    /**
     * Receives false from V on either enter type and true from R.
     */
    open fun onInsetsChanged(consumed: Boolean) = Unit

    /**
     * With a backstack of [A, B, C] and a controller tagged like B, this pops instead of
     * replacing. popIfTop then pops C only if C's tag matches this class. With one entry,
     * getOrNull(-1) is null, so a tagged controller replaces the top. With a null router nothing
     * happens.
     */
    open fun replaceInRouter(
        router: Router?,
        controller: BaseController,
        pushHandler: ControllerChangeHandler,
        popHandler: ControllerChangeHandler,
    ) {
        val transaction = controller.newFragmentTransaction()
        val backstack = router?.backstack.orEmpty()
        // Replacing with the controller right below the top one goes back to it instead
        if (backstack.getOrNull(index = backstack.size - 2)?.tag() == transaction.tag()) {
            popIfTop()
            return
        }
        if (router != null) {
            transaction.pushChangeHandler(pushHandler)
            transaction.popChangeHandler(popHandler)
            router.replaceTopController(transaction)
        }
    }

    /**
     * Does nothing when I() or its backstack is empty, or when the top entry's tag differs from
     * this class's simple name.
     */
    fun popIfTop() {
        val topTag = I()?.backstack?.lastOrNull()?.tag() ?: return
        if (topTag != ClassNames.instance.simpleName(javaClass)) return
        I()?.popCurrentController()
    }

    /**
     * Unless force is true, a controller already at the top of the router is not pushed again. The
     * same handler serves both push and pop.
     */
    private fun pushControllerInternal(
        router: Router?,
        controller: BaseController,
        changeHandler: ControllerChangeHandler?,
        force: Boolean,
    ) {
        if (!force && controller.isAtTopOf(router)) return
        val transaction = controller.newFragmentTransaction()
        transaction.pushChangeHandler(changeHandler)
        transaction.popChangeHandler(changeHandler)
        router?.pushController(transaction)
    }

    open fun replace(
        controller: BaseController,
        pushHandler: ControllerChangeHandler = createChangeHandler(),
        popHandler: ControllerChangeHandler = createChangeHandler(),
    ) = replaceInRouter(I(), controller, pushHandler, popHandler)

    /**
     * Passes a null change handler for both directions.
     */
    open fun pushInstant(to: BaseController, force: Boolean = false) =
        pushControllerInternal(I(), to, null, force)

    /**
     * The theme is checked against x(), or the app context when x() is null, but styling then
     * stops if x() is null. LIGHT in a dark theme calls toggleNavigationBar and otherwise
     * setDarkNavigationBar; DARK does the reverse. Any other style does nothing.
     */
    protected fun applyNavigationBarStyle(style: NavigationBarStyle) {
        val darkTheme = ThemeMode.Companion(null).isDarkTheme(x() ?: MagnifyContext.INSTANCE.appContext) && isStyleEnabled
        val activity = x() ?: return
        when (style) {
            NavigationBarStyle.LIGHT -> {
                if (darkTheme) activity.toggleNavigationBar() else activity.setDarkNavigationBar()
            }

            NavigationBarStyle.DARK -> {
                if (darkTheme) activity.setDarkNavigationBar() else activity.toggleNavigationBar()
            }

            else -> Unit
        }
    }

    /**
     * Same pattern as the navigation bar. LIGHT in a dark theme calls toggleLightStatusBar and
     * otherwise setLightStatusBar; DARK does the reverse.
     */
    protected fun applyStatusBarStyle(style: ControllerTheme) {
        val darkTheme = ThemeMode.Companion(null).isDarkTheme(x() ?: MagnifyContext.INSTANCE.appContext) && isStyleEnabled
        val activity = x() ?: return
        when (style) {
            ControllerTheme.LIGHT -> {
                if (darkTheme) activity.toggleLightStatusBar() else activity.setLightStatusBar()
            }

            ControllerTheme.DARK -> {
                if (darkTheme) activity.setLightStatusBar() else activity.toggleLightStatusBar()
            }

            else -> Unit
        }
    }

    /**
     * Nothing is shown when M() is false or when no builder can be made.
     */
    open fun handleError(error: ErrorResult, fromHey: Boolean = true) {
        if (!M()) return
        errorDialog(error.message)?.show()
    }

    /**
     * A delay of 0 posts straight to the queue; any other value is a delay in milliseconds. The
     * returned wrapper can be passed to removeCallbacks on the main handler, and it removes itself
     * from pendingRunnables after it runs.
     */
    fun postRunnable(time: Long, run: () -> Unit): Runnable {
        val handlerRunnable = object : Runnable {
            override fun run() {
                run.invoke()
                pendingRunnables.remove(this)
            }
        }
        pendingRunnables.add(handlerRunnable)
        if (time == 0L) mainHandler.post(handlerRunnable) else mainHandler.postDelayed(
            handlerRunnable,
            time
        )
        return handlerRunnable
    }
}
