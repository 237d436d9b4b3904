/*
 * Passed to initialize; FirebaseEngine sends events under ALL and drops them under NONE.
 */
package com.talvitia.magnify.analytics;

public enum Level {
    ALL,
    NONE
}
