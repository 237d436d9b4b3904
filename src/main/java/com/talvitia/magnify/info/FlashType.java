/*
 * Flash options listed in CameraInfo and selected through PhotoConfig.
 */
package com.talvitia.magnify.info;

public enum FlashType {
    NONE,
    AUTO,
    SINGLE
}
