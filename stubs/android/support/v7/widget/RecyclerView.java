/*
 * Small working replacement for the support library's RecyclerView, which no registry here
 * serves. Every adapter row is a real child view, laid out in a row or a column as the layout
 * manager says; there is no recycling, scrolling of its own or animation.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private boolean hasFixedSize;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the support library, this stub lays rows out as a LinearLayout in the manager's
     * orientation, and throws on a null manager.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation);
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The value is stored but changes nothing here. In the support library it lets the view
        // skip a re-measure when only the adapter contents change.
        this.hasFixedSize = hasFixedSize;
    }

    /**
     * Unlike the support library, every adapter row becomes a child at once, so getChildCount is
     * the item count, not the number of rows on screen.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                insertRow(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void insertRow(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        holders.add(position, holder);
        addView(holder.itemView, position);
        rebindFrom(position);
    }

    private void removeRow(int position) {
        holders.remove(position);
        removeViewAt(position);
        rebindFrom(position);
    }

    /** Rows from position on are bound again, so each shows and reports its current position. */
    @SuppressWarnings("unchecked")
    private void rebindFrom(int position) {
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * The support library defers the change to the next layout pass. This stub creates and
         * binds the row immediately and rebinds all the rows after it.
         */
        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                recyclerView.insertRow(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.removeRow(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        private final int orientation;

        LayoutManager(int orientation) {
            this.orientation = orientation;
        }
    }

    public abstract static class ItemAnimator {
    }
}
