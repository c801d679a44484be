/*
 * Lets the user choose a poster base (a background, texture, photo or color) and then an aspect
 * ratio, and returns that choice to the caller. Four pager fragments report picks through
 * onImageSelected, which fills the ratio tiles with center crops. Tapping a tile calls result,
 * which returns the ratio, position, profile and color. Photos take another path: the camera or
 * gallery result is scaled to the screen, kept in the static selectedBitmap and sent to
 * CropActivityTwo, and that result finishes this activity with profile "no".
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.is.postermaker.R;

import com.is.postermaker.utility.FixedSpeedScroller;
import com.is.postermaker.utility.PageTransformer;
import com.is.postermaker.utility.TextHelper;

import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.a_2;
import it.neokree.materialtabs.b;

import java.io.File;
import java.lang.reflect.Field;

public class SelectImageTwoActivity extends Activity implements View.OnClickListener, ImageSelectListener, b{

    MaterialTabHost tabHost;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    /**
     * Static holder for the loaded photo; the crop Intent carries only value=image, not the
     * bitmap.
     */
    public static Bitmap selectedBitmap;
    /**
     * Same temp.jpg path that ImageFragment hands to the camera, read back for request code 9062.
     */
    File tempFile;
    float screenWidth, screenHeight;
    private Typeface tabTypeface, titleTypeface;
    private Animation showAnimation, hideAnimation;
    RelativeLayout imageContainer;
    RelativeLayout cropLayout;
    ImageView imageFbkPost, imageIns, imageFbk;
    ImageView imageSquare, image16x9, image9x16, image4x3, image3x4;

    /**
     * Each is overwritten whenever TabPagerAdapter.a(int) creates the fragment for its position.
     */
    BackgroundFragment backgroundFragment = null;
    ColorFragment colorFragment = null;
    ImageFragment imageFragment = null;
    TextureFragment textureFragment = null;

    /**
     * Last pick from onImageSelected; both are null until the first pick, and result sends them as
     * they are.
     */
    String selectedIndex, profileType;

    /**
     * Hex string of the last pick, or empty when that pick was not a color.
     */
    String color = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);

        tabTypeface = FontHelper.loadTabFont(this);
        titleTypeface = FontHelper.loadTitleFont(this);

        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // create tab 1 for Image Background section
        a_2 tabOne = new a_2(this, false);

        // create tab 2 for Texture section
        a_2 tabTwo = new a_2(this, false);

        // create tab 3 for Image section
        a_2 tabThree = new a_2(this, false);

        a_2 tabFour = new a_2(this, false);

        // Tabs are added in the same order as pager positions 0 to 3 in TabPagerAdapter, so tab
        // and page indices line up.
        tabHost.a(tabOne.a(TextHelper.getStyledText(this, tabTypeface, R.string.txt_backgrounds)).a(this));
        tabHost.a(tabTwo.a(TextHelper.getStyledText(this, tabTypeface, R.string.txt_texture)).a(this));
        tabHost.a(tabThree.a(TextHelper.getStyledText(this, tabTypeface, R.string.txt_image)).a(this));
        tabHost.a(tabFour.a(TextHelper.getStyledText(this, tabTypeface, R.string.txt_color)).a(this));

        // Reflection reads a private field of each tab, casts it to TextView and sets its text,
        // bold tab typeface and 20sp size. Any exception, such as a missing field or a failed
        // cast, is ignored and the tabs keep the labels set above.
        try {
            Field field = a_2.class.getDeclaredField("c");
            field.setAccessible(true);

            ((TextView) field.get(tabOne)).setText(getResources().getString(R.string.txt_backgrounds));
            ((TextView) field.get(tabTwo)).setText(getResources().getString(R.string.txt_texture));
            ((TextView) field.get(tabThree)).setText(getResources().getString(R.string.txt_image));
            ((TextView) field.get(tabFour)).setText(getResources().getString(R.string.txt_color));

            ((TextView) field.get(tabOne)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) field.get(tabTwo)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) field.get(tabThree)).setTypeface(tabTypeface, Typeface.BOLD);
            ((TextView) field.get(tabFour)).setTypeface(tabTypeface, Typeface.BOLD);

            ((TextView) field.get(tabOne)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) field.get(tabTwo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) field.get(tabThree)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) field.get(tabFour)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }catch (Exception e){
        }

        // The page listener attached here calls tabHost.setSelectedNavigationItem, so the tabs are
        // added first.
        setupPager();

        showAnimation = FontHelper.loadShowAnimation(this);
        hideAnimation = FontHelper.loadHideAnimation(this);

        imageContainer = (RelativeLayout) findViewById(R.id.image_container);

        cropLayout = (RelativeLayout) findViewById(R.id.lay_crop);

        imageFbkPost = (ImageView) findViewById(R.id.img_FbkPost);
        imageIns = (ImageView) findViewById(R.id.image_Ins);
        imageFbk = (ImageView) findViewById(R.id.image_Fbk);

        imageSquare = (ImageView) findViewById(R.id.image1);
        image16x9 = (ImageView) findViewById(R.id.image2);
        image9x16 = (ImageView) findViewById(R.id.image3);
        image4x3 = (ImageView) findViewById(R.id.image4);
        image3x4 = (ImageView) findViewById(R.id.image5);

        // The back button and all eight tiles share onClick, which switches on the view id.
        findViewById(R.id.btn_bck).setOnClickListener(this);
        imageFbkPost.setOnClickListener(this);
        imageIns.setOnClickListener(this);
        imageFbk.setOnClickListener(this);

        imageSquare.setOnClickListener(this);
        image16x9.setOnClickListener(this);
        image9x16.setOnClickListener(this);
        image4x3.setOnClickListener(this);
        image3x4.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        TextView tv = (TextView) findViewById(R.id.txt_appname);
        tv.setTypeface(titleTypeface);

    }

    @Override
    public void onClick(View v) {

        // imageIns returns 1:1, imageFbk 16:9 and imageFbkPost 3:4, the same ratios
        // onImageSelected crops for those views, so the chosen ratio matches the preview shown.
        switch (v.getId()){
            case R.id.btn_bck:
                onBackPressed();
                break;
            case R.id.img_FbkPost:
                result("3:4");
                break;
            case R.id.image_Ins:
                result("1:1");
                break;
            case R.id.image_Fbk:
                result("16:9");
                break;
            case R.id.image1:
                result("1:1");
                break;
            case R.id.image2:
                result("16:9");
                break;
            case R.id.image3:
                result("9:16");
                break;
            case R.id.image4:
                result("4:3");
                break;
            case R.id.image5:
                result("3:4");
                break;
        }
    }

    /**
     * Wires the adapter and the page listener, then a PageTransformer, and finally swaps in the
     * fixed-speed scroller.
     */
    private void setupPager(){
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        pagerAdapter.c();

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.a(true, new PageTransformer());
        setScroller();
    }

    @Override
    public void a(a_2 tab) {
        if (viewPager != null)
            viewPager.a(tab.f(), true);
    }

    @Override
    public void b(a_2 tab) {

    }

    @Override
    public void c(a_2 tab) {

    }

    /**
     * On each page change the tab strip follows the position, and a visible preview panel is
     * hidden, so it shows again only after a new pick.
     */
    class PageChangeListener extends ViewPager.j {

        @Override
        public void a(int position) {
            tabHost.setSelectedNavigationItem(position);
            if (imageContainer.getVisibility() == View.VISIBLE) {
                imageContainer.startAnimation(hideAnimation);
                imageContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera, chooser or crop, are ignored
        // and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {

            // 9072 is ImageFragment's gallery chooser: the returned Uri is loaded within the
            // screen size, resized to it and sent to CropActivityTwo under code 4. On failure the
            // stack trace is printed and nothing else happens.
            if (requestCode == 9072) {
                try {
                    selectedBitmap = FontHelper.loadImage(this, data.getData(), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);

                    Intent i = new Intent(SelectImageTwoActivity.this, CropActivityTwo.class);

                    i.putExtra("value", "image");

                    startActivityForResult(i, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 9062 is ImageFragment's camera request, which wrote the photo to the temp.jpg file
            // read here.
            if (requestCode == 9062) {
                try {
                    selectedBitmap = FontHelper.loadImage(this, Uri.fromFile(tempFile), screenWidth, screenHeight);
                    selectedBitmap = FontHelper.resizeBitmap(selectedBitmap, (int) screenWidth, (int) screenHeight);

                    Intent i = new Intent(SelectImageTwoActivity.this, CropActivityTwo.class);
                    i.putExtra("value", "image");

                    startActivityForResult(i, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 4 is the crop result: the activity finishes with only profile "no", without the
            // ratio, position or color that result() sends.
            if (requestCode == 4){
                Intent i = new Intent();
                Bundle bt = new Bundle();
                bt.putString("profile", "no");
                i.putExtras(bt);

                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Ends the activity with the tapped ratio plus the last pick. Before any pick, position and
     * profile are null and color is empty.
     */
    private void result(String ratio){
        Bundle b = new Bundle();
        b. putString("ratio", ratio);
        b.putString("position", selectedIndex);
        b.putString("profile", profileType);
        b.putString("color", color);

        Intent i = new Intent();
        i.putExtras(b);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Builds pages on demand: position 0 is background, 1 texture, 2 image and 3 color, in the
     * order the tabs were added.
     */
    private class TabPagerAdapter extends android.support.c.a.e {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {

            Fragment f = null;

            // Each call makes a new fragment; a position outside 0 to 3 returns null.
            if (position == 0){
                backgroundFragment = new BackgroundFragment();
                f = backgroundFragment;
            } else if (position == 1){
                textureFragment = new TextureFragment();
                f = textureFragment;
            }else if (position == 2) {
                imageFragment = new ImageFragment();
                f = imageFragment;
            }else if (position == 3) {
                colorFragment = new ColorFragment();
                f = colorFragment;
            }

            return f;
        }

        @Override
        public int b() {
            // Four, matching the positions a(int) builds and the tabs added in onCreate.
            return 4;
        }

        @Override
        public CharSequence c(int position) {

            CharSequence s = "";

            if (position == 0)
                s = TextHelper.getStyledText(SelectImageTwoActivity.this, tabTypeface, R.string.txt_backgrounds);
            else if (position == 1) {
                s = TextHelper.getStyledText(SelectImageTwoActivity.this, tabTypeface, R.string.txt_texture);
            }else if (position == 2) {
                s = TextHelper.getStyledText(SelectImageTwoActivity.this, tabTypeface, R.string.txt_image);
            }else if (position == 3) {
                s = TextHelper.getStyledText(SelectImageTwoActivity.this, tabTypeface, R.string.txt_color);
            }

            return s;
        }
    }

    /**
     * Replaces the ViewPager's private field m with a FixedSpeedScroller through reflection. If
     * the field is missing or of another type, the error is logged and the pager keeps its own
     * scrolling.
     */
    private void setScroller(){
        Field mScroller;

        try {
            mScroller = ViewPager.class.getDeclaredField("m");
            mScroller.setAccessible(true);

            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e("texting", "error of change scroller ", e);
        }
    }

    @Override
    public void onImageSelected(int tabIndex, String profile, String cl) {
        // Stored as text because result() puts it into the Bundle with putString.
        selectedIndex = tabIndex + "";
        profileType = profile;
        color = cl;

        // The panel slides in only when hidden; later picks on the same page just refresh its
        // tiles.
        if (imageContainer.getVisibility() != View.VISIBLE) {
            imageContainer.startAnimation(showAnimation);
            imageContainer.setVisibility(View.VISIBLE);
        }
        Bitmap temp = null;

        // Background and Texture picks decode a bundled drawable indexed by tabIndex from
        // FontHelper's arrays; a Color pick builds a 300x300 bitmap filled with "#" plus the hex
        // string.
        if (profileType.equals("Background")) {
            // The decoder rounds inSampleSize 10 down to a power of two, 8, so an 800-pixel side
            // is decoded at 100 pixels.
            int sampleSize = 10;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;

            temp = BitmapFactory.decodeResource(getResources(), FontHelper.backgroundResources[tabIndex], options);
        } else if (profileType.equals("Texture")) {
            temp = BitmapFactory.decodeResource(getResources(), FontHelper.textureResources[tabIndex]);
        } else if (profileType.equals("Color")){
            temp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            temp.eraseColor(Color.parseColor("#"+cl));
        }

            // Each ratio rw:rh is cut from the middle of temp. heightForRatio gives the height
            // that fits the full width, and widthForRatio gives the width that fits the full
            // height. For the 300x300 color bitmap, 16:9 gives h=168.75 and w=533.3, so only h <
            // bh holds and the crop is 300x168 at y=65. 9:16 gives the same band turned sideways,
            // 168x300 at x=65.
            float bw = temp.getWidth();
            float bh = temp.getHeight();

            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    Bitmap t = null;

                    float h = heightForRatio(1, 1, bw, bh);
                    float w = widthForRatio(1, 1, bw, bh);

                    // For a non-square bitmap exactly one of h < bh and w < bw holds, so only the
                    // longer side is trimmed; a square bitmap is copied whole at offset 0.
                    if (bw != bh) {
                        if (h < bh)
                            t = Bitmap.createBitmap(temp, 0, (int) ((bh - h) / 2), (int) bw, (int) h);
                        if (w < bw)
                            t = Bitmap.createBitmap(temp, (int) ((bw - w) / 2), 0, (int) w, (int) bh);
                    } else
                        t = Bitmap.createBitmap(temp, 0, (int) ((bh - bw) / 2), (int) bw, (int) bw);

                    // The 1:1 crop fills both imageIns and the plain square tile, and onClick
                    // returns "1:1" for either one.
                    imageIns.setImageBitmap(t);
                    imageSquare.setImageBitmap(t);

                } else if (i == 1) {
                    Bitmap t = null;
                    float h = heightForRatio(16, 9, bw, bh);
                    float w = widthForRatio(16, 9, bw, bh);
                    // Exactly one of the two tests holds. The <= lets a bitmap already at 16:9 be
                    // copied at full size, and the same pattern repeats for 4:3 and 3:4.
                    if (w <= bw)
                        t = Bitmap.createBitmap(temp, (int) ((bw - w) / 2), 0, (int) w, (int) bh);
                    if (h < bh)
                        t = Bitmap.createBitmap(temp, 0, (int) ((bh - h) / 2), (int) bw, (int) h);

                    imageFbk.setImageBitmap(t);
                    image16x9.setImageBitmap(t);
                } else if (i == 2) {
                    Bitmap t = null;
                    float h = heightForRatio(9, 16, bw, bh);
                    float w = widthForRatio(9, 16, bw, bh);
                    // For the portrait ratio the height test comes first with <=, so a bitmap
                    // already at 9:16 keeps its full height.
                    if (h <= bh)
                        t = Bitmap.createBitmap(temp, 0, (int) ((bh - h) / 2), (int) bw, (int) h);
                    if (w < bw)
                        t = Bitmap.createBitmap(temp, (int) ((bw - w) / 2), 0, (int) w, (int) bh);

                    image9x16.setImageBitmap(t);
                } else if (i == 3) {
                    Bitmap t = null;
                    float h = heightForRatio(4, 3, bw, bh);
                    float w = widthForRatio(4, 3, bw, bh);
                    if (w <= bw)
                        t = Bitmap.createBitmap(temp, (int) ((bw - w) / 2), 0, (int) w, (int) bh);
                    if (h < bh)
                        t = Bitmap.createBitmap(temp, 0, (int) ((bh - h) / 2), (int) bw, (int) h);

                    image4x3.setImageBitmap(t);
                } else if (i == 4) {
                    Bitmap t = null;
                    float h = heightForRatio(3, 4, bw, bh);
                    float w = widthForRatio(3, 4, bw, bh);
                    if (w <= bw)
                        t = Bitmap.createBitmap(temp, (int) ((bw - w) / 2), 0, (int) w, (int) bh);
                    if (h < bh)
                        t = Bitmap.createBitmap(temp, 0, (int) ((bh - h) / 2), (int) bw, (int) h);

                    imageFbkPost.setImageBitmap(t);
                    image3x4.setImageBitmap(t);
                }
            }

    }

    // height that matches the given width at the ratio rw:rh
    private float heightForRatio(int rw, int rh, float width, float height) {
        return (rh * width) / rw;
    }

    // width that matches the given height at the ratio rw:rh
    private float widthForRatio(int rw, int rh, float width, float height) {
        return (rw * height) / rh;
    }
}
