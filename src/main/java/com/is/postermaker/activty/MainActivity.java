/*
 * Launcher screen: the create button runs the picker for a result, and the other button goes to
 * the saved posters. Both paths go through LoadingAdsActivity, whose "GoTo" extra names the screen
 * to open next. A picker result is relayed there together with its extras.
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.is.postermaker.R;

/**
 * Launcher: creates a poster through the picker, or opens the saved posters.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_saved).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not on btn_create opens the saved list.
        if (v.getId() == R.id.btn_create) {
            startActivityForResult(new Intent(this, SelectImageTwoActivity.class), REQUEST_PICK);
        } else {
            Intent intent = new Intent(this, LoadingAdsActivity.class);
            intent.putExtra("GoTo", "SavedHistoryActivity");
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes start nothing and leave this screen as it was.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, LoadingAdsActivity.class);
            intent.putExtra("GoTo", "PosterActivity");
            intent.putExtra("ratio", data.getStringExtra("ratio"));
            intent.putExtra("position", data.getStringExtra("position"));
            intent.putExtra("profile", data.getStringExtra("profile"));
            // The picker's "color" extra is renamed to "hex", the key PosterActivity reads.
            intent.putExtra("hex", data.getStringExtra("color"));
            startActivity(intent);
        }
    }
}
