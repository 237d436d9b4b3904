/*
 * Enumerates four load states; their ordinals follow declaration order, starting with IDLE.
 */
package com.talvitia.magnify.lib.ui.utils.state;

public enum LoadState {
    IDLE,
    ERROR,
    READY,
    BUSY;
}
