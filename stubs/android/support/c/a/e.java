// Stand-in for the support library's FragmentPagerAdapter (shrunk names kept): a pager adapter
// of android.app.Fragments, each added into its page's container.
package android.support.c.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class e {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPager pager;
    private int primary = -1;

    public e(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    /** The data changed: the pager adds the pages that it lacks. */
    public void c() {
        if (pager != null)
            pager.populate();
    }

    public void attach(ViewPager pager) {
        this.pager = pager;
    }

    public void addPage(ViewPager pager, int position) {
        FrameLayout page = new FrameLayout(pager.getContext());
        page.setId(FrameLayout.generateViewId());
        pager.addView(page);
        Fragment fragment = a(position);
        fragment.setMenuVisibility(false);
        fragments.add(fragment);
        fragmentManager.beginTransaction().add(page.getId(), fragment).commit();
    }

    /** Only the fragment of the current page has its menu visible. */
    public void setPrimaryItem(int position) {
        // This stub only toggles menu visibility; the library's adapter also sets the user-visible
        // hint.
        if (position == primary)
            return;
        if (primary >= 0 && primary < fragments.size())
            fragments.get(primary).setMenuVisibility(false);
        primary = position;
        if (position < fragments.size())
            fragments.get(position).setMenuVisibility(true);
    }
}
