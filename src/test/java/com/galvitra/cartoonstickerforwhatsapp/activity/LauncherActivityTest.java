/*
 * Checks that the launcher finishes after starting the pack list, and that the bundled packs
 * survive a full Parcel round trip. Each sticker's size must match its file under src/main/assets.
 */
package com.galvitra.cartoonstickerforwhatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.galvitra.cartoonstickerforwhatsapp.model.StickerPack;
import com.galvitra.cartoonstickerforwhatsapp.model.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startOpensTheListWithTheBundledPacksThroughAParcel() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // isFinishing confirms that onCreate called finish after starting the list.
        assertTrue(launcher.isFinishing());
        assertEquals(ROTA_StickerPackListActivity.class.getName(), started.getComponent().getClassName());

        // Writing the intent to a Parcel and reading it back exercises StickerPack.writeToParcel
        // and its CREATOR, which an in-process extra alone would not.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras need this class loader to rebuild StickerPack objects from the parcel.
        received.setExtrasClassLoader(StickerPack.class.getClassLoader());
        List<StickerPack> packs = received.getParcelableArrayListExtra("sticker_pack_list");

        assertEquals(2, packs.size());
        assertEquals("faces", packs.get(0).identifier);
        assertEquals("Happy Faces", packs.get(0).name);
        assertEquals("shapes", packs.get(1).identifier);
        for (StickerPack pack : packs) {
            // Freshly parsed packs have not been checked, so every flag must still be false.
            assertFalse(pack.getCheckResult());
            assertTrue(pack.stickers.size() >= 3);
            for (Sticker sticker : pack.stickers) {
                // The measured size must equal the length of the source file on disk, so both read
                // the same asset path.
                assertEquals(new File("src/main/assets/" + pack.identifier, sticker.identifier).length(), sticker.fileSize);
            }
        }
    }
}
