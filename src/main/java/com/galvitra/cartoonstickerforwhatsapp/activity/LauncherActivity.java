/*
 * Builds the bundled sticker packs from assets/contents.json and measures each sticker file from
 * its asset descriptor. It then hands the packs, as a parcelable list extra, to
 * ROTA_StickerPackListActivity and finishes itself. All parsing and asset reads run synchronously
 * in onCreate. A missing file or malformed JSON stops startup with an IllegalStateException rather
 * than opening a partial list.
 */
package com.galvitra.cartoonstickerforwhatsapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.galvitra.cartoonstickerforwhatsapp.model.StickerPack;
import com.galvitra.cartoonstickerforwhatsapp.model.Sticker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the packs that ship in assets/contents.json and opens the pack list with them.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        AssetManager assets = getAssets();
        try (Scanner scanner = new Scanner(assets.open("contents.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. The top-level object must hold a "sticker_packs" array, or
            // getJSONArray throws JSONException.
            JSONArray packs = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                String identifier = pack.getString("identifier");
                JSONArray files = pack.getJSONArray("stickers");
                List<Sticker> stickers = new ArrayList<>();
                for (int j = 0; j < files.length(); j++) {
                    // Each entry of a pack's "stickers" array is a bare file name. It becomes the
                    // sticker identifier, and its emoji list stays empty.
                    Sticker sticker = new Sticker(files.getString(j), Collections.<String>emptyList());
                    // The size comes from the asset at identifier/file, the same path the list
                    // adapter later loads previews from. openFd throws an IOException for a
                    // missing or compressed asset, and that ends startup through the catch below.
                    try (AssetFileDescriptor file = assets.openFd(identifier + "/" + sticker.identifier)) {
                        sticker.setFileSize(file.getLength());
                    }
                    stickers.add(sticker);
                }
                stickerPacks.add(new StickerPack(identifier, pack.getString("name"), pack.getString("publisher"), stickers));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The bundled sticker packs can't be read", e);
        }
        // The extra key "sticker_pack_list" is the one the list activity and the tests read back.
        startActivity(new Intent(this, ROTA_StickerPackListActivity.class).putParcelableArrayListExtra("sticker_pack_list", stickerPacks));
        // Finishing keeps the launcher off the back stack, so Back from the list leaves the app.
        finish();
    }
}
