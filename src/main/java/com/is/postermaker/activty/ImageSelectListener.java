/*
 * Callback the picker fragments use to report a chosen item to their host activity.
 */
package com.is.postermaker.activty;

public interface ImageSelectListener {
    public void onImageSelected(int index, String profile, String color);
}
