/*
 * Stand-in for react-native-fast-image's FastImageViewWithUrl (the app's copy under its package
 * name): the image view of the FastImageView manager, holding the Glide URL it last loaded.
 */
package cn.DorteMex.rn.fastImage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;

public class FastImageViewWithUrl extends ImageView {

    /** The URL of the current source; null when no source is set. */
    public GlideUrl glideUrl;

    public FastImageViewWithUrl(Context context) {
        super(context);
    }
}
