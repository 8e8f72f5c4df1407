/*
 * Parcelable value for one sticker entry: an identifier, a list of strings and a file size.
 */
package com.galvitra.cartoonstickerforwhatsapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {

    public List<String> stickers;
    public String identifier;
    public long fileSize;

    /**
     * Reads the fields in the same order writeToParcel writes them: identifier, string list, file
     * size. Changing one order without the other corrupts the unparcelled object.
     */
    protected Sticker(Parcel in) {
        identifier = in.readString();
        stickers = in.createStringArrayList();
        fileSize = in.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    /**
     * fileSize stays 0 until setFileSize is called.
     */
    public Sticker(String identifier, List<String> stickers) {
        this.identifier = identifier;
        this.stickers = stickers;
    }

    public void setFileSize(long size) {
        this.fileSize = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeStringList(stickers);
        dest.writeLong(fileSize);
    }
}
