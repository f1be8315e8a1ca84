package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛问答贴 of a board list (bbs_qa_item), bound from a TopicDetailBean. It follows the forum's
 * other Q&A row, BbsQuestionViewHolder: boardOrigin 8 is the hot-list form (two lines, "查看N个回答",
 * board name, no product), any other value the board form (four lines, reply count, state icon and
 * image mark).
 */
public class BBSQaViewHolder extends BaseViewHolder {

    private ImageView stateIcon;
    private ImageView markIcon;
    private View productView;
    private TextView contentText;
    private TextView answerText;
    private TextView categoryText;
    private TextView timeText;
    private TextView checkRepliesText;
    private TextView repliesNumText;
    private LinearLayout answerLayout;
    private ImageView headImage;
    private TextView titleText;
    private TextView priceText;

    public BBSQaViewHolder(View itemView) {
        super(itemView);
        stateIcon = (ImageView) findView(R.id.ques_state);
        markIcon = (ImageView) findView(R.id.images_mark);
        productView = findView(R.id.item_product);
        contentText = (TextView) findView(R.id.bbs_ques_content);
        answerText = (TextView) findView(R.id.bbs_answer_content);
        categoryText = (TextView) findView(R.id.bbs_qa_category);
        timeText = (TextView) findView(R.id.bbs_qa_time);
        checkRepliesText = (TextView) findView(R.id.bbs_check_qa_replies_num);
        repliesNumText = (TextView) findView(R.id.bbs_qa_replies_num);
        answerLayout = (LinearLayout) findView(R.id.bbs_answer_layout);
        headImage = (ImageView) findView(R.id.img_head);
        titleText = (TextView) findView(R.id.tv_title);
        priceText = (TextView) findView(R.id.tv_price);
    }

    /**
     * A nonzero sortType shows the creation time even when a last reply exists, as in the post
     * rows; the board adapter passes its boardId here, as it does to the post rows' sort_type.
     */
    public void bindQa(final TopicDetailBean bean, final int position, final int headerSize,
                       final AdapterClickInterface aci, final int boardOrigin, final int sortType) {
        if (bean == null) return;
        final int topicId = bean.getId();
        contentText.setText(bean.getTitle());
        contentText.getPaint().setFakeBoldText(true);

        if (boardOrigin == 8) {
            if (bean.getReply_count() == 0) {
                checkRepliesText.setText("暂无回答");
                checkRepliesText.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
            } else {
                checkRepliesText.setText(StringUtils.newBuilder("查看")
                        .append(bean.getCount()).append("个回答").toString());
                checkRepliesText.setTextColor(Color.parseColor("#D0021B"));
            }
            contentText.setMaxLines(2);
            answerText.setMaxLines(2);
            checkRepliesText.setVisibility(View.VISIBLE);
            repliesNumText.setVisibility(View.GONE);
            stateIcon.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);
            categoryText.setVisibility(View.VISIBLE);
            if (bean.getCategory() != null && bean.getCategory().getBbsPlate() != null) {
                categoryText.setText(CarTextUtils.emptyIfBlank(bean.getCategory().getBbsPlate().getName()));
            } else {
                categoryText.setText("");
            }
        } else {
            checkRepliesText.setVisibility(View.GONE);
            repliesNumText.setVisibility(View.VISIBLE);
            repliesNumText.setText(bean.getCount() + "回答");
            contentText.setMaxLines(4);
            answerText.setMaxLines(4);
            categoryText.setVisibility(View.GONE);
            // Same rule as TopicDetailInfo.status(): waiting without a reply, resolved with one.
            int state = bean.getLast_reply() != null
                    ? (bean.isIs_resolved() ? R.drawable.bbs_qa_resolved : 0)
                    : R.drawable.bbs_qa_wait_answer;
            if (state != 0) {
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(state);
            } else {
                stateIcon.setVisibility(View.GONE);
            }
            markIcon.setVisibility(bean.isHas_img() ? View.VISIBLE : View.GONE);
        }

        final BBSQaReplyInfo lastReply = bean.getLast_reply();
        if (lastReply != null) {
            answerLayout.setVisibility(View.VISIBLE);
            String summary = lastReply.getBody_original();
            if (TextUtils.isEmpty(summary)) {
                answerText.setText("此回答诚意满满，全是[图]");
            } else {
                answerText.setText(summary.replaceAll("\\s{1,}", " ").trim());
            }
        } else {
            answerLayout.setVisibility(View.GONE);
        }

        final List<TopicProductInfo> products = bean.getProduct_info();
        if (products != null && !products.isEmpty() && boardOrigin != 8) {
            productView.setVisibility(View.VISIBLE);
            final TopicProductInfo productInfo = products.get(0);
            titleText.setText(productInfo.getDisplay_name());
            priceText.setText(StringUtils.newBuilder("¥")
                    .append(CarTextUtils.formatTwoDecimals(productInfo.getPrice())).toString());
            ImageLoaderUtil.with(getActivity()).loadImageWithPlaceholder(R.drawable.lable_zhanwei,
                    R.drawable.lable_zhanwei, productInfo.getImage(), headImage);
            productView.setOnClickListener(v -> {
                ForumShareUtil.startProductDetail(getActivity(), productInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            productView.setVisibility(View.GONE);
        }

        // Read rows turn grey; the colour is kept in the tag for the click handler.
        if (VoteUtil.hasBbsPost(topicId + "")) {
            setTextColors(R.color.gray_99, R.color.gray_99);
        } else {
            setTextColors(R.color.gray_33, R.color.fdj_font);
        }

        if (!TextUtils.isEmpty(bean.getLast_reply_time()) && bean.getLast_reply() != null) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(StringUtils.newBuilder("回复于").append(TimeUtil.formatTime(bean.getLast_reply_time())).toString());
            if (sortType != 0) {
                timeText.setText(StringUtils.newBuilder("发布于").append(TimeUtil.formatTime(bean.getCreated_at())).toString());
            }
        } else if (TextUtils.isEmpty(bean.getCreated_at())) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setText(StringUtils.newBuilder("发布于").append(TimeUtil.formatTime(bean.getCreated_at())).toString());
            timeText.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(v -> {
            // Marked read and reported to the adapter on the first click only.
            if (contentText.getTag() != null && ((Integer) contentText.getTag()) != R.color.gray_99) {
                VoteUtil.saveBbsPost(topicId + "");
                if (aci != null) {
                    aci.onItemClick(position);
                }
            }
            trackClick(topicId, position - headerSize, boardOrigin);
            Intent intent = new Intent(getActivity(), TopicDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicId + "");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setTextColors(int color, int replyColor) {
        contentText.setTextColor(getActivity().getResources().getColor(color));
        contentText.setTag(color);
        if (answerLayout.getVisibility() == View.VISIBLE) {
            answerText.setTextColor(getActivity().getResources().getColor(replyColor));
        }
    }

    /** The board-click log of the post rows, with the topic id, its index and the origin. */
    private void trackClick(int topicId, int topicIndex, int origin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicId + "");
            jsonObject.put("topicIndex", topicIndex + "");
            jsonObject.put("origin", origin + "");
        } catch (JSONException e) {
            StringUtils.logError(e, StringUtils.newBuilder("find_forum_board_click :"));
        }
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "BBSAct",
                "find_forum_board_click", jsonObject.toString());
    }
}
