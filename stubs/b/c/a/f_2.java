// Stand-in for Conductor's ControllerChangeType (com.bluelinelabs.conductor.ControllerChangeType), obfuscated as b.c.a.f_2.
package b.c.a;

public enum f_2 {
    PUSH_ENTER,
    PUSH_EXIT,
    POP_ENTER,
    POP_EXIT
}
