/*
 * Lets the user pick a solid color and passes it to the hosting activity as a hex string under the
 * profile "Color". A picked color arrives through either listener class and goes through setColor,
 * which updates the preview and notifies the activity. Tapping the preview resends the last pick.
 * selectedColor seeds each new picker and hexColor stays empty until the first pick.
 */
package com.is.postermaker.activty;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.is.postermaker.R;

import yuku.ambilwarna.a_2;

public class ColorFragment extends Fragment {

    ImageView colorPreview;
    float screenWidth;
    /**
     * Starting color handed to the picker before anything has been chosen; hexColor is not set
     * from it.
     */
    private int selectedColor = Color.parseColor("#f8f7ff");
    ImageSelectListener listener;
    String hexColor = "";

    /**
     * Every pick goes through here: it is stored, shown on the preview and sent with index 0, so a
     * color result always carries position "0".
     */
    private void setColor(int color){

        selectedColor = color;
        // An opaque color such as 0xFFF8F7FF becomes "fff8f7ff", which Color.parseColor reads as
        // #AARRGGBB once "#" is prefixed; SelectImageTwoActivity parses the same string.
        hexColor = Integer.toHexString(selectedColor);
        colorPreview.setBackgroundColor(Color.parseColor("#"+hexColor));
        listener.onImageSelected(0, "Color", hexColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener = (ImageSelectListener) getActivity();

        View view = inflater.inflate(R.layout.fragment_color, container, false);
        colorPreview = (ImageView) view.findViewById(R.id.img_color);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;

        ImageButton btnPick = (ImageButton) view.findViewById(R.id.img_colorPicker);
        btnPick.setOnClickListener(new PickerClickListener());
        colorPreview.setOnClickListener(new PreviewClickListener());

        TextView textH = (TextView) view.findViewById(R.id.textH);
        textH.setTypeface(FontHelper.loadTitleFont(getActivity()));

        TextView txtGal = (TextView) view.findViewById(R.id.txtGal);
        txtGal.setTypeface(FontHelper.loadTabFont(getActivity()));

        TextView txt = (TextView) view.findViewById(R.id.img_);
        txt.setTypeface(FontHelper.loadTabFont(getActivity()));

        return view;
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // When menuVisible is true, an a_2 is built with the current color and a
        // ColorPickedListener and d() is called on it. A NullPointerException there is swallowed,
        // so super.setMenuVisibility still runs.
        if (menuVisible)
        try {
            new a_2(getActivity(), selectedColor, new ColorPickedListener()).d();
        }catch (NullPointerException e){
        }
        super.setMenuVisibility(menuVisible);
    }

    class PickerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
                // Seeded with selectedColor, so the picker reopens on the last chosen color.
                new a_2(getActivity(), selectedColor, new PickerDialogListener()).d();
        }

        class PickerDialogListener implements a_2.a_3{

            @Override
            public void a(a_2 dialog) {

            }

            @Override
            public void a(a_2 dialog, int color) {
                setColor(color);
            }
        }
    }

    class ColorPickedListener implements a_2.a_3{

        @Override
        public void a(a_2 dialog) {

        }

        @Override
        public void a(a_2 dialog, int color) {
            setColor(color);
        }
    }

    class PreviewClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // An empty hexColor means no color has been picked yet, so nothing is sent.
            if (!hexColor.equals("")) {
                listener.onImageSelected(0, "Color", hexColor);
            }
        }
    }
}
