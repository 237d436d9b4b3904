// Stand-in for Conductor's RouterTransaction (com.bluelinelabs.conductor.RouterTransaction).
package com.bluelinelabs.conductor;

public final class RouterTransaction {
    final Controller controller;
    String tag;
    ControllerChangeHandler pushHandler;
    ControllerChangeHandler popHandler;

    private RouterTransaction(Controller controller) {
        this.controller = controller;
    }

    public static final class Companion {
        private Companion() {
        }

        public static RouterTransaction with(Controller controller) {
            return new RouterTransaction(controller);
        }
    }

    public RouterTransaction tag(String tag) {
        this.tag = tag;
        return this;
    }

    public String tag() {
        return tag;
    }

    /**
     * Conductor throws once the transaction has been added to a router; this stub accepts a
     * handler at any time.
     */
    public RouterTransaction pushChangeHandler(ControllerChangeHandler handler) {
        this.pushHandler = handler;
        return this;
    }

    public RouterTransaction popChangeHandler(ControllerChangeHandler handler) {
        this.popHandler = handler;
        return this;
    }
}
