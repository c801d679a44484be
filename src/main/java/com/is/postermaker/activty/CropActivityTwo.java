/*
 * Lets the user drag a rectangle over the picture in SelectImageTwoActivity.selectedBitmap and
 * replaces that picture with the marked part. The static field carries the picture both ways, so
 * callers set it before starting this screen and read it back after RESULT_OK. CropView fits the
 * picture into its bounds in onSizeChanged and builds the rectangle from touches in view
 * coordinates. On Done it maps that rectangle back to picture pixels.
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.is.postermaker.R;

/**
 * Crop screen: the user drags a rectangle over SelectImageTwoActivity.selectedBitmap, and Done
 * keeps that part of the picture there and returns RESULT_OK.
 */
public class CropActivityTwo extends Activity implements View.OnClickListener {

    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropView = new CropView(this, SelectImageTwoActivity.selectedBitmap);
        ((FrameLayout) findViewById(R.id.crop_frame)).addView(cropView);

        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No result intent is set, so the crop comes back only through the static field.
        SelectImageTwoActivity.selectedBitmap = cropView.getCroppedBitmap();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Draws the picture fitted and centred, and the rectangle marked by a drag.
     */
    static class CropView extends View {
        private Bitmap bitmap;
        private RectF bounds = new RectF();
        private RectF marked = new RectF();
        private Paint paint = new Paint();
        private float startX, startY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit-inside scale: a 200x100 picture in a 1080x1920 view gets scale min(5.4, 19.2) =
            // 5.4, so it is drawn at 1080x540 from (0, 690) to (1080, 1230).
            float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
            bounds.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, bounds, null);
            canvas.drawRect(marked, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Clamping to bounds keeps the marked rectangle on the picture, so the crop offsets
            // computed later are never negative.
            float x = Math.max(bounds.left, Math.min(event.getX(), bounds.right));
            float y = Math.max(bounds.top, Math.min(event.getY(), bounds.bottom));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
            }
            // Rebuilt from the down point on each event, so dragging in any direction still gives
            // left <= right and top <= bottom.
            marked.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
            invalidate();
            // Returning true keeps the move and up events of the gesture coming to this view.
            return true;
        }

        /** The marked part of the picture, or the whole picture when nothing is marked. */
        Bitmap getCroppedBitmap() {
            // One factor serves both axes because the fit keeps the picture's shape.
            float scale = bitmap.getWidth() / bounds.width();
            int left = (int) ((marked.left - bounds.left) * scale);
            int top = (int) ((marked.top - bounds.top) * scale);
            // Capped at what lies right of left, so float truncation cannot run past the bitmap's
            // edge; a drag from picture (120,60) to (20,10) gives 100x50 starting at (20,10).
            int width = Math.min((int) (marked.width() * scale), bitmap.getWidth() - left);
            int height = Math.min((int) (marked.height() * scale), bitmap.getHeight() - top);
            // With no drag, or a plain tap, the rectangle is empty, width is 0, and the whole
            // picture is kept.
            if (width < 1 || height < 1)
                return bitmap;
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
