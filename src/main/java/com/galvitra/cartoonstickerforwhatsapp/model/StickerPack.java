/*
 * A sticker pack passed between activities as a Parcelable, together with its stickers and a flag
 * saying whether WhatsApp already has it. The adapter reads the flag to choose the add button's
 * state, and getTotalSize adds up the stickers' measured sizes for display. The parcel constructor
 * and writeToParcel must keep exactly the same field order and types.
 */
package com.galvitra.cartoonstickerforwhatsapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable sticker pack. Its fields travel in the order identifier, name, publisher, stickers,
 * check result.
 */
public class StickerPack implements Parcelable {

    public String identifier;
    public String name;
    public String publisher;
    public List<Sticker> stickers;
    /**
     * A pack made through the public constructor starts as not added. Only setCheckResult or the
     * parcel changes this flag.
     */
    private boolean checkResult;

    public StickerPack(String identifier, String name, String publisher, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.stickers = stickers;
    }

    /**
     * The reads mirror writeToParcel one for one. Reordering either side would shift every later
     * field.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        // The flag travels as one byte: 1 for true, 0 for false. Any non-zero byte reads back as
        // true.
        checkResult = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * Whether WhatsApp already has this pack.
     */
    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public boolean getCheckResult() {
        return checkResult;
    }

    /**
     * This walks all stickers on every call. For example, three stickers of 1000 bytes return
     * 3000. An empty pack returns 0.
     */
    public long getTotalSize() {
        long size = 0;
        for (Sticker sticker : stickers) {
            size += sticker.fileSize;
        }
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        // The stickers are written as a typed list, which the parcel constructor reads back
        // through Sticker.CREATOR.
        dest.writeTypedList(stickers);
        dest.writeByte((byte) (checkResult ? 1 : 0));
    }
}
