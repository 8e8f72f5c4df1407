/*
 * Static helpers for the toolbar's more-options popup. bindMenuButtons caches an activity's more
 * and extra buttons in static fields and sizes them. more then inflates the menu layout, sizes the
 * popup in proportion to the screen, shows it under the more button and wires the share, rate and
 * privacy actions. The cached more button is marked selected while the popup is open, so
 * bindMenuButtons must run before more.
 */
package com.galvitra.cartoonstickerforwhatsapp.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.utils.AppActions;
import com.galvitra.cartoonstickerforwhatsapp.utils.LayoutScaler;

public class MoreMenu {

    private static ImageView
            moreButton,
            extraButton;

    public static void bindMenuButtons(Activity activity){

        moreButton = activity.findViewById(R.id.iv_more);
        extraButton = activity.findViewById(R.id.iv_extra);

        LayoutScaler.scaleSize(activity, moreButton,170,170);
        LayoutScaler.scaleSize(activity, extraButton,170,170);
    }

    public static void more(final Context context){

        // Cleared again by the dismiss listener below, whichever way the popup closes.
        moreButton.setSelected(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.rota_app_more_menu ,null,false);

        final AnchoredPopupWindow popup = new AnchoredPopupWindow();
        popup.setContentView(popupView);

        // The popup is 110 x 470 on a 1080 x 1920 reference screen and scales linearly. A 720 x
        // 1280 screen gives 720 * 110 / 1080 = 73 by 1280 * 470 / 1920 = 313 after integer
        // truncation. Multiplying before dividing keeps that truncation to the last step.
        int designWidth = 1080, designHeight = 1920;
        int elementWidth = 110, elementHeight = 470;
        int actWidth = context.getResources().getDisplayMetrics().widthPixels;
        int actHeight = context.getResources().getDisplayMetrics().heightPixels;

        int mWidth = (actWidth * elementWidth) / designWidth;
        int mHeight = (actHeight * elementHeight) / designHeight;

        popup.setWidth(mWidth);
        popup.setHeight(mHeight);
        // Focusable so the popup takes input and closes on a touch outside it or on Back, which
        // also fires the dismiss listener.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);

        // below the button, horizontally centred on it
        popup.showAnchored(moreButton, 2, 0);

        ImageView
                mShareButton = popupView.findViewById(R.id.iv_share),
                mRateButton = popupView.findViewById(R.id.iv_rate),
                mPrivacyButton = popupView.findViewById(R.id.iv_privacy);

        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Share and rate close the popup before acting, while privacy starts its activity
                // first and then dismisses.
                popup.dismiss();
                AppActions.shareApp(context);
            }
        });
        mRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                popup.dismiss();
                AppActions.rateApp(context);
            }
        });
        mPrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                context.startActivity(new Intent(context,ROTA_PrivacyPolicyActivity.class));
                popup.dismiss();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                moreButton.setSelected(false);
            }
        });

        LayoutScaler.scaleSize(context, mShareButton,110,110);
        LayoutScaler.scaleMargin(context, mShareButton,15);
        LayoutScaler.scaleSize(context, mRateButton,110,110);
        LayoutScaler.scaleMargin(context, mRateButton,15);
        LayoutScaler.scaleSize(context, mPrivacyButton,110,110);
        LayoutScaler.scaleMargin(context, mPrivacyButton,15);
    }
}
