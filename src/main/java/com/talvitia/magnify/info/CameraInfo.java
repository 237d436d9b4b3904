/*
 * Identifies one camera for the controller and its states: an id plus the flash types it offers.
 * CameraInfoLoader builds it as either a NoFlashCamera or a FlashCamera.
 */
package com.talvitia.magnify.info;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class CameraInfo {
    private final String id;
    private final List<FlashType> flashTypes;

    /**
     * isFlashSupported is accepted but not stored; only id and the list are kept.
     */
    private CameraInfo(String id, boolean isFlashSupported, List<? extends FlashType> flashTypes) {
        this.id = id;
        // The caller's list reference is kept as is, so later changes to that list show through
        // here.
        this.flashTypes = (List<FlashType>) flashTypes;
    }

    public CameraInfo(String id, boolean isFlashSupported, List flashTypes, DefaultConstructorMarker marker) {
        this(id, isFlashSupported, flashTypes);
    }

    public final String getId() {
        return this.id;
    }

    public static final class NoFlashCamera extends CameraInfo {
        public NoFlashCamera(String id) {
            // NoFlashCamera always passes false and the list from CollectionsKt.emptyList(); callers cannot supply
            // flash types.
            super(id, false, CollectionsKt.emptyList(), null);
            Intrinsics.checkNotNullParameter(id, "id");
        }
    }

    public static final class FlashCamera extends CameraInfo {
        /**
         * The null checks run after super(), yet a null id or list still makes construction throw.
         */
        public FlashCamera(String id, boolean isFlashSupported, List<? extends FlashType> flashTypes) {
            super(id, isFlashSupported, flashTypes, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(flashTypes, "flashTypes");
        }
    }
}
