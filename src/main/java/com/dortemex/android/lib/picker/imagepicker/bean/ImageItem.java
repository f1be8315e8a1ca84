package com.dortemex.android.lib.picker.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture chosen in the image picker; the picker returns the chosen items as an
 * ArrayList under "extra_result_items".
 */
public class ImageItem implements Serializable {

    /** Local file path of the picture. */
    public String path;
}
