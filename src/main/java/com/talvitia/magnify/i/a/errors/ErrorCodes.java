/*
 * Maps error code strings to string resource ids. The map is built by CodeMapInit the first time
 * codeOf runs and is reused after that.
 */
package com.talvitia.magnify.i.a.errors;

import com.talvitia.magnify.prefs.ResourceIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Map;

public final class ErrorCodes {
    public static final ErrorCodes INSTANCE;
    private static final Lazy codes;

    static {
        ErrorCodes errorCodes = new ErrorCodes();
        INSTANCE = errorCodes;
        codes = LazyKt.lazy(CodeMapInit.INSTANCE);
    }

    private ErrorCodes() {
    }

    private final Map<String, Integer> getCodes() {
        return (Map) codes.getValue();
    }

    // Unknown codes fall back to the default resource id.
    public final int codeOf(String code) {
        // A code with no entry, such as "42" or null, gets null from the map. The fallback then
        // returns ResourceIds.resourceId.
        Integer resourceId = getCodes().get(code);
        return resourceId != null ? resourceId.intValue() : ResourceIds.resourceId;
    }
}
