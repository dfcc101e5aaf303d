/*
 * Gives a grid one cell for each typeface in the array, each showing the same short sample in that
 * typeface. A position serves as the item id and as the index into the array.
 */
package com.prireria.photo.funny.camera;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid adapter that shows a sample in each typeface of the text panel.
 */
public class GridFontItemAdapter extends BaseAdapter {
    private static final String SAMPLE = "Abc";
    private final Context context;
    private final Typeface[] typefaces;

    public GridFontItemAdapter(Context context, Typeface[] typefaces) {
        this.context = context;
        this.typefaces = typefaces;
    }

    @Override
    public int getCount() {
        // The array is read as given, so it must not be null. An empty array gives an empty grid.
        return typefaces.length;
    }

    @Override
    public Object getItem(int position) {
        return typefaces[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused. Its label's typeface and text are set again below, so it
        // never keeps the look of the position it showed before.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_font_item, parent, false);
        TextView label = (TextView) cell.findViewById(R.id.grid_item_label);
        label.setTypeface(typefaces[position]);
        label.setText(SAMPLE);
        return cell;
    }
}
