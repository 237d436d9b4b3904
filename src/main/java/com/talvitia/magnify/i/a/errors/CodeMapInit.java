/*
 * Builds the error-code table that ErrorCodes holds lazily. It has one entry, which ties code "0"
 * to ResourceIds.resourceId, the same id ErrorCodes uses as its fallback.
 */
package com.talvitia.magnify.i.a.errors;

import com.talvitia.magnify.prefs.ResourceIds;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

final class CodeMapInit extends Lambda<Map<String, ? extends Integer>> implements Function0<Map<String, ? extends Integer>> {
    public static final CodeMapInit INSTANCE = new CodeMapInit();

    CodeMapInit() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    @NotNull
    public final Map<String, Integer> invoke() {
        return MapsKt.mapOf(TuplesKt.to("0", ResourceIds.resourceId));
    }
}
