// Stand-in for the MaterialTabs library's tab strip (shrunk names kept): tabs side by side, the
// selected one shown in another colour.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs here share the width equally and have no accent line under the selected one, which the
 * library draws.
 */
public class MaterialTabHost extends LinearLayout {

    private final List<a_2> tabs = new ArrayList<a_2>();
    private int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void a(a_2 tab) {
        tab.attach(this, tabs.size());
        tabs.add(tab);
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected < 0)
            setSelectedNavigationItem(0);
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++)
            tabs.get(i).setSelected(i == position);
    }

    a_2 getSelectedTab() {
        return selected >= 0 && selected < tabs.size() ? tabs.get(selected) : null;
    }
}
