/*
 * Unchecked exception that carries an optional code, message and type. ErrorResult reads the code
 * to choose a localized message, and toString formats the type and message for display.
 */
package com.talvitia.magnify.i.a.errors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalException extends RuntimeException {
    @Nullable
    private final String code;
    @Nullable
    private final String message;
    @Nullable
    private final String type;

    public LocalException(@Nullable String code, @Nullable String message, @Nullable String type) {
        // The message also goes to the superclass, so getMessage returns it as well as toString.
        super(message);
        this.code = code;
        this.message = message;
        this.type = type;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Local Exception - ");
        sb.append(this.type);
        sb.append(" :  Message: ");
        // A null message prints as "Unknown Exception", while a null type prints as "null".
        sb.append(this.message != null ? this.message : "Unknown Exception");
        return sb.toString();
    }
}
