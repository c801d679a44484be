/*
 * Offers two ways to supply a photo: the camera, which writes to temp.jpg in external storage, or
 * a chooser for any image type. Both requests are started from the hosting activity, so the
 * results arrive in that activity's onActivityResult and not in this fragment's.
 * SelectImageTwoActivity treats 9062 as the camera result and 9072 as the gallery result.
 */
package com.is.postermaker.activty;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.is.postermaker.R;

import java.io.File;

public class ImageFragment extends  Fragment {

    File tempFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        Button btnCam = (Button) view.findViewById(R.id.btn_cam);
        btnCam.setOnClickListener(new CameraClickListener());

        Button btnGal = (Button) view.findViewById(R.id.btn_gal);
        btnGal.setOnClickListener(new GalleryClickListener());

        TextView txtTitle = (TextView) view.findViewById(R.id.textH);
        txtTitle.setTypeface(FontHelper.loadTitleFont(getActivity()));

        TextView txtCam = (TextView) view.findViewById(R.id.txtCam);
        txtCam.setTypeface(FontHelper.loadTabFont(getActivity()));

        TextView txtGal = (TextView) view.findViewById(R.id.txtGal);
        txtGal.setTypeface(FontHelper.loadTabFont(getActivity()));

        return view;
    }

    class CameraClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // SelectImageTwoActivity builds a File at this same path to read the photo back, so
            // the name must stay in step with it.
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

            // place where to store camera taken picture
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

            // Started on the activity so that its onActivityResult receives code 9062 and loads
            // temp.jpg.
            getActivity().startActivityForResult(i, 9062);
        }
    }

    class GalleryClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Code 9072 leads SelectImageTwoActivity to load the returned Uri and send it on to
            // cropping.
            getActivity().startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)),
                    9072);
        }
    }
}
