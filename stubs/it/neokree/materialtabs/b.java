// Stand-in for the MaterialTabs library's tab listener (shrunk names kept).
package it.neokree.materialtabs;

public interface b {
    /** The tab was tapped and becomes selected. */
    void a(a_2 tab);

    /** The selected tab was tapped again. */
    void b(a_2 tab);

    /** The tab lost the selection to another one. */
    void c(a_2 tab);
}
