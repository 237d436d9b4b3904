package com.talvitia.magnify.info;

import f.w.d.e_2;
import f.w.d.g;

import java.util.List;

public abstract class CameraInfo {
    private final String id;
    private final List<FlashType> flashTypes;

    /**
     * Only id and flashTypes are stored.
     */
    private CameraInfo(String id, boolean isFlashSupported, List<? extends FlashType> flashTypes) {
        this.id = id;
        // The caller's list reference is kept as passed; nothing here copies it.
        this.flashTypes = (List<FlashType>) flashTypes;
    }

    public CameraInfo(String id, boolean isFlashSupported, List flashTypes, e_2 marker) {
        this(id, isFlashSupported, flashTypes);
    }

    public final String getId() {
        return this.id;
    }

    public static final class NoFlashCamera extends CameraInfo {
        public NoFlashCamera(String id) {
            // NoFlashCamera always passes false and the list from f.s.g.b(); callers cannot supply
            // flash types.
            super(id, false, f.s.g.b(), null);
            g.e(id, "id");
        }
    }

    public static final class FlashCamera extends CameraInfo {
        public FlashCamera(String id, boolean isFlashSupported, List<? extends FlashType> flashTypes) {
            super(id, isFlashSupported, flashTypes, null);
            g.e(id, "id");
            g.e(flashTypes, "flashTypes");
        }
    }
}
