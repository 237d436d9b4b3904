package com.talvitia.magnify.i.a.errors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Carries an optional code that ErrorResult.fromThrowable maps to a string resource; every field
 * may be null.
 */
public class LocalException extends RuntimeException {
    @Nullable
    private String code;
    @Nullable
    private String message;
    @Nullable
    private String type;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Local Exception - ");
        // A null type is appended as the text "null".
        sb.append(this.type);
        sb.append(" :  Message: ");
        sb.append(this.message != null ? this.message : "Unknown Exception");
        return sb.toString();
    }
}
