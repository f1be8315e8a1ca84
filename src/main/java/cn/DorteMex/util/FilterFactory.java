package cn.DorteMex.util;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter for an image's filter type (TopicImgTag.imgFilterType; 0 means no
 * filter and callers do not ask for it).
 * The tree names no filter types, so the mapping below is a choice of plain GPUImage filters:
 * 1 grayscale, 2 sepia, 3 vignette; any other type gets the pass-through GPUImageFilter.
 */
public class FilterFactory {

    public static GPUImageFilter createFilter(int type) {
        switch (type) {
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaToneFilter();
            case 3:
                return new GPUImageVignetteFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
