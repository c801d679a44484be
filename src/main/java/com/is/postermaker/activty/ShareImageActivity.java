/*
 * Shows the poster named by the "uri" extra. On the share button it offers the poster to other
 * apps through a chooser wrapped around an ACTION_SEND intent.
 */
package com.is.postermaker.activty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.is.postermaker.R;

/**
 * Share screen: shows the poster at the "uri" extra and sends it with an ACTION_SEND chooser.
 */
public class ShareImageActivity extends Activity implements View.OnClickListener {

    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Parsed once here and reused by onClick as the stream to send.
        imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        ((ImageView) findViewById(R.id.img_share)).setImageURI(imageUri);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // Declared as PNG, matching what PosterActivity writes.
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
