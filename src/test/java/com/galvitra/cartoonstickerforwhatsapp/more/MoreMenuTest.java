/*
 * Exercises the list screen's "more" menu and its layout scaling. It checks that scaled boxes
 * follow LayoutScaler's width and height rules on a given screen, and that the popup is placed
 * below the button, which stays selected until dismissal. It also checks the share, rate and
 * privacy entries, and the privacy screen's spinner and back button. Finally, it checks
 * AnchoredPopupWindow's offset arithmetic for several position codes.
 */
package com.galvitra.cartoonstickerforwhatsapp.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.activity.ROTA_StickerPackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own list activity built
     * with an empty pack list.
     */
    private final ROTA_StickerPackListActivity activity = Robolectric.buildActivity(ROTA_StickerPackListActivity.class,
            new Intent().putParcelableArrayListExtra("sticker_pack_list", new ArrayList<>())).setup().get();

    private PopupWindow openMenu() {
        activity.findViewById(R.id.iv_more).performClick();
        // The latest popup window the application recorded is the menu that the click just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Intent choose(int entry) {
        openMenu().getContentView().findViewById(entry).performClick();
        // Each entry is chosen from a newly opened menu, and the intent it started is returned.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Size, padding and margin, left and top sides. */
    private static String box(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return params.width + "x" + params.height + " " + view.getPaddingLeft() + "," + view.getPaddingTop()
                + " " + params.leftMargin + "," + params.topMargin;
    }

    /** A 1600x2560 px screen against the 1080x1920 design: x * 1600 / 1080 across, y * 2560 / 1920 down. */
    @Test
    @Config(qualifiers = "w400dp-h640dp-xxxhdpi")
    public void layoutScalerScalesDesignUnitsBySideOfTheScreen() {
        // A width of -1 is MATCH_PARENT, left unscaled. The height is 200 units * 2560 / 1920 =
        // 266, and the padding is 30 units, giving 44 across and 40 down.
        assertEquals("-1x266 44,40 0,0", box(activity.findViewById(R.id.relative_toolbar)));
        // A 170x170-unit button becomes 170*1600/1080 = 251 wide and 170*2560/1920 = 226 high.
        assertEquals("251x226 0,0 0,0", box(activity.findViewById(R.id.iv_more)));
        // A 110-unit entry becomes 162x146, and its 15-unit margin becomes 22 across and 20 down.
        assertEquals("162x146 0,0 22,20", box(openMenu().getContentView().findViewById(R.id.iv_share)));
    }

    @Test
    public void moreShowsTheMenuWithTheButtonSelectedUntilDismissed() {
        View more = activity.findViewById(R.id.iv_more);
        PopupWindow popup = openMenu();
        assertTrue(popup.isShowing());
        assertTrue(more.isSelected());
        int[] window = new int[2];
        more.getLocationInWindow(window);
        // The popup's window y equals the button's bottom edge in window coordinates, so the menu
        // opens directly below it.
        assertEquals(window[1] + more.getHeight(), ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).y);
        popup.dismiss();
        // Dismissing the popup clears the button's selected state.
        assertFalse(more.isSelected());
    }

    @Test
    public void entriesShareRateAndOpenThePrivacyScreen() {
        // The expected link uses this app's package name, since AppActions builds the link from
        // it.
        String link = "https://play.google.com/store/apps/details?id=com.galvitra.cartoonstickerforwhatsapp";
        Intent share = choose(R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals(activity.getString(R.string.share_text, link), text.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = choose(R.id.iv_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        assertEquals(ROTA_PrivacyPolicyActivity.class.getName(), choose(R.id.iv_privacy).getComponent().getClassName());
    }

    @Test
    public void privacyScreenShowsThePolicyWithASpinnerUntilLoadedAndBackCloses() {
        ROTA_PrivacyPolicyActivity privacy = Robolectric.buildActivity(ROTA_PrivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.wv_privacy_policy);
        View spinner = privacy.findViewById(R.id.progress_bar);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The page finish is fired by hand because Robolectric loads nothing. The spinner must
        // hide in response.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, spinner.getVisibility());

        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void anchoredPopupPlacesByPositionCodes() {
        final int[] shown = new int[2];
        // Both show methods are overridden to record x and y instead of showing anything, and the
        // drop-down call is routed into the same recorder.
        AnchoredPopupWindow popup = new AnchoredPopupWindow() {
            @Override
            public void showAsDropDown(View anchor, int x, int y, int gravity) {
                showAtLocation(anchor, gravity, x, y);
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                shown[0] = x;
                shown[1] = y;
            }
        };
        popup.setContentView(new View(activity));
        popup.setWidth(300);
        popup.setHeight(200);
        View anchor = activity.findViewById(R.id.iv_more);
        int width = anchor.getWidth(), height = anchor.getHeight();
        int[] window = new int[2];
        anchor.getLocationInWindow(window);

        // {vertPos, horizPos, x, y}: clipped, offsets from the anchor's bottom-left corner
        int[][] cases = {{1, 1, -300, -height - 200}, {0, 0, width / 2 - 150, -height / 2 - 100},
                {3, 2, width, -height}, {4, 4, width - 300, -200}, {2, 5, 0, 0}};
        for (int[] c : cases) {
            popup.showAnchoredWithOffset(anchor, c[0], c[1], 7, 8);
            // The extra 7 and 8 passed to each call are added on top of each case's offset.
            assertArrayEquals(new int[]{c[2] + 7, c[3] + 8}, shown);
        }
        popup.showAnchoredPositioned(anchor, 2, 5, 7, 8, false);
        // With the last argument false, the expected point is absolute: the anchor's window
        // position, moved down by its height, plus the 7 and 8 offsets.
        assertArrayEquals(new int[]{window[0] + 7, window[1] + height + 8}, shown);
    }
}
