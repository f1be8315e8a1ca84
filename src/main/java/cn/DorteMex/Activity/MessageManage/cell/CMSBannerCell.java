/*
 * Binds a banner bean to an ImageView, stretched to fill the view. A click is registered with the
 * value 1. The image URL is loaded when present, and a bundled placeholder is loaded when the URL
 * is empty or null.
 */
package cn.DorteMex.Activity.MessageManage.cell;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;

public class CMSBannerCell extends BaseCell<BannerBean, ImageView> {

    @Override
    public void bindView(@NonNull ImageView bannerView) {
        super.bindView(bannerView);
        setOnClickListener(bannerView,1);
        String imgUrl = getT().getImage();
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Empty or null image URLs fall back to the placeholder drawable rather than leaving the
        // view blank.
        if (TextUtils.isEmpty(imgUrl)) {
            ImageLoader.obtain(bannerView.getContext()).loadResource(R.drawable.lable_zhanwei, bannerView);
        } else {
            ImageLoader.obtain(bannerView.getContext()).loadUrl(imgUrl, bannerView);
        }
    }

}
