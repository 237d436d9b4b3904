// Stand-in for Conductor's Controller (com.bluelinelabs.conductor.Controller).
package com.bluelinelabs.conductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Controller {

    /** RetainViewMode: whether the view is kept while the controller is detached in the backstack. */
    public enum RetainViewMode {
        RELEASE_DETACH,
        RETAIN_DETACH
    }

    Router router;
    View view;
    boolean attached;
    RetainViewMode retainViewMode = RetainViewMode.RELEASE_DETACH;

    /**
     * The args are dropped here, whereas Conductor keeps them for getArgs().
     */
    protected Controller(Bundle args) {
    }

    /** getActivity() */
    public final Activity x() {
        return router != null ? router.activity : null;
    }

    /** getView() */
    public final View J() {
        return view;
    }

    /** getRouter() */
    public final Router I() {
        return router;
    }

    /** isAttached() */
    public final boolean M() {
        return attached;
    }

    /** setRetainViewMode(mode) */
    public void F0(RetainViewMode mode) {
        retainViewMode = mode;
    }

    /** setHasOptionsMenu(hasOptionsMenu) */
    public final void B0(boolean hasOptionsMenu) {
    }

    /** onActivityResumed(activity) */
    protected void R(Activity activity) {
    }

    /** onAttach(view) */
    protected void U(View view) {
    }

    /** onChangeStarted(handler, type) */
    protected void V(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
    }

    /** onChangeEnded(handler, type) */
    protected void W(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
    }

    /** onCreateView(inflater, container, savedViewState) */
    protected abstract View b0(LayoutInflater inflater, ViewGroup container, Bundle savedViewState);

    /** onDestroy() */
    protected void c0() {
    }

    /** onDestroyView(view) */
    protected void d0(View view) {
    }

    /** onDetach(view) */
    protected void e0(View view) {
    }

    /** onSaveViewState(view, outState) */
    protected void l0(View view, Bundle outState) {
    }

    public void startActivity(Intent intent) {
        router.activity.startActivity(intent);
    }

    /** The result comes back through onRequestPermissionsResult, forwarded by the router. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        router.requestPermissions(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return router.activity.shouldShowRequestPermissionRationale(permission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    void inflate(ViewGroup container) {
        // The saved view state is always null here, whereas Conductor passes the bundle saved by
        // onSaveViewState when it restores a view.
        view = b0(LayoutInflater.from(container.getContext()), container, null);
    }

    void attach() {
        attached = true;
        U(view);
    }

    void detach() {
        if (attached) {
            attached = false;
            e0(view);
        }
    }

    void destroyView(ViewGroup container) {
        detach();
        View oldView = view;
        if (oldView != null) {
            if (oldView.getParent() == container) {
                container.removeView(oldView);
            }
            d0(oldView);
            view = null;
        }
    }

    void destroy(ViewGroup container) {
        destroyView(container);
        c0();
    }
}
