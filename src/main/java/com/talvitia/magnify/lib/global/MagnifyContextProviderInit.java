/*
 * A ContentProvider used for its onCreate hook: when the platform creates the provider, it hands
 * the provider's Context to MagnifyContext.init. Every data operation is a stub that does nothing
 * and returns 0 or null, so queries, inserts, updates and deletes through it have no effect.
 */
package com.talvitia.magnify.lib.global;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MagnifyContextProviderInit extends ContentProvider {

    @Override
    public int delete(Uri uri,
                      String selection,
                      String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Reports zero rows deleted.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        // Any Exception is swallowed, including the null-check failure when getContext returns
        // null; MagnifyContext then stays uninitialized and getAppContext throws later.
        try {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            MagnifyContext.init(context);
        } catch (Exception ignored) {
        }
        // Returns false in every case, including a successful init.
        return false;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // No cursor is ever produced.
        return null;
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
