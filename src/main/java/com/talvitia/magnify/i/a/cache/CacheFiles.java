/*
 * Resolves a named file inside a subfolder of the app's external cache directory. It creates the
 * folders and an empty file the first time, so a successful call returns a path that exists on
 * disk. CacheDir supplies the subfolder names. Any failure from the file system escapes unchecked,
 * with its original type.
 */
package com.talvitia.magnify.i.a.cache;

import android.content.Context;

import com.talvitia.magnify.lib.global.MagnifyContext;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class CacheFiles {
    @NotNull
    public static final CacheFiles INSTANCE = new CacheFiles();

    private CacheFiles() {
    }

    @NotNull
    public final File resolveFile(@NotNull CacheDir path, @NotNull String fileName) {
        try {
            Context context = MagnifyContext.INSTANCE.getAppContext();
            File externalCacheDir = context.getExternalCacheDir();
            File cacheDir = new File(externalCacheDir, path.getPath());
            // The result of mkdirs is ignored: it returns false when the folders already exist, so
            // repeated calls go on to the same file.
            cacheDir.mkdirs();
            File file = new File(cacheDir, fileName);
            // An existing file is returned as it is, so whatever an earlier caller wrote to it
            // stays in place.
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Throwable throwable) {
            // sneakyThrow always throws, and writing throw here lets the method end without a
            // return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum CacheDir {
        /**
         * TEMP resolves to a "temp/" folder under the external cache directory.
         */
        TEMP("temp/");

        CacheDir(@NotNull String path) {
            this.path = path;
        }

        private final String path;

        @NotNull
        public final String getPath() {
            return this.path;
        }
    }
}
