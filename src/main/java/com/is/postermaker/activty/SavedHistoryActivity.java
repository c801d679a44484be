/*
 * Lists the PNG files found in the posters folder in a grid and opens the tapped one on the share
 * screen through LoadingVideoActivity. PosterActivity saves into the same folder through
 * getPostersFolder, so both screens see the same files. The list is read once in onCreate, and
 * grid positions index it directly.
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.is.postermaker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved posters: a grid of the PNG files in the posters folder; a tap opens one on the share
 * screen.
 */
public class SavedHistoryActivity extends Activity implements AdapterView.OnItemClickListener {

    List<File> posters = new ArrayList<File>();

    public static File getPostersFolder() {
        // Fixed folder on external storage; callers create it before writing.
        return new File(Environment.getExternalStorageDirectory(), "PosterMaker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_history);

        // listFiles returns null when the folder does not exist yet, which leaves the grid empty.
        File[] files = getPostersFolder().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".png"))
                    posters.add(f);
            }
        }

        GridView gridView = (GridView) findViewById(R.id.grid_saved);
        gridView.setAdapter(new PosterAdapter());
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, LoadingVideoActivity.class);
        intent.putExtra("GoTo", "ShareImageActivity");
        intent.putExtra("uri", Uri.fromFile(posters.get(position)).toString());
        // Marks the request as coming from the history list; LoadingVideoActivity passes it on to
        // the share screen as "view".
        intent.putExtra("histry", "SavedHistoryActivity");
        startActivity(intent);
    }

    class PosterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return posters.size();
        }

        @Override
        public Object getItem(int position) {
            return posters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is made on every call, with no reuse, and each decode is sampled toward
            // 300x300 so a full poster is not loaded per cell.
            ImageView imageView = new ImageView(SavedHistoryActivity.this);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            try {
                imageView.setImageBitmap(FontHelper.loadImage(SavedHistoryActivity.this,
                        Uri.fromFile(posters.get(position)), 300, 300));
            } catch (IOException e) {
                // A file that fails to open leaves its cell blank.
                e.printStackTrace();
            }
            return imageView;
        }
    }
}
