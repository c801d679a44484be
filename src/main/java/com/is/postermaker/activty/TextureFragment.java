/*
 * Shows texture images in a grid, using the same layout as the background grid, and reports each
 * tap to the host activity with the profile "Texture" and an empty color string.
 */
package com.is.postermaker.activty;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.is.postermaker.R;
import com.is.postermaker.adapter.ImageGridAdapter;

public class TextureFragment extends Fragment{

    private GridView gridView;
    ImageSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_backgund, container, false);

        // This cast throws ClassCastException when the host activity does not implement
        // ImageSelectListener.
        listener = (ImageSelectListener) getActivity();

        gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(new ImageGridAdapter(getActivity(), "Texture"));

        gridView.setOnItemClickListener(new TextureItemClickListener());

        return view;
    }

    class TextureItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
            // SelectImageTwoActivity uses this position as an index into
            // FontHelper.textureResources, so the grid's order has to match that array.
            listener.onImageSelected(position, "Texture", "");
        }
    }
}
