package cn.DorteMex.Activity.JaldaTia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import cn.DorteMex.Activity.PhotoViewUI;

/**
 * Shows one image full screen in the photo viewer (PhotoViewUI, as ShopNavigator opens it).
 */
public class ImagePreview {

    private static volatile ImagePreview instance;

    public static ImagePreview getInstance() {
        if (instance == null) {
            synchronized (ImagePreview.class) {
                if (instance == null) {
                    instance = new ImagePreview();
                }
            }
        }
        return instance;
    }

    public void showImage(Context context, String imageUrl) {
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        Intent intent = new Intent(context, PhotoViewUI.class);
        intent.putExtra("image", images);
        intent.putExtra("ItemPosition", 0);
        context.startActivity(intent);
    }
}
