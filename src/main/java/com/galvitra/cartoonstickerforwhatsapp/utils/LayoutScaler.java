/*
 * Converts design units to pixels against the 1080x1920-unit design size held by
 * ROTA_PrivacyPolicyActivity. Horizontal values scale with screen width and vertical values with
 * screen height. Height and size delegate to that activity. Padding and margin are computed here,
 * with left and right sides scaled across and top and bottom sides scaled down.
 */
package com.galvitra.cartoonstickerforwhatsapp.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvitra.cartoonstickerforwhatsapp.more.ROTA_PrivacyPolicyActivity;

/**
 * Scales design units against the shared design size of ROTA_PrivacyPolicyActivity: horizontal
 * values by the screen width, vertical ones by its height.
 */
public class LayoutScaler {

    public static void scaleHeight(Context context, View view, int height) {
        ROTA_PrivacyPolicyActivity.scaleHeight(context, view, height);
    }

    public static void scaleSize(Context context, View view, int width, int height) {
        ROTA_PrivacyPolicyActivity.scaleSize(context, view, width, height);
    }

    public static void scalePadding(Context context, View view, int padding) {
        // For example, on a 1600x2560 px screen, 30 units give 30*1600/1080 = 44 px for left and
        // right and 30*2560/1920 = 40 px for top and bottom.
        int horizontal = scaleHorizontal(context, padding), vertical = scaleVertical(context, padding);
        view.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    public static void scaleMargin(Context context, View view, int margin) {
        int horizontal = scaleHorizontal(context, margin), vertical = scaleVertical(context, margin);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(horizontal, vertical, horizontal, vertical);
    }

    private static int scaleHorizontal(Context context, int value) {
        // The code multiplies before it divides to keep precision. Integer division then
        // truncates, so for example 170 units give 251 px, not 251.85.
        return context.getResources().getDisplayMetrics().widthPixels * value / ROTA_PrivacyPolicyActivity.designWidth;
    }

    private static int scaleVertical(Context context, int value) {
        return context.getResources().getDisplayMetrics().heightPixels * value / ROTA_PrivacyPolicyActivity.designHeight;
    }
}
