/*
 * Test helpers that drive the pack-list activity under Robolectric. waitFor polls a condition
 * while draining the main looper. row looks up a laid-out row holder by position. startList builds
 * the activity and waits until the given number of rows each show at least one preview with a
 * decoded image.
 */
package com.galvitra.cartoonstickerforwhatsapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitra.cartoonstickerforwhatsapp.activity.ROTA_StickerPackListActivity;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPackViewHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts the pack list and waits for the app's background work. */
public class Host {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 seconds of real time and sleeps 20 ms between passes, so background
        // work off the main thread has time to finish.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Draining the main looper on each pass runs callbacks that background threads posted
            // back to it.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    public static StickerPackViewHolder row(ROTA_StickerPackListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.sticker_pack_list);
        // This returns null while the row at that position is not laid out. Callers treat null as
        // not ready.
        return (StickerPackViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Starts the list from the intent and waits until every row shows its previews, decoded. */
    public static ActivityController<ROTA_StickerPackListActivity> startList(Intent intent, int rows) throws InterruptedException {
        // setup drives the activity through create, start and resume before the wait begins.
        ActivityController<ROTA_StickerPackListActivity> controller = Robolectric.buildActivity(ROTA_StickerPackListActivity.class, intent).setup();
        waitFor(() -> {
            for (int i = 0; i < rows; i++) {
                StickerPackViewHolder row = row(controller.get(), i);
                // A row with no preview children also counts as not ready. This requires the
                // preview cap to be positive, or the wait times out.
                if (row == null || row.imageRowView.getChildCount() == 0) {
                    return false;
                }
                for (int j = 0; j < row.imageRowView.getChildCount(); j++) {
                    // Each preview must have a final image in its hierarchy. A placeholder alone
                    // does not count.
                    if (!((SimpleDraweeView) row.imageRowView.getChildAt(j)).getHierarchy().hasImage()) {
                        return false;
                    }
                }
            }
            return true;
        });
        return controller;
    }
}
