/*
 * Value object that pairs a user-facing message with an optional error code. Its factory turns
 * throwables into results. A LocalException's code is mapped through ErrorCodes to a string
 * resource. Any other throwable yields one shared default, built lazily by ErrorResultDefaults
 * with code "0". equals and hashCode use both fields, so results with the same message and code
 * are equal.
 */
package com.talvitia.magnify.i.a.result;

import com.talvitia.magnify.i.a.errors.ErrorCodes;
import com.talvitia.magnify.i.a.errors.LocalException;
import com.talvitia.magnify.ui.theme.ResourceStrings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorResult {
    @NotNull
    public static final ErrorResultFactory Companion = new ErrorResultFactory(null);

    @NotNull
    private static final Lazy defaultLazy = LazyKt.lazy(ErrorResultDefaults.INSTANCE);
    @Nullable
    private final String code;
    @NotNull
    private final String message;

    public ErrorResult() {
        // Mask 3 sets both bits, so this form yields message "" and code null.
        this(null, null, 3, null);
    }

    public ErrorResult(@NotNull String message, @Nullable String code) {
        this.message = message;
        this.code = code;
    }

    public ErrorResult(String message, String code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the message with "" and bit 2 replaces the code with null. For example,
        // mask 2 keeps the message and drops the code.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? null : code);
    }

    @NotNull
    public static final Lazy getDefaultLazy() {
        return defaultLazy;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ErrorResult) {
                ErrorResult other = (ErrorResult) o;
                if (Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.code, other.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String message = this.message;
        // hash = message hash × 31 + code hash, and a null code adds 0.
        int result = (message != null ? message.hashCode() : 0) * 31;
        String code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ErrorResult(message=" + this.message + ", code=" + this.code + ")";
    }

    public static final class ErrorResultFactory {
        private ErrorResultFactory() {
        }

        public ErrorResultFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ErrorResult fromThrowable(@NotNull Throwable error) {
            // A LocalException with a null code still gets the fallback message, but its code
            // stays null, so it is not equal to the default result with code "0".
            return error instanceof LocalException
                    ? new ErrorResult(ResourceStrings.getStringRes(ErrorCodes.INSTANCE.codeOf(((LocalException) error).getCode())), ((LocalException) error).getCode())
                    : getDefault();
        }

        @NotNull
        public final ErrorResult getDefault() {
            // The lazy holder builds the default once, and later calls return that same instance.
            return (ErrorResult) ErrorResult.getDefaultLazy().getValue();
        }
    }
}
