package cn.DorteMex.view.imageview.NineImg;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Feeds a NineGridImageView: loads one item into its image view and handles a tap on a cell.
 */
public abstract class NineGridAdapter<T> {

    /** Loads the item into the cell's image view. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A cell was tapped: index is its position in list. */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    /** Makes the image view of one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
