// Stand-in for Conductor's ControllerChangeType (com.bluelinelabs.conductor.ControllerChangeType).
package com.bluelinelabs.conductor;

public enum ControllerChangeType {
    PUSH_ENTER,
    PUSH_EXIT,
    POP_ENTER,
    POP_EXIT
}
