/*
 * Renders a received chat message as a tire activity recommendation card. onInflateView adds the
 * card layout to this row and onFindViewById caches its views. onSetUpView then parses the
 * message's "noActivityAndCouponCard" JSON attribute and fills the title, the tip and the banner
 * image. It hides the whole row when parsing gives null. The first setup with valid data records a
 * show event through the inherited hasShowElement flag, and a banner tap on a live message goes to
 * itemClickListener and is tracked. onViewUpdate maps the message send status to the progress and
 * status indicators.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireActivityRecommendBean;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import kefu.tracking.KeFuTracker;

/**
 * 描述：TireActivityRecommendCard 控件
 */
public class KeFuChatTireActivityRecommendCardRow extends KeFuChatRow {

    private ViewGroup ll_recommend_activity_hint;
    private TextView tv_recommend_activity_title;
    private TextView tv_recommend_activity_name;
    private ImageView iv_recommend_activity_image;

    public KeFuChatTireActivityRecommendCardRow(Context context, final KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    private void onConsultBtnClick(String url, String bigAwardsId) {
        if (itemClickListener != null && !TextUtils.isEmpty(url)) {
            itemClickListener.onUrlOpen(url);
        }

    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_tire_activity_recommend_card, this);
    }

    @Override
    public void onFindViewById() {
        // These lookups only find views once onInflateView has placed the layout inside this row;
        // before that they return null.
        tv_recommend_activity_title = findViewById(R.id.tv_recommend_activity_title);
        tv_recommend_activity_name = findViewById(R.id.tv_recommend_activity_name);
        ll_recommend_activity_hint = findViewById(R.id.ll_recommend_activity_hint);
        iv_recommend_activity_image = findViewById(R.id.iv_recommend_activity_image);
    }

    @Override
    public void onSetUpView() {
        String cardStr = KeFuUtils.getStringAttribute(message, "noActivityAndCouponCard");
        // A null result, which the check below expects, hides the row instead of showing an empty
        // card.
        TireActivityRecommendBean recommendBean = GsonUtils2.fromJsonSafe(cardStr, TireActivityRecommendBean.class);
        if (recommendBean != null) {
            setVisibility(View.VISIBLE);
            // hasShowElement is set right after tracking, so only the first setup of this row
            // instance with valid data records a show event.
            if (!hasShowElement) {
                KeFuTracker.getInstance().trackTireActivityCardShow(getContext(), message);
                hasShowElement = true;
            }

            if (!TextUtils.isEmpty(recommendBean.getMessage())) {
                tv_recommend_activity_title.setText(recommendBean.getMessage());
                tv_recommend_activity_title.setVisibility(View.VISIBLE);
            } else {
                tv_recommend_activity_title.setVisibility(View.GONE);
            }
            // The hint block appears only when the flag is set and the tip text is non-empty. If
            // either condition fails, the whole block is hidden, not just its text.
            if (recommendBean.isShowTips() && !TextUtils.isEmpty(recommendBean.getTips())) {
                ll_recommend_activity_hint.setVisibility(View.VISIBLE);
                tv_recommend_activity_name.setText(recommendBean.getTips());
            } else {
                ll_recommend_activity_hint.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_recommend_activity_image.getLayoutParams();
            // The banner spans the content width minus 16dp and keeps a 293:78 ratio. For example,
            // a 586px width gives 586 * 78 / 293 = 156px height, and integer division drops any
            // remainder. The sizing runs even when the image is hidden below.
            params.width = KeFuUtils.getContentWidth(context) - DensityUtils.dp2px(context, 16.0F);
            params.height = params.width * 78 / 293;
            iv_recommend_activity_image.setLayoutParams(params);
            if (!TextUtils.isEmpty(recommendBean.getImg())) {
                iv_recommend_activity_image.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundImageSimple(context, iv_recommend_activity_image,
                        recommendBean.getImg(), 8.0F);
                // History messages get no click handler here, so their banners display but do not
                // react to taps.
                if (!message.isHistory()) {

                    iv_recommend_activity_image.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap that ClickThrottle judges too soon after the previous one is
                            // dropped, with no callback and no tracking.
                            if ((ClickThrottle.isFastClick())) {
                                return;
                            }

                            if (itemClickListener != null) {
                                itemClickListener.onActivityRecommendClick(message, recommendBean);
                            }
                            KeFuTracker.getInstance().trackTireActivityCardClick(getContext(), message);
                        }
                    });
                }

            } else {
                iv_recommend_activity_image.setVisibility(View.GONE);
            }


        } else {
            setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Only these four statuses change the indicators; any other status leaves them as they
        // are. Each helper skips a null progressBar or statusView.
        switch (msg.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }

    }

    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * Failure is the only status that shows statusView.
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

}
