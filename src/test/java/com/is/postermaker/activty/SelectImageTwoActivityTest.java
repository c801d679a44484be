/*
 * Covers the picker screen SelectImageTwoActivity under Robolectric with native graphics: tab and
 * pager sync, the background, texture, colour and photo pages, and the intents the screen returns
 * or starts. A fresh activity is set up before each test, and helpers tap tabs and grid cells the
 * way a user would. Thumbnail checks read the bitmaps placed in the five preview images. result()
 * asserts the screen finished with RESULT_OK before handing over its result intent. The photo test
 * registers a ContentProvider under the media authority so the gallery and camera paths can be
 * followed through to the crop screen.
 */
package com.is.postermaker.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.is.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTwoActivityTest {

    private SelectImageTwoActivity activity;
    private ShadowActivity shadow;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(SelectImageTwoActivity.class);
        shadow = shadowOf(activity);
    }

    private void tapTab(int position) {
        // Tabs are the direct children of tabHost, and tapping tab i is expected to turn the pager
        // to page i.
        activity.tabHost.getChildAt(position).performClick();
    }

    private void tapGridItem(View page, int position) {
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        // The adapter builds the cell view, so no layout pass is needed before clicking.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Each of the five thumbnails holds a picture cut to its ratio. */
    private void assertThumbnailsCut() {
        int[] ids = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        // Ratios in image id order: square, 16:9, 9:16, 4:3, 3:4; the 0.03 tolerance allows for
        // whole-pixel rounding in small thumbnails.
        float[] ratios = {1f, 16f / 9, 9f / 16, 4f / 3, 3f / 4};
        for (int i = 0; i < ids.length; i++) {
            Bitmap t = ((BitmapDrawable) ((ImageView) activity.findViewById(ids[i])).getDrawable()).getBitmap();
            assertEquals(ratios[i], t.getWidth() / (float) t.getHeight(), 0.03f);
        }
    }

    private Intent result() {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned intent holds the choice as string extras.
        return shadow.getResultIntent();
    }

    @Test
    public void tabTapTurnsPageAndPageChangeHidesThumbnails() {
        tapTab(1);
        // A tab tap must turn the pager and select that tab.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.tabHost.getChildAt(1).isSelected());

        tapGridItem(activity.textureFragment.getView(), 0);
        // A grid tap makes the thumbnail row visible.
        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        activity.viewPager.a(0, true);
        assertTrue(activity.tabHost.getChildAt(0).isSelected());
        assertEquals(View.GONE, activity.imageContainer.getVisibility());

        activity.findViewById(R.id.btn_bck).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundTapFillsThumbnailsAndThumbnailEndsPicker() {
        // Background position 1 is chosen from the first page without tapping a tab.
        tapGridItem(activity.backgroundFragment.getView(), 1);
        assertThumbnailsCut();

        // Tapping a thumbnail ends the picker with that thumbnail's ratio; image2 is 16:9.
        activity.findViewById(R.id.image2).performClick();
        Intent data = result();
        assertEquals("16:9", data.getStringExtra("ratio"));
        assertEquals("1", data.getStringExtra("position"));
        assertEquals("Background", data.getStringExtra("profile"));
        // Non-colour choices still carry an empty color string.
        assertEquals("", data.getStringExtra("color"));
    }

    @Test
    public void textureTapFillsThumbnailsAndThumbnailEndsPicker() {
        tapTab(1);
        tapGridItem(activity.textureFragment.getView(), 0);
        assertThumbnailsCut();

        activity.findViewById(R.id.img_FbkPost).performClick();
        Intent data = result();
        assertEquals("3:4", data.getStringExtra("ratio"));
        assertEquals("0", data.getStringExtra("position"));
        assertEquals("Texture", data.getStringExtra("profile"));
    }

    @Test
    public void colourPageOpensDialogAndChosenColourEndsPicker() {
        // Landing on the colour page opens a dialog straight away; its negative button dismisses
        // it.
        tapTab(3);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the dismissal and any posted work finish.
        shadowOf(Looper.getMainLooper()).idle();

        View page = activity.colorFragment.getView();
        page.findViewById(R.id.img_color).performClick();
        // img_color hides the thumbnails and, unlike a thumbnail tap, does not end the picker.
        assertEquals(View.GONE, activity.imageContainer.getVisibility());
        assertFalse(activity.isFinishing());

        page.findViewById(R.id.img_colorPicker).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour dialog's view is expected to hold SeekBars at children 1 to 3; setting them
        // to 0x33, 0x66 and 0x99 must yield ff336699.
        ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) sliders.getChildAt(1)).setProgress(0x33);
        ((SeekBar) sliders.getChildAt(2)).setProgress(0x66);
        ((SeekBar) sliders.getChildAt(3)).setProgress(0x99);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertThumbnailsCut();
        Bitmap square = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image1)).getDrawable()).getBitmap();
        // The square thumbnail is filled with the chosen colour, checked at its corner.
        assertEquals(0xff336699, square.getPixel(0, 0));

        activity.findViewById(R.id.image1).performClick();
        Intent data = result();
        assertEquals("Color", data.getStringExtra("profile"));
        // The colour travels as eight hex digits, with alpha and no hash.
        assertEquals("ff336699", data.getStringExtra("color"));
        assertEquals("1:1", data.getStringExtra("ratio"));
    }

    private void assertCropOpenedWithScreenSizedPicture() {
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropActivityTwo.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("image", crop.intent.getStringExtra("value"));
        assertEquals(4, crop.requestCode);
        Bitmap picture = SelectImageTwoActivity.selectedBitmap;
        // The picture is fitted inside the screen keeping its shape: one side equals the screen
        // and neither exceeds it, so a 1600x900 picture on a 1080x1920 screen would become
        // 1080x608.
        assertTrue(picture.getWidth() == (int) activity.screenWidth || picture.getHeight() == (int) activity.screenHeight);
        assertTrue(picture.getWidth() <= activity.screenWidth && picture.getHeight() <= activity.screenHeight);
    }

    private void writePicture(File file, Bitmap.CompressFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2e7d32);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 90 matters only for JPEG; PNG ignores it.
        picture.compress(format, 90, out);
        out.close();
    }

    /** The device's media scanner: hands back the uri of the file that it scans. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any call with a bundle whose EXTRA_STREAM is the file uri of the string
         * argument; the other provider methods return null or 0.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void galleryAndCameraResultsOpenCropAndCancelLeavesPickerOpen() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tapTab(2);
        View page = activity.imageFragment.getView();

        page.findViewById(R.id.btn_gal).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery request must use code 9072, and the camera one 9062.
        assertEquals(9072, gallery.requestCode);
        File picture = new File(activity.getCacheDir(), "picked.png");
        writePicture(picture, Bitmap.CompressFormat.PNG);
        // The gallery answers with the picture's file uri as the result data.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertCropOpenedWithScreenSizedPicture();

        page.findViewById(R.id.btn_cam).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(9062, camera.requestCode);
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // The camera is told to write to temp.jpg on external storage, and the test writes that
        // file itself.
        assertEquals(Uri.fromFile(temp), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writePicture(temp, Bitmap.CompressFormat.JPEG);
        // The camera result carries no data, so the picture must be read from temp.jpg.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertCropOpenedWithScreenSizedPicture();

        page.findViewById(R.id.btn_cam).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture starts no crop and keeps the picker open.
        assertNull(shadow.getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }
}
