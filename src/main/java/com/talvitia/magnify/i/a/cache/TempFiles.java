/*
 * Gives each temporary media kind one fixed file name and resolves it in the temp cache folder
 * through CacheFiles. Every call for the same kind therefore returns the same file.
 */
package com.talvitia.magnify.i.a.cache;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class TempFiles {
    @NotNull
    public static final TempFiles INSTANCE = new TempFiles();

    private TempFiles() {
    }

    @NotNull
    public final File tempFileFor(@NotNull TempFileType type) {
        String fileName;
        if (type == TempFileType.IMAGE) {
            fileName = "image_temp.jpg";
        } else if (type == TempFileType.VIDEO) {
            fileName = "video_temp.mp4";
        } else {
            // A null type matches neither enum constant and lands here.
            throw new NoWhenBranchMatchedException();
        }
        return CacheFiles.INSTANCE.resolveFile(CacheFiles.CacheDir.TEMP, fileName);
    }

    public enum TempFileType {
        IMAGE,
        VIDEO
    }
}
