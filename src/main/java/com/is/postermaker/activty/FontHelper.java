/*
 * Holds the helpers the screens share: fixed platform typefaces, fade animations, a sampled
 * picture decoder and an aspect-keeping resize. It also holds the two resource lists of background
 * and texture art, which are indexed by picker position. The only state is in those two static
 * arrays.
 */
package com.is.postermaker.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.is.postermaker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fonts, animations, picture loading and the art shared by the screens.
 */
public class FontHelper {

    /**
     * PosterActivity and ImageGridAdapter both index these by the same position, so the grid order
     * and the poster background must stay in step.
     */
    public static int[] backgroundResources = {R.drawable.bg_1, R.drawable.bg_2};
    public static int[] textureResources = {R.drawable.texture_1, R.drawable.texture_2};

    public static Typeface loadTitleFont(Context context) {
        return Typeface.create(Typeface.SERIF, Typeface.BOLD);
    }

    public static Typeface loadTabFont(Context context) {
        return Typeface.SANS_SERIF;
    }

    public static Animation loadShowAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    }

    public static Animation loadHideAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Decodes the picture at uri, sampled down by powers of two while it stays at least as large
     * as width x height.
     */
    public static Bitmap loadImage(Context context, Uri uri, float width, float height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int sampleSize = 1;
        // Doubles while halving once more still covers the target: a 4000x3000 picture for 300x300
        // stops at 8, because 16 would give 250 wide, and decodes at about 500x375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height)
            sampleSize *= 2;

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Scales the bitmap to fit width x height, keeping its shape.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Fit-inside scale: 1600x900 into 1080x1920 gives scale 0.675, which yields 1080x608 after
        // 607.5 is rounded up.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
