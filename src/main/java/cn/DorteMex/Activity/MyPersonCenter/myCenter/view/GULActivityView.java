/*
 * Renders a recommendation feed card that holds a single cover image, sized to the image's own
 * aspect ratio before it loads. The cell framework calls cellInitialized to capture the feed bean
 * from a GuessULikeCell, initView to find the cover, and postBindView to lay out and load it.
 * Binding does nothing unless cellInitialized has already stored a bean that carries element info.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ImageLoader;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULActivityView extends BaseGulLayout implements CellLifecycleListener {

    /**
     * Set only by cellInitialized, and kept unchanged when a later call passes a cell that is not
     * a GuessULikeCell; postBindView reads it.
     */
    private RecommendFeedBean recommendFeed;

    private ImageView img_cover;

    public GULActivityView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null && recommendFeed.getElementInfoBean() != null) {
            // This view becomes the cell's click handler only when there is element info to show.
            cell.setOnClickListener(this, 0);

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                // With no image URL the placeholder drawable is shown, and the cover's layout
                // params stay as an earlier bind left them.
                img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
            } else {
                LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
                // ImageLoader returns the size for the URL as width then height; a zero or
                // negative entry selects the square fallback below.
                int[] imageSize = ImageLoader.with(mContext).getImageSize(elementInfoBean.getImage());
                int width = imageSize[0];
                int height = imageSize[1];
                int imgFixWidth = imgWidth;
                // Example: with imgWidth 300 and a 600 by 800 image, imgHeight becomes 300 * 800 /
                // 600 = 400. Integer division truncates, and the result also overwrites the
                // inherited imgHeight field.
                if (width > 0 && height > 0) {
                    // keep the image's aspect ratio at the fixed width
                    imgHeight = (imgFixWidth * height) / width;
                    coverParams.width = imgFixWidth;
                    coverParams.height = imgHeight;
                } else {
                    // Without a known size, the cover is drawn as an imgWidth square.
                    coverParams.height = coverParams.width = imgFixWidth;
                }
                img_cover.setLayoutParams(coverParams);

                // Loads with 4 as the corner argument, rounding all corners, at exactly the size
                // just set on the layout params.
                loadImg(img_cover, elementInfoBean.getImage(), 4,
                        GlideRoundTransform.CornerType.ALL, coverParams.width, coverParams.height);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_feed;
    }
}
