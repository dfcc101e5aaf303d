/*
 * Small working replacement for the support library's LinearLayoutManager: it only tells
 * RecyclerView (also in stubs/) to lay its rows out in a row or a column.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * reverseLayout is ignored here; the library reverses row order.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
    }
}
