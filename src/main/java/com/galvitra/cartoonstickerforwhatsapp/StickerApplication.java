/*
 * Initialises Fresco once for the process in onCreate, after the superclass call, so every Fresco
 * image view inflated later finds its image pipeline ready.
 */
package com.galvitra.cartoonstickerforwhatsapp;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Initialises Fresco before any SimpleDraweeView is inflated.
 */
public class StickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
