package com.galvitra.cartoonstickerforwhatsapp.activity;

import android.support.v7.app.c;

public abstract class BaseActivity extends c {

    /**
     * Routes this callback through onBackPressed, so any back handling in subclasses applies here
     * as well.
     */
    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }
}
