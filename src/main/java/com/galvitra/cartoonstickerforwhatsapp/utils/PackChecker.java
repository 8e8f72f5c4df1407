/*
 * Asks WhatsApp's whitelist-check content provider whether this app's pack is already added. It
 * queries a content URI that names this app's AUTHORITY and the pack identifier, then reads an
 * integer "result" column from the first row.
 */
package com.galvitra.cartoonstickerforwhatsapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp whether it already has a pack of this app.
 */
public class PackChecker {

    /**
     * The authority under which WhatsApp knows this app's packs.
     */
    public static final String AUTHORITY = "com.galvitra.cartoonstickerforwhatsapp.stickercontentprovider";

    /**
     * No provider (WhatsApp missing) or no cursor means not added.
     */
    public static boolean check(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        // try-with-resources skips close for a null cursor, so a missing provider falls through to
        // false.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Only a first row whose "result" equals 1 counts as added. Any other value means not
            // added. A cursor without that column throws IllegalArgumentException from
            // getColumnIndexOrThrow.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
