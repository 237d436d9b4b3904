package com.talvitia.magnify.photo.capture;

/**
 * Steps of one capture: focus, then precapture, then the still picture.
 */
public enum CaptureState {
    IDLE,
    WAITING_FOR_FOCUS,
    WAITING_FOR_PRECAPTURE,
    PRECAPTURE_COMPLETED,
    PICTURE_TAKEN
}
