/*
 * Binds one RecyclerView row per StickerPack: title, publisher, formatted total size, a strip of
 * asset previews, and an add button. The host sets the preview cap through setMaxImagesPerRow and
 * receives add taps through OnAddButtonClickedListener. Whether a row shows "added" or "add"
 * depends only on each pack's check result, so the host must update those results and rebind for
 * the button to change.
 */
package com.galvitra.cartoonstickerforwhatsapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.model.StickerPack;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPackViewHolder;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPreviewViewHolder;

import java.util.List;

/**
 * One row a pack: title, publisher, total size, as many previews as fit, and the add button.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    private List<StickerPack> stickerPacks;
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    /**
     * This starts at 0, so rows show no previews until the host calls setMaxImagesPerRow with a
     * positive count.
     */
    private int maxNumberOfStickersInARow;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, OnAddButtonClickedListener onAddButtonClickedListener) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rota_sticker_pack_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        Context context = holder.containerView.getContext();
        holder.titleView.setText(pack.name);
        holder.publisherView.setText(pack.publisher);
        // This is the sum of the stickers' measured file sizes. For example, 6 stickers of 1000
        // bytes give 6000, which is shown in short form such as "6.0 kB".
        holder.fileSizeView.setText(Formatter.formatShortFileSize(context, pack.getTotalSize()));

        // Holders are recycled, so the previews of the row's previous pack must be cleared before
        // new ones are added.
        holder.imageRowView.removeAllViews();
        // The strip shows the smaller of the cap and the pack size. With a cap of 4, a 6-sticker
        // pack shows 4 previews and a 3-sticker pack shows 3.
        int previewCount = Math.min(maxNumberOfStickersInARow, pack.stickers.size());
        for (int i = 0; i < previewCount; i++) {
            StickerPreviewViewHolder preview = new StickerPreviewViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.rota_sticker_preview_item, holder.imageRowView, false));
            preview.imageView.setImageURI(Uri.parse("asset:///" + pack.identifier + "/" + pack.stickers.get(i).identifier));
            holder.imageRowView.addView(preview.itemView);
        }

        // A pack already known to WhatsApp gets the "added" image and a dead button. Any other
        // pack gets the "add" image and the callback.
        if (pack.getCheckResult()) {
            holder.addButton.setImageResource(R.drawable.rota_added);
            // The listener is cleared so that a recycled holder does not keep an earlier pack's
            // click handler.
            holder.addButton.setOnClickListener(null);
        } else {
            holder.addButton.setImageResource(R.drawable.rota_add);
            // The lambda captures this row's final pack, so the callback receives the pack that
            // was bound, not the current position.
            holder.addButton.setOnClickListener(view -> onAddButtonClickedListener.onAddButtonClicked(pack));
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * This only swaps the list reference and does not notify the adapter, so the caller must
     * trigger a rebind itself.
     */
    public void setStickerPacks(List<StickerPack> stickerPacks) {
        this.stickerPacks = stickerPacks;
    }

    /**
     * Rows are bound again only when the number changes.
     */
    public void setMaxImagesPerRow(int maxNumberOfStickersInARow) {
        // Setting the same count again is a no-op. A new count rebinds every row, so each row's
        // strip is rebuilt at the new width.
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }

    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPack pack);
    }
}
