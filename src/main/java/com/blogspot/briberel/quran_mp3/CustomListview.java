package com.blogspot.briberel.quran_mp3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Adapter of the surah list: each row shows the one icon beside the title at its position.
 */
public class CustomListview extends ArrayAdapter<String> {
    private final int image;

    public CustomListview(Activity context, String[] title, int image) {
        super(context, R.layout.listview_layout, R.id.textView, title);
        this.image = image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ImageView imageView = row.findViewById(R.id.imageView);
        imageView.setImageResource(image);
        return row;
    }
}
