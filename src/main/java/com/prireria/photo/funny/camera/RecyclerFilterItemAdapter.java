/*
 * Binds a list of FilterTO entries to filter_item rows in a RecyclerView, showing each entry's
 * image, caption text, caption color and label background color. Each ViewHolder sends row clicks,
 * with the row's adapter position, to the one listener set through SetOnItemClickListener. Clicks
 * made before a listener is set do nothing. A SparseBooleanArray keyed by position sets each row's
 * selected state when the row is bound.
 */
package com.prireria.photo.funny.camera;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecyclerFilterItemAdapter extends RecyclerView.Adapter<RecyclerFilterItemAdapter.ViewHolder> {

    /**
     * The list is stored by reference. getItemCount and onBindViewHolder read it live, so any
     * change to it must be followed by a matching notify call.
     */
    private List<FilterTO> data;
    /**
     * A position with no entry here binds as not selected, because of the false default passed to
     * get.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    OnItemClickListener mItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final ImageView checker;
        private final TextView textView;
        private final View labelBox;

        public ViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
            labelBox = itemView.findViewById(R.id.item_label_box);
            textView = (TextView) itemView.findViewById(R.id.item_label);
            checker = (ImageView) itemView.findViewById(R.id.item_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // The listener is read at click time, so one set after the rows were created still
            // takes effect.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public RecyclerFilterItemAdapter(List<FilterTO> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Passing the parent applies its layout params, and attachToRoot false leaves adding the
        // row to RecyclerView.
        final View rowView = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.filter_item, parentViewGroup, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setSelected(selectedItems.get(position, false));
        viewHolder.imageView.setImageResource(data.get(position).resID);
        viewHolder.labelBox.setBackgroundColor(data.get(position).bottomColor);
        viewHolder.textView.setTextColor(data.get(position).captionColor);
        viewHolder.textView.setText(data.get(position).captionText);
        // The tag holds the position from the last bind and changes only when the row is bound
        // again.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    public void addItem(int positionToAdd) {
        notifyItemInserted(positionToAdd);
    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
