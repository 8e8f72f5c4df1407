/*
 * Base for activities whose toolbar Up arrow acts like Back and reports the navigation as handled.
 */
package com.galvitra.cartoonstickerforwhatsapp.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
