/*
 * Shows a CMS cell's prospect image in a RatioImageView fixed at ratio 1.0, with click handling
 * tagged 1 and a placeholder drawable when no URL is set.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import com.dortemex.ui.component.dynamic.view.RatioImageView;

/**
 * <pre>
 *     @desc   : 个人中心 - 正方形图片
 * </pre>
 */

public class SquareImageCell extends BaseCMSCell<RatioImageView> {

    @Override
    public void bindView(@NonNull RatioImageView view) {
        super.bindView(view);
        setOnClickListener(view, 1);

        view.setRatio(1.0F);

        String url = getCellProspectImage();
        // A null or empty URL loads the placeholder stretched with FIT_XY; a real URL is fitted
        // with FIT_CENTER. Both paths pass 4 as the rounding argument.
        if (TextUtils.isEmpty(url)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.with(view.getContext()).loadCircle(R.drawable.lable_zhanwei, view, 4);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageLoader.with(view.getContext()).loadWithRadius(url, view, 4);
        }
    }
}
