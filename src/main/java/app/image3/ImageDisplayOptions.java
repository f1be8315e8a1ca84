/*
 * Callback invoked with an ImageView once its image is ready.
 */
package app.image3;

import android.widget.ImageView;

public interface ImageDisplayOptions {

    void onImageReady(ImageView imageView);

}
