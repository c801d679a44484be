// Stand-in for the MaterialTabs library's tab (shrunk names kept): a label that calls its
// listener when tapped.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The hasIcon flag is ignored, so every tab here is a text label, while the library's icon tabs
 * show an image.
 */
public class a_2 implements View.OnClickListener {

    private final TextView c;
    private b listener;
    private MaterialTabHost host;
    private int position;

    public a_2(Context context, boolean hasIcon) {
        c = new TextView(context);
        c.setGravity(Gravity.CENTER);
        c.setPadding(8, 24, 8, 24);
        c.setOnClickListener(this);
        setSelected(false);
    }

    public a_2 a(CharSequence text) {
        c.setText(text);
        return this;
    }

    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    public int f() {
        return position;
    }

    public View getView() {
        return c;
    }

    void attach(MaterialTabHost host, int position) {
        this.host = host;
        this.position = position;
    }

    void setSelected(boolean selected) {
        c.setSelected(selected);
        c.setTextColor(selected ? Color.WHITE : Color.LTGRAY);
        c.setBackgroundColor(selected ? Color.rgb(0, 105, 92) : Color.rgb(38, 50, 56));
    }

    @Override
    public void onClick(View v) {
        if (listener == null)
            return;
        a_2 previous = host.getSelectedTab();
        if (previous == this) {
            listener.b(this);
            return;
        }
        if (previous != null && previous.listener != null)
            previous.listener.c(previous);
        host.setSelectedNavigationItem(position);
        listener.a(this);
    }
}
