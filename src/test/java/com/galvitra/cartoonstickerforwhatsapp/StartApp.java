/*
 * Runs the real launcher under Robolectric with native graphics and follows its started intent
 * into the pack list. It waits for both rows' previews, renders the window to target/screen.png,
 * and prints each row's title, publisher, size and preview count. It asserts nothing.
 */
package com.galvitra.cartoonstickerforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galvitra.cartoonstickerforwhatsapp.activity.LauncherActivity;
import com.galvitra.cartoonstickerforwhatsapp.activity.ROTA_StickerPackListActivity;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPackViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=StartApp. Not a test: writes
 * target/screen.png and prints each row of the pack list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's next started intent, which carries the bundled packs, is fed straight
        // into the list. The list then waits for its two rows.
        ROTA_StickerPackListActivity list = Host.startList(shadowOf(launcher).getNextStartedActivity(), 2).get();

        View screen = list.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view's pixel size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // One second of looper time is idled between the two draws, so delayed main-thread work
        // shows in the second render, which is the one saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 2; i++) {
            StickerPackViewHolder row = Host.row(list, i);
            System.out.println(row.titleView.getText() + " | " + row.publisherView.getText() + " | "
                    + row.fileSizeView.getText() + " | " + row.imageRowView.getChildCount() + " previews");
        }
    }
}
