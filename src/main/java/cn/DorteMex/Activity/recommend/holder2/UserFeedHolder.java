/*
 * Fills a user card from a RecommendFeedBean's element info: background image, avatar, title and
 * user name. The constructor resolves the four views once, and after its null checks bindFeed
 * rewrites each of them on every bind.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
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

public class UserFeedHolder extends BaseViewHolder {

    private Context context;
    private ImageView backgroundImage;
    private ImageView headImage;
    private TextView titleText;
    private TextView userNameText;

    public UserFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        backgroundImage = (ImageView) getView(R.id.image);
        headImage = (ImageView) getView(R.id.img_head);
        // The title ID comes from cn.dortemex.thcrashreporter.R, not the app's R class.
        titleText = (TextView) getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        userNameText = (TextView) getView(R.id.tv_username);
    }

    /**
     * The background goes through the inherited loadImageSized with radius 4 on the top corners.
     * The avatar is passed to loadWithError with icon_default_avatar as its error drawable.
     */
    public void bindFeed(RecommendFeedBean bean) {
        // A null bean or null element info returns early and leaves the previous item's content on
        // a recycled card.
        if (bean == null) return;
        if (bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        loadImageSized(backgroundImage, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);
        GlideImageLoader.with(context)
                .setLowQuality(true)
                .loadWithError(R.drawable.icon_default_avatar, elementInfoBean.getHeadImage(), headImage);
        titleText.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        userNameText.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getUserName()));
    }
}
