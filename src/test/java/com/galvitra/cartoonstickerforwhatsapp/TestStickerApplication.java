package com.galvitra.cartoonstickerforwhatsapp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.whatsapp.WhatsAppStandIn;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric: Fresco on Java memory chunks, and the WhatsApp stand-in.
 */
public class TestStickerApplication extends StickerApplication {

    public WhatsAppStandIn whatsApp;

    @Override
    public void onCreate() {
        // Test mode must be set before super.onCreate, because the superclass initialises Fresco,
        // which uses SoLoader.
        SoLoader.setInTestMode();
        super.onCreate();
        // Initialising again with buffer memory chunks keeps image buffers in Java memory rather
        // than native memory.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        whatsApp = Robolectric.setupContentProvider(WhatsAppStandIn.class, "com.whatsapp.provider.sticker_whitelist_check");
    }
}
