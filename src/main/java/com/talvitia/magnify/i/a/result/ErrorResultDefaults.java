/*
 * Lazy initializer for ErrorResult's shared default. It resolves the message for code "0" through
 * ErrorCodes and ResourceStrings and tags the result with code "0".
 */
package com.talvitia.magnify.i.a.result;

import com.talvitia.magnify.i.a.errors.ErrorCodes;
import com.talvitia.magnify.ui.theme.ResourceStrings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ErrorResultDefaults extends Lambda<ErrorResult> implements Function0<ErrorResult> {
    public static final ErrorResultDefaults INSTANCE = new ErrorResultDefaults();

    ErrorResultDefaults() {
        super(0);
    }

    @Override
    @NotNull
    public final ErrorResult invoke() {
        return new ErrorResult(ResourceStrings.getStringRes(ErrorCodes.INSTANCE.codeOf("0")), "0");
    }
}
