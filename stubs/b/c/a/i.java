// Stand-in for Conductor's RouterTransaction (com.bluelinelabs.conductor.RouterTransaction), obfuscated as b.c.a.i.
package b.c.a;

public final class i {
    final d_2 controller;
    String tag;
    e_2 pushHandler;
    e_2 popHandler;

    private i(d_2 controller) {
        this.controller = controller;
    }

    /** The companion: with(controller). */
    public static final class g_2 {
        private g_2() {
        }

        public static i a(d_2 controller) {
            return new i(controller);
        }
    }

    /** tag(String) */
    public i k(String tag) {
        this.tag = tag;
        return this;
    }

    /** tag() */
    public String l() {
        return tag;
    }

    /** pushChangeHandler(handler) */
    public i h(e_2 handler) {
        this.pushHandler = handler;
        return this;
    }

    /** popChangeHandler(handler) */
    public i f(e_2 handler) {
        this.popHandler = handler;
        return this;
    }
}
