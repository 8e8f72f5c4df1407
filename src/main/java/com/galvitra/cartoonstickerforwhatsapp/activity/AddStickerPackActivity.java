/*
 * Subclasses call addStickerPack with a pack's identifier and display name. It builds WhatsApp's
 * enable-pack intent, which carries this app's provider authority from PackChecker so WhatsApp can
 * find the pack's files. The intent is started for a result under request code ADD_PACK.
 */
package com.galvitra.cartoonstickerforwhatsapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.utils.PackChecker;

/**
 * Hands a pack to WhatsApp. The list's own re-check on resume shows the result.
 */
public abstract class AddStickerPackActivity extends BaseActivity {

    private static final int ADD_PACK = 200;

    protected void addStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", PackChecker.AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_pack_fail_whatsapp_missing, Toast.LENGTH_LONG).show();
        }
    }
}
