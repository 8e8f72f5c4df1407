/*
 * Caches the single Fresco SimpleDraweeView of a sticker preview item, found once by its id when
 * the holder is created.
 */
package com.galvitra.cartoonstickerforwhatsapp.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitra.cartoonstickerforwhatsapp.R;

public class StickerPreviewViewHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView imageView;

    public StickerPreviewViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.sticker_preview);
    }
}
