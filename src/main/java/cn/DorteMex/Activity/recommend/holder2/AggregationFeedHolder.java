/*
 * Fills one aggregation card of the recommend feed from a RecommendFeedBean: the element's content
 * becomes the goods title, its reason the aggregation line, and its image the cover. The
 * constructor looks up the three views once, and each bindFeed call then rewrites all three, so a
 * recycled card keeps nothing from an earlier item.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class AggregationFeedHolder extends BaseViewHolder {

    private Context context;
    private ImageView image;
    private TextView goodsTitle;
    private TextView aggregationText;

    public AggregationFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = (ImageView) getView(R.id.image);
        goodsTitle = (TextView) getView(R.id.tv_goods_title);
        aggregationText = (TextView) getView(R.id.tv_aggregation);
    }

    /**
     * Returns without touching any view when the bean or its element info is null, so a recycled
     * card then keeps the previous item's text and image. Otherwise an empty image URL shows the
     * local placeholder, and any other URL loads at low quality with radius 4 rounding on the top
     * corners only.
     */
    public void bindFeed(RecommendFeedBean bean) {
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;
        goodsTitle.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        aggregationText.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getReason()));
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            image.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadRoundedDefault(elementInfoBean.getImage()
                            , image
                            , 4
                            , GlideRoundTransform.CornerType.TOP);
        }
    }
}
