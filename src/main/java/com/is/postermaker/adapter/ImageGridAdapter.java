/*
 * Feeds a grid with the art of one profile, one drawable per cell. The drawables come from
 * FontHelper's texture array when the profile is "Texture" and from the background array
 * otherwise. Positions match the lookup PosterActivity does.
 */
package com.is.postermaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.is.postermaker.activty.FontHelper;

/**
 * Grid of the art of one profile, "Background" or "Texture", a thumbnail a cell.
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private int[] resources;

    public ImageGridAdapter(Context context, String profile) {
        this.context = context;
        resources = profile.equals("Texture") ? FontHelper.textureResources : FontHelper.backgroundResources;
    }

    @Override
    public int getCount() {
        return resources.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id.
        return resources[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; scale type and height are set only when a cell is first made,
        // while the image is swapped on every call.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
        }
        imageView.setImageResource(resources[position]);
        return imageView;
    }
}
