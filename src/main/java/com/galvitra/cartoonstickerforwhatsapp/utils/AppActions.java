/*
 * Both the share and rate actions build the same store-page link from the running app's package
 * name. Share sends it inside the share_text string through a chooser, and rate opens it directly
 * with ACTION_VIEW.
 */
package com.galvitra.cartoonstickerforwhatsapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvitra.cartoonstickerforwhatsapp.R;

/**
 * Share and rate entries of the more menu, both pointing at the app's store page.
 */
public class AppActions {

    private static String storeLink(Context context) {
        // The package name comes from the context at run time, so the link follows the installed
        // application id.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, storeLink(context)));
        // A null chooser title makes the system use its default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
    }
}
