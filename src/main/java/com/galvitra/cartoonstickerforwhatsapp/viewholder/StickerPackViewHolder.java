/*
 * Holds the child views of one sticker pack list row. Each is looked up once by id when the holder
 * is built, so binding can reuse it.
 */
package com.galvitra.cartoonstickerforwhatsapp.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitra.cartoonstickerforwhatsapp.R;

public class StickerPackViewHolder extends RecyclerView.ViewHolder {

    public final View containerView;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView fileSizeView;
    public final ImageView addButton;
    /**
     * Its measured width is what the list activity divides by the preview image size to choose how
     * many images a row shows.
     */
    public final LinearLayout imageRowView;

    /**
     * Container layouts looked up alongside the content views. Like them, each is null if the row
     * layout lacks that id.
     */
    public final LinearLayout mainLayout, infoLayout;
    public final RelativeLayout stickersLayout;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        containerView = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        fileSizeView = itemView.findViewById(R.id.sticker_pack_filesize);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);

        mainLayout = itemView.findViewById(R.id.relative_main);
        infoLayout = itemView.findViewById(R.id.sticker_pack_info);
        stickersLayout = itemView.findViewById(R.id.relative_stickers);
    }
}
