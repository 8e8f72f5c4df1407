package com.galvitra.cartoonstickerforwhatsapp.more;

import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow that places its content around an anchor view using numeric position codes.
 */
public class AnchoredPopupWindow extends PopupWindow {

    /**
     * Keeps the size but swaps the mode, so WRAP_CONTENT measures unconstrained.
     */
    private static int toMeasureSpec(int value) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), getMeasureMode(value));
    }

    // WRAP_CONTENT is measured unconstrained, every other value exactly
    private static int getMeasureMode(int value) {
        int mode;
        switch (value) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                mode = View.MeasureSpec.UNSPECIFIED;
                break;
            default:
                mode = View.MeasureSpec.EXACTLY;
        }
        return mode;
    }

    /**
     * @param anchor   the view the popup is placed against
     * @param vertPos  0 centred, 1 above, 3 top-aligned, 4 bottom-aligned, anything else below
     * @param horizPos 0 centred, 1 left of, 2 right of, 4 right-aligned, anything else left-aligned
     */
    public void showAnchored(View anchor, int vertPos, int horizPos) {
        showAnchoredWithOffset(anchor, vertPos, horizPos, 0, 0);
    }

    /**
     * @param anchor   the view the popup is placed against
     * @param vertPos  0 centred, 1 above, 3 top-aligned, 4 bottom-aligned, anything else below
     * @param horizPos 0 centred, 1 left of, 2 right of, 4 right-aligned, anything else left-aligned
     * @param x        the x offset of the popped up view
     * @param y        the y offset of the popped up view
     */
    public void showAnchoredWithOffset(View anchor, int vertPos, int horizPos, int x, int y) {
        showAnchoredPositioned(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * @param anchor      the view the popup is placed against
     * @param vertPos     0 centred, 1 above, 3 top-aligned, 4 bottom-aligned, anything else below
     * @param horizPos    0 centred, 1 left of, 2 right of, 4 right-aligned, anything else left-aligned
     * @param x           the x offset of the popped up view
     * @param y           the y offset of the popped up view
     * @param allowClip   whether clipping of the popup is enabled
     */
    public void showAnchoredPositioned(View anchor, int vertPos, int horizPos, int x, int y, boolean allowClip) {
        setClippingEnabled(allowClip);

        View contentView = getContentView();

        // The content has to be measured first, because every offset below uses its measured size.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        // Without clipping, the offsets are turned into window coordinates that start at the
        // anchor's bottom-left corner.
        if (!allowClip) {
            int[] windowCoord = new int[2];
            anchor.getLocationInWindow(windowCoord);
            x = windowCoord[0] + x;
            y = windowCoord[1] + anchor.getHeight() + y;
        }

        int popupX = x, popupY = y;

        // offsets start from the anchor's bottom-left corner
        switch (vertPos) {
            case 4:
                popupY -= contentHeight;
                break;

            case 0:
                // Centred vertically. For example, a 100 px anchor with 300 px content moves up by
                // 50 + 150 = 200.
                popupY -= anchor.getHeight() / 2
                        + contentHeight / 2;
                break;

            case 1:
                popupY -= anchor.getHeight()
                        + contentHeight;
                break;

            // Moves from the anchor's bottom edge to its top edge, so the tops line up.
            case 3:
                popupY -= anchor.getHeight();
                break;

            default:
                break;
        }

        switch (horizPos) {
            case 1:
                popupX -= contentWidth;
                break;

            case 0:
                // Centred horizontally. For example, a 100 px anchor with 300 px content shifts by
                // 50 - 150 = -100.
                popupX += anchor.getWidth() / 2
                        - contentWidth / 2;
                break;

            case 4:
                // Right edges line up. For example, 300 px content on a 100 px anchor shifts left
                // by 200.
                popupX -= contentWidth - anchor.getWidth();
                break;

            case 2:
                popupX += anchor.getWidth();
                break;

            default:
                break;
        }

        // Both branches use NO_GRAVITY, so popupX and popupY are used as computed.
        if (allowClip) {
            PopupWindowCompat.showAsDropDown(this, anchor, popupX, popupY, Gravity.NO_GRAVITY);
        } else {
            // showAtLocation takes window coordinates
            showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
        }
    }
}
