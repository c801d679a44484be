/*
 * Exercises the crop, poster, share and saved-posters screens under Robolectric with native
 * graphics, so bitmaps hold real pixels and PNGs decode. Tests give the screens their input
 * through the intent helper or the static SelectImageTwoActivity.selectedBitmap. They then check
 * results, written files and the next started intent. savePoster writes into the real posters
 * folder, the same one PosterActivity and SavedHistoryActivity use.
 */
package com.is.postermaker.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.is.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Arguments alternate key and value.
     */
    private Intent intent(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant; only the action and position vary.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private File savePoster(int color) throws Exception {
        File folder = SavedHistoryActivity.getPostersFolder();
        folder.mkdirs();
        Bitmap poster = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        poster.eraseColor(color);
        // A fixed name, so a second call overwrites the first file.
        File file = new File(folder, "poster_1.png");
        FileOutputStream out = new FileOutputStream(file);
        poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void cropKeepsMarkedPartAndReturnsOk() {
        SelectImageTwoActivity.selectedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        CropActivityTwo activity = Robolectric.setupActivity(CropActivityTwo.class);
        View view = activity.cropView;
        // Recomputes the view's fit the same way onSizeChanged does, so touch points can be given
        // in picture pixels.
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        float left = (view.getWidth() - 200 * scale) / 2, top = (view.getHeight() - 100 * scale) / 2;

        // Down at picture (120,60), move to (10,5), up at (20,10): the last point wins, so the
        // rectangle spans 20..120 by 10..60, which is 100x50.
        touch(view, MotionEvent.ACTION_DOWN, left + 120 * scale, top + 60 * scale);
        touch(view, MotionEvent.ACTION_MOVE, left + 10 * scale, top + 5 * scale);
        touch(view, MotionEvent.ACTION_UP, left + 20 * scale, top + 10 * scale);
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A delta of 1 absorbs truncation when view coordinates are turned back into pixels.
        assertEquals(100, SelectImageTwoActivity.selectedBitmap.getWidth(), 1);
        assertEquals(50, SelectImageTwoActivity.selectedBitmap.getHeight(), 1);
    }

    @Test
    public void posterFromColourSavesPngAtRatioAndGoesToShare() {
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class,
                intent("ratio", "16:9", "position", "0", "profile", "Color", "hex", "ff336699")).setup().get();
        activity.findViewById(R.id.btn_save).performClick();

        File[] saved = SavedHistoryActivity.getPostersFolder().listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // 1080x608 gives about 1.776, within 0.01 of 16/9.
        assertEquals(16f / 9, png.getWidth() / (float) png.getHeight(), 0.01f);
        assertEquals(0xff336699, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ShareImageActivity", next.getStringExtra("GoTo"));
        assertEquals(Uri.fromFile(saved[0]).toString(), next.getStringExtra("uri"));
    }

    @Test
    public void posterFromCroppedPictureKeepsItsShape() {
        SelectImageTwoActivity.selectedBitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // An unknown profile falls back to selectedBitmap, and with no ratio cutToRatio returns it
        // uncut, so the size stays 120x80.
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, intent("profile", "no")).setup().get();
        assertEquals(120, activity.poster.getWidth());
        assertEquals(80, activity.poster.getHeight());
    }

    @Test
    public void shareSendsImageThroughChooser() throws Exception {
        String uri = Uri.fromFile(savePoster(0xff2e7d32)).toString();
        Activity activity = Robolectric.buildActivity(ShareImageActivity.class, intent("uri", uri)).setup().get();
        activity.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedPosterIsListedAndTapOpensItForSharing() throws Exception {
        File poster = savePoster(0xff6a1b9a);
        Activity activity = Robolectric.setupActivity(SavedHistoryActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.grid_saved);
        assertEquals(1, grid.getAdapter().getCount());

        // performItemClick needs a view, so the adapter builds one for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(LoadingVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ShareImageActivity", next.getStringExtra("GoTo"));
        assertEquals(Uri.fromFile(poster).toString(), next.getStringExtra("uri"));
        // Only the presence of the extra is checked, not its value.
        assertTrue(next.hasExtra("histry"));
    }
}
