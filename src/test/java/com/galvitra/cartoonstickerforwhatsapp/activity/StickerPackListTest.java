package com.galvitra.cartoonstickerforwhatsapp.activity;

import static com.galvitra.cartoonstickerforwhatsapp.Host.row;
import static com.galvitra.cartoonstickerforwhatsapp.Host.startList;
import static com.galvitra.cartoonstickerforwhatsapp.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.TestStickerApplication;
import com.galvitra.cartoonstickerforwhatsapp.model.StickerPack;
import com.galvitra.cartoonstickerforwhatsapp.model.Sticker;
import com.galvitra.cartoonstickerforwhatsapp.utils.PackChecker;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPackViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackListTest {

    private final TestStickerApplication app = (TestStickerApplication) RuntimeEnvironment.getApplication();

    /** Two packs over the bundled images: "faces" with 6 stickers of 1000 bytes, "shapes" with 3. */
    private ActivityController<ROTA_StickerPackListActivity> start() throws InterruptedException {
        // The first pass finds the list empty and builds 6 stickers. The second builds 3.
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (String identifier : new String[]{"faces", "shapes"}) {
            ArrayList<Sticker> stickers = new ArrayList<>();
            for (int i = 0; i < (packs.isEmpty() ? 6 : 3); i++) {
                // File names cycle 1.png, 2.png, 3.png. For example, i = 4 gives 4 % 3 + 1 = 2, so
                // "2.png". Only three distinct images are needed.
                stickers.add(new Sticker(i % 3 + 1 + ".png", Collections.<String>emptyList()));
                // The size is fixed at 1000 bytes per sticker, so pack totals are 6000 and 3000
                // whatever the real files weigh.
                stickers.get(i).setFileSize(1000);
            }
            packs.add(new StickerPack(identifier, identifier + " pack", identifier + " publisher", stickers));
        }
        return startList(new Intent(app, ROTA_StickerPackListActivity.class).putParcelableArrayListExtra("sticker_pack_list", packs), 2);
    }

    /**
     * Two drawables from the same resource share a constant state, so the check matches on
     * resource identity rather than pixels.
     */
    private static boolean shows(ImageView view, int drawable) {
        Drawable expected = view.getResources().getDrawable(drawable, null);
        return view.getDrawable().getConstantState() == expected.getConstantState();
    }

    @Test
    public void rowsShowEachPackWithThePreviewsThatFit() throws InterruptedException {
        ROTA_StickerPackListActivity activity = start().get();
        StickerPackViewHolder faces = row(activity, 0), shapes = row(activity, 1);
        assertEquals("faces pack", faces.titleView.getText().toString());
        assertEquals("faces publisher", faces.publisherView.getText().toString());
        // Six stickers of 1000 bytes give a 6000-byte total, formatted the same way the adapter
        // formats it.
        assertEquals(Formatter.formatShortFileSize(activity, 6000), faces.fileSizeView.getText().toString());
        assertEquals(Formatter.formatShortFileSize(activity, 3000), shapes.fileSizeView.getText().toString());
        // 320 dp screen: a 244 px strip holds 4 previews of 60 px.
        assertEquals(244, faces.imageRowView.getMeasuredWidth());
        assertEquals(4, faces.imageRowView.getChildCount());
        // The shapes pack has only 3 stickers, so it shows all 3 even though 4 would fit.
        assertEquals(3, shapes.imageRowView.getChildCount());
    }

    @Test
    public void previewCountStaysBetweenOneAndFive() throws InterruptedException {
        // Qualifiers are set before start, so the activity is built with the new width. Even a
        // very wide screen stops at 5 previews.
        RuntimeEnvironment.setQualifiers("w1000dp");
        assertEquals(5, row(start().get(), 0).imageRowView.getChildCount());
        RuntimeEnvironment.setQualifiers("w100dp");
        // A 100 dp screen still shows one preview rather than none.
        assertEquals(1, row(start().get(), 0).imageRowView.getChildCount());
    }

    @Test
    public void addHandsThePackToWhatsAppAndTheRowShowsAddedAfterResume() throws InterruptedException {
        ActivityController<ROTA_StickerPackListActivity> controller = start();
        ROTA_StickerPackListActivity activity = controller.get();
        assertTrue(shows(row(activity, 0).addButton, R.drawable.rota_add));
        row(activity, 0).addButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("faces", intent.getStringExtra("sticker_pack_id"));
        assertEquals(PackChecker.AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("faces pack", intent.getStringExtra("sticker_pack_name"));

        app.whatsApp.take(intent);
        // Pausing and resuming makes the list re-check its packs. The test then waits, because the
        // new state appears only after that work completes.
        controller.pause().resume();
        waitFor(() -> shows(row(activity, 0).addButton, R.drawable.rota_added));
        // Only the taken pack changes. The other row still offers add.
        assertTrue(shows(row(activity, 1).addButton, R.drawable.rota_add));
        row(activity, 0).addButton.performClick();
        // The added row's button has no listener, so a second tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addWithoutWhatsAppTellsTheUser() throws InterruptedException {
        ROTA_StickerPackListActivity activity = start().get();
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. This leads to the toast path in addStickerPack.
        shadowOf(app).checkActivities(true);
        row(activity, 1).addButton.performClick();
        assertEquals(activity.getString(R.string.add_pack_fail_whatsapp_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startRequestsTheBannerAndTheInterstitial() throws InterruptedException {
        ROTA_StickerPackListActivity activity = start().get();
        // The test reads the recorded requests straight from the activity's ad fields.
        assertNotNull(activity.adView.request);
        assertEquals(activity.getString(R.string.admob_fullscreen_id), activity.interstitialAd.adUnitId);
        assertNotNull(activity.interstitialAd.request);
    }

    @Test
    public void upGoesBack() throws InterruptedException {
        ROTA_StickerPackListActivity activity = start().get();
        // onSupportNavigateUp returns true and finishes the list.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }
}
