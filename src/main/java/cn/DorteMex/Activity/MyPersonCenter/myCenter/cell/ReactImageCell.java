/*
 * Shows a CMS cell's prospect image in a RatioImageView with ratio 2.0 and click handling tagged
 * 1, falling back to a placeholder drawable when no URL is set.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import com.dortemex.ui.component.dynamic.view.RatioImageView;

public class ReactImageCell extends BaseCMSCell<RatioImageView> {
    @Override
    public void bindView(@NonNull RatioImageView view) {
        super.bindView(view);
        view.setRatio(2.0F);
        setOnClickListener(view, 1);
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
