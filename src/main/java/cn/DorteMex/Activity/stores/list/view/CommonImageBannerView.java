/*
 * Supplies the pages of a scrolling image banner built on BaseBanner; each page shows the URL at
 * its position in mDatas. onCreateItemView inflates a page and sizes its image from the size
 * parsed from the URL, or from a default ratio. It then loads the image with rounded corners and
 * reports taps through the listener given to setOnItemClickListener. No indicator is built here.
 */
package cn.DorteMex.Activity.stores.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.RatioImageView;
import cn.dortemex.util.DisplayUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import listeners.OnItemClickListener;

public class CommonImageBannerView extends BaseBanner<String, CommonImageBannerView> {
    public CommonImageBannerView(Context context) {
        this(context, null);
    }

    public CommonImageBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    private GlideImageLoader imageLoader;

    /**
     * In the layout editor the constructor stops after super, so context and imageLoader stay
     * unset.
     */
    public CommonImageBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        imageLoader = GlideImageLoader.createForContext(context);
    }

    @Override
    public View onCreateItemView(final int position) {
        View inflate = View.inflate(mContext, R.layout.banner_item_image, null);
        RatioImageView imageView = inflate.findViewById(R.id.imgView);
        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // The default height is (AppState.launchCount minus 24dp in pixels) times 290 / 1080, in
        // integer math. With launchCount 1080 and 24dp as 72px, (1080 - 72) * 290 / 1080 = 270.
        layoutParams.height = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24.0f)) * 290 / 1080;

        String imgUrl = mDatas.get(position);
        if (!TextUtil.isBlankText(imgUrl)) {
            int[] imgSize = GlideImageLoader.fromContext(context).parseImageSize(imgUrl);
            // Only a two-element size with nonzero first and second values replaces the default.
            if (imgSize != null && imgSize.length == 2 && imgSize[0] != 0 && imgSize[1] != 0) {
                // The second value over the first sets the ratio: a size of 750 by 300 on the same
                // 1008 base gives 1008 * 300 / 750 = 403.
                layoutParams.height = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24.0f)) * imgSize[1] / imgSize[0];
            }
            imageLoader.loadWithRadius(imgUrl, imageView, 8);
        } else {
            imageLoader.loadRoundedResource(R.drawable.zhanwei_banner, imageView, 8);
        }

        imageView.setLayoutParams(layoutParams);
        // The click handler captures this page's position and forwards it only when a listener has
        // been set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The same params are also applied to the banner view itself, so its height follows the
        // page created last.
        setLayoutParams(layoutParams);
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int positions) {

    }

    private OnItemClickListener<Integer> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
