/*
 * Inflates the screen's layout, then has the shared image loader fill the sticker view from the
 * intent's URL string.
 */
package com.pelvavex.photosuit;

import android.os.Bundle;
import android.widget.ImageView;

import com.fashion.tattoo.my.photo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the sticker whose URL StickerActivity passes as "sticker_path".
 */
public class StikerEdit extends LocalBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below, which otherwise finds no img_sticker view.
        setContentView(R.layout.activity_stiker_edit);
        // The loader singleton must already be initialised, or this call throws.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("sticker_path"),
                (ImageView) findViewById(R.id.img_sticker));
    }
}
