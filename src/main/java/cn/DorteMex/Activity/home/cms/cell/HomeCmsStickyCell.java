/*
 * Binds a CMS image cell to an ImageView and registers its click listener. It shows the prospect
 * image when parentId is "1" and the background image otherwise, falling back to a bundled
 * placeholder drawable.
 */
package cn.DorteMex.Activity.home.cms.cell;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

public class HomeCmsStickyCell extends BaseCMSCell<ImageView> {

    @Override
    public void bindView(@NonNull ImageView view) {
        super.bindView(view);

        setOnClickListener(view, 1);

        String imageUrl;

        if(parentId.equals("1")){
            imageUrl = getCellProspectImage();

        }else {
            imageUrl = getCellBackgroundImage();
        }

        // A null or empty URL shows the placeholder stretched with FIT_XY. A real URL is scaled to
        // fit inside the view and requested at 500 by 500.
        if (TextUtils.isEmpty(imageUrl)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(R.drawable.lable_zhanwei);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.with(view.getContext()).loadImage(imageUrl, view, 500, 500);
        }
    }
}
