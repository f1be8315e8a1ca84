/*
 * Fills a live-stream card from a RecommendFeedBean: a cover image, a title, and a state row whose
 * look depends on the element's live status. bindFeed picks one of three status branches. Each
 * branch sets the badge (animation or text label), the count or duration text and the row
 * background, so a recycled card is fully repainted for any known status. The constructor resolves
 * all views once, and bindFeed can then be called for every bind.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

public class LiveFeedHolder extends BaseViewHolder {

    private Context context;
    private ImageView image;
    private TextView titleText;
    private LinearLayout liveStateLayout;
    private LottieAnimationView liveAnimationView;
    private TextView roomStatusText;
    private TextView lookNumText;
    /**
     * These status strings are compared with TextUtils.equals against getLiveStatus(), which is
     * case-sensitive, so a null or differently cased status matches none of them.
     */
    private String LIVE_STATUS_LIVING    = "LIVING";//直播状态(直播中)
    private String LIVE_STATUS_WAIT      = "WAIT";//直播状态(未开始)
    private String LIVE_STATUS_TERMINATION      = "TERMINATION";//直播状态(结束)

    public LiveFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = (ImageView) getView(R.id.image);
        // The title view's ID is read from cn.dortemex.thcrashreporter.R, while every other ID
        // here uses the app's R.
        titleText = (TextView) getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        liveStateLayout = (LinearLayout) getView(R.id.ll_live_state);
        liveAnimationView = (LottieAnimationView) getView(R.id.iv_room_status);
        roomStatusText = (TextView) getView(R.id.tv_room_status);
        lookNumText = (TextView) getView(R.id.tv_live_look_num);
    }

    public void bindFeed(RecommendFeedBean bean) {
        if (bean == null) return;
        if (bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        // An empty or null image URL shows the lable_zhanwei placeholder; otherwise the URL loads
        // at low quality with radius 4 rounding on the top corners only.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            image.setImageResource(R.drawable.lable_zhanwei);
        } else {
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadRoundedDefault(elementInfoBean.getImage()
                            , image
                            , 4
                            , GlideRoundTransform.CornerType.TOP);
        }
        titleText.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        // Each branch hides the view another branch made visible. An unknown status leaves the
        // state row as it was.
        if (TextUtils.equals(LIVE_STATUS_WAIT,elementInfoBean.getLiveStatus())){//未开始
            // For an upcoming stream, the text badge replaces the animation, and the count slot
            // shows getLiveDuration() instead of an audience figure, always on the black row
            // background.
            liveAnimationView.setVisibility(View.GONE);
            roomStatusText.setVisibility(View.VISIBLE);
            roomStatusText.setText("预告");
            roomStatusText.setBackgroundResource(R.drawable.live_rect_blue);
            lookNumText.setText(elementInfoBean.getLiveDuration());
            liveStateLayout.setBackgroundResource(R.drawable.live_rect_black);
        }else if (TextUtils.equals(LIVE_STATUS_LIVING,elementInfoBean.getLiveStatus())){//直播中
            roomStatusText.setVisibility(View.GONE);
            liveAnimationView.setVisibility(View.VISIBLE);
            // With a count, for example audienceCount "1200", the slot reads "1200人 观看" on the
            // black background; with no count the text is cleared, and setBackgroundResource(0)
            // removes the row background.
            if (CarTextUtils.isEmptyOrNull(elementInfoBean.getAudienceCount())){
                lookNumText.setText("");
                liveStateLayout.setBackgroundResource(0);
            }else {
                liveStateLayout.setBackgroundResource(R.drawable.live_rect_black);
                lookNumText.setText(String.format(Locale.CHINA,"%s人 观看", elementInfoBean.getAudienceCount()));
            }
        }else if (TextUtils.equals(LIVE_STATUS_TERMINATION,elementInfoBean.getLiveStatus())){//直播结束
            // For an ended stream, the same badge slot as the upcoming case is labelled 回放 on the
            // darker blue background, and a count is formatted as "N人 已看".
            liveAnimationView.setVisibility(View.GONE);
            roomStatusText.setVisibility(View.VISIBLE);
            roomStatusText.setText("回放");
            roomStatusText.setBackgroundResource(R.drawable.live_rect_blue_dark);
            if (CarTextUtils.isEmptyOrNull(elementInfoBean.getAudienceCount())){
                lookNumText.setText("");
                liveStateLayout.setBackgroundResource(0);
            }else {
                liveStateLayout.setBackgroundResource(R.drawable.live_rect_black);
                lookNumText.setText(String.format(Locale.CHINA,"%s人 已看", elementInfoBean.getAudienceCount()));
            }

        }
    }
}
