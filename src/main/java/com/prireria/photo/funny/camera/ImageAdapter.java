package com.prireria.photo.funny.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter that shows one drawable a cell, for the sticker and snap panels. Both panels pass
 * the type "S", which changes nothing in how a cell looks.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final int[] drawableIds;

    public ImageAdapter(Context context, int[] drawableIds, String type) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the drawable's resource id, so an item click's id names the drawable. A
        // drawable listed twice gives two cells the same id.
        return drawableIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell still shows its previous image. The resource is set on every call.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ((ImageView) cell.findViewById(R.id.grid_item_image)).setImageResource(drawableIds[position]);
        return cell;
    }
}
