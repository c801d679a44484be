// Stand-in for the support library's ViewPager (shrunk names kept): pages side by side, moved
// by the private Scroller "m", with a page change listener and a page transformer.
package android.support.v4.view;

import android.content.Context;
import android.support.c.a.e;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Every adapter item gets its page as soon as it is known and no page is ever removed, unlike the
 * support ViewPager, which keeps pages only near the current one.
 */
public class ViewPager extends ViewGroup {

    /** Told each time the current page changes. */
    public static class j {
        public void a(int position) {
        }
    }

    /** Gets each page's position against the current one as the pager scrolls. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private Scroller m;
    private e adapter;
    private j listener;
    private PageTransformer transformer;
    private int current;
    private float downX;
    private final int touchSlop;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (m.computeScrollOffset()) {
                scrollTo(m.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(e adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        populate();
    }

    /** Adds a page, with its fragment, for each item of the adapter that has none yet. */
    public void populate() {
        for (int i = getChildCount(); i < adapter.b(); i++) {
            adapter.addPage(this, i);
        }
        adapter.setPrimaryItem(current);
    }

    public void setOnPageChangeListener(j listener) {
        this.listener = listener;
    }

    /**
     * The drawing-order flag is ignored here, while the support ViewPager uses it to reverse the
     * order in which pages are drawn.
     */
    public void a(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public int getCurrentItem() {
        return current;
    }

    public void a(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        int target = item * getWidth();
        if (smoothScroll) {
            m.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            postOnAnimation(scrollStep);
        } else {
            m.abortAnimation();
            scrollTo(target, 0);
        }
        if (item != current) {
            current = item;
            adapter.setPrimaryItem(item);
            if (listener != null)
                listener.a(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
        if (m.isFinished())
            scrollTo(current * w, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (transformer == null || getWidth() == 0)
            return;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            transformer.transformPage(page, (page.getLeft() - l) / (float) getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    /** A swipe of more than a third of the width turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the drag distance decides the turn, while the support ViewPager also turns the page
        // on a fast fling.
        float dx = ev.getX() - downX;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo((int) Math.max(0, current * getWidth() - dx), 0);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            int item = current;
            if (Math.abs(dx) > getWidth() / 3f)
                item += dx < 0 ? 1 : -1;
            a(item, true);
        }
        return true;
    }
}
