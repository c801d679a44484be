/*
 * Builds a poster bitmap from the picker's choice and saves it. onCreate picks the background by
 * the "profile" extra, cuts it to the "ratio" extra and shows it. Save writes that same bitmap as
 * a timestamped PNG into SavedHistoryActivity's folder. It then opens LoadingVideoActivity, bound
 * for the share screen, with the file's uri.
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.is.postermaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Poster screen: the chosen background in a frame of the chosen ratio; Save writes it as a PNG
 * into the posters folder and goes on to the share screen.
 */
public class PosterActivity extends Activity implements View.OnClickListener {

    Bitmap poster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);

        Intent intent = getIntent();
        String profile = intent.getStringExtra("profile");
        String position = intent.getStringExtra("position");

        Bitmap background;
        if ("Background".equals(profile)) {
            // position is a decimal index into the arrays the picker grids are built from.
            background = BitmapFactory.decodeResource(getResources(), FontHelper.backgroundResources[Integer.parseInt(position)]);
        } else if ("Texture".equals(profile)) {
            background = BitmapFactory.decodeResource(getResources(), FontHelper.textureResources[Integer.parseInt(position)]);
        } else if ("Color".equals(profile)) {
            background = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            // hex arrives without the hash, for example ff336699, which Color.parseColor reads as
            // ARGB: an opaque 0x336699.
            background.eraseColor(Color.parseColor("#" + intent.getStringExtra("hex")));
        } else {
            // Any other profile, including none, uses the picture left by the picker and crop
            // screens.
            background = SelectImageTwoActivity.selectedBitmap;
        }
        poster = cutToRatio(background, intent.getStringExtra("ratio"));

        ((ImageView) findViewById(R.id.img_poster)).setImageBitmap(poster);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    /**
     * The centred part of the bitmap at the ratio "w:h"; the whole bitmap when there is none.
     */
    static Bitmap cutToRatio(Bitmap bitmap, String ratio) {
        if (ratio == null)
            return bitmap;
        String[] parts = ratio.split(":");
        float r = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Trims whichever side is too long for r: a 1080x1080 square at 16:9 gives r of about
        // 1.778, and 1080 is not more than 1920, so h = round(607.5) = 608 and the cut starts 236
        // pixels down.
        if (w > h * r)
            w = Math.round(h * r);
        else
            h = Math.round(w / r);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    @Override
    public void onClick(View v) {
        File folder = SavedHistoryActivity.getPostersFolder();
        folder.mkdirs();
        File file = new File(folder, "poster_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the screen stays open and nothing is started.
            return;
        }

        Intent intent = new Intent(this, LoadingVideoActivity.class);
        intent.putExtra("GoTo", "ShareImageActivity");
        intent.putExtra("uri", Uri.fromFile(file).toString());
        startActivity(intent);
    }
}
