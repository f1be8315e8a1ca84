/*
 * Renders one forum Q&A topic row in one of two layouts chosen by boardOrigin: 8 gives a compact
 * hot-list form with a category and a reply link, and any other value gives a fuller form with
 * reply count, state icon, image mark and an optional linked product card. Read state goes through
 * BbsDbUtil: bind grays topics already saved as read and keeps the chosen color resource in the
 * title view's tag. A click checks that tag to save the topic as read once, then opens
 * BBSTopicDetailAct and sends analytics events named by boardOrigin.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.callback.BbsItemCallback;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.BbsDbUtil;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TimeUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛问答贴
 */
public class BbsQuestionViewHolder extends BaseViewHolder {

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

    /**
     * Views of the linked-product card, filled only from the first product and only when
     * boardOrigin is not 8.
     */
    private ImageView headImage;
    private TextView titleText;
    private TextView priceText;


    public BbsQuestionViewHolder(View itemView) {
        super(itemView);
        stateIcon = getView(R.id.ques_state);
        markIcon = getView(R.id.images_mark);
        productView = getView(R.id.item_product);
        contentText = getView(R.id.bbs_ques_content);
        answerText = getView(R.id.bbs_answer_content);
        categoryText = getView(R.id.bbs_qa_category);
        timeText = getView(R.id.bbs_qa_time);
        checkRepliesText = getView(R.id.bbs_check_qa_replies_num);
        repliesNumText = getView(R.id.bbs_qa_replies_num);
        answerLayout = getView(R.id.bbs_answer_layout);

        headImage = getView(R.id.img_head);
        titleText = getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        priceText = getView(R.id.tv_price);

    }

    /**
     * headerViewSize is subtracted from position only for the analytics index; position itself
     * goes unchanged to the item callback. A nonzero qaTmp makes the time line show the creation
     * time even when a reply exists.
     */
    public void bind(TopicDetailInfo info,
                     int position,
                     int headerViewSize,
                     BbsItemCallback itemCallback,
                     int boardOrigin,
                     int qaTmp) {
        if (null == info) return;

        int topicId = info.getId();
        contentText.setText(info.getTitle());
        contentText.getPaint().setFakeBoldText(true);

        if (boardOrigin == 8) {
            // Zero replies gives a gray '暂无回答'; otherwise the text is built from the count, e.g. 3
            // gives '查看3个回答' in red.
            if (info.getReply_count()==0) {
                checkRepliesText.setText("暂无回答");
                StringUtils.setTextColorRes(context, R.color.gray_99, checkRepliesText);
            } else {
                checkRepliesText.setText(StringUtils.newBuilderString("查看")
                        .append(info.getReplyCount()).append("个回答").toString());
                checkRepliesText.setTextColor(Color.parseColor("#D0021B"));
            }
            // The compact layout caps title and answer at two lines and hides the state icon and
            // image mark, which the other layout may have shown on this recycled view.
            contentText.setMaxLines(2);
            answerText.setMaxLines(2);
            checkRepliesText.setVisibility(View.VISIBLE);
            repliesNumText.setVisibility(View.GONE);
            stateIcon.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);
            categoryText.setVisibility(View.VISIBLE);
            /*问题分类*/
            categoryText.setText(CarTextUtils.emptyIfBlank(info.getBoard_name()));
        } else {
            checkRepliesText.setVisibility(View.GONE);
            repliesNumText.setVisibility(View.VISIBLE);
            repliesNumText.setText(info.getReplyCount() + "回答");
            contentText.setMaxLines(4);
            answerText.setMaxLines(4);

            categoryText.setVisibility(View.GONE);
            /*问答tab状态*/
            if (info.status() != 0) {
                stateIcon.setVisibility(View.VISIBLE);
                // status() is used directly as a drawable resource id, with 0 meaning no icon.
                stateIcon.setImageResource(info.status());
            } else {
                stateIcon.setVisibility(View.GONE);
            }
            /*是否有图片*/
            if (info.isHas_img()) {
                markIcon.setVisibility(View.VISIBLE);
            } else {
                markIcon.setVisibility(View.GONE);
            }
        }
        /*回答*/
        final BBSQaReplyInfo last_reply = info.getLast_reply();
        if (last_reply != null) {
            answerLayout.setVisibility(View.VISIBLE);
            String summary = last_reply.getBody_original();
            if (TextUtils.isEmpty(summary)) {
                answerText.setText("此回答诚意满满，全是[图]");
            } else {
                // Every run of whitespace, newlines included, collapses to one space and the ends
                // are trimmed, so 'good' and 'value' separated by a blank line become 'good
                // value'.
                summary = summary.replaceAll("\\s{1,}", " ");
                answerText.setText(summary.trim());
            }
        } else {
            answerLayout.setVisibility(View.GONE);
        }
        /*关联的商品*/
        final List<TopicProductInfo> product_info = info.getProduct_info();
        // Only the first product in the list is shown; the card stays hidden for a null or empty
        // list and always for boardOrigin 8.
        if (product_info != null && !product_info.isEmpty() && boardOrigin != 8) {
            productView.setVisibility(View.VISIBLE);
            TopicProductInfo productInfo = product_info.get(0);
            titleText.setText(productInfo.getDisplay_name());
            priceText.setText(StringUtils.newBuilderString("¥")
                    .append(CarTextUtils.formatTwoDecimals(productInfo.getPrice()))
                    .toString());
            GlideImageLoader.from(getActivity()).setCacheOnly()
                    .loadWithPlaceholder(R.drawable.lable_zhanwei,
                            R.drawable.lable_zhanwei,
                            productInfo.getImage(),
                            headImage);
            productView.setOnClickListener(v -> {
                openProduct(productInfo, v);
            });

        } else {
            productView.setVisibility(View.GONE);
        }

        // Runs after the answer block's visibility is set, because setTextColors recolors the
        // answer only when that block is visible. Topics saved as read get gray_99 for both texts.
        if (BbsDbUtil.hasPost("" + topicId)) {
            setTextColors(R.color.gray_99, R.color.gray_99);
        } else {
            setTextColors(R.color.gray_33, R.color.fdj_font);
        }
        // With both a last-reply time and a last reply, the row reads '回复于' plus that time;
        // otherwise it falls back to the creation time, and hides the line when that is empty too.
        if (!TextUtils.isEmpty(info.getLast_reply_time()) && info.getLast_reply() != null) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(StringUtils.newBuilderString("回复于")
                    .append(TimeUtil.formatTime(info.getLast_reply_time())).toString());
            // A nonzero qaTmp overwrites the reply time with the creation time while keeping the
            // line visible.
            if (qaTmp != 0) {
                timeText.setText(StringUtils.newBuilderString("发布于")
                        .append(TimeUtil.formatTime(info.getCreated_at())).toString());
            }
        } else {
            if (TextUtils.isEmpty(info.getCreated_at())) {
                timeText.setVisibility(View.GONE);
            } else {
                timeText.setText(StringUtils.newBuilderString("发布于")
                        .append(TimeUtil.formatTime(info.getCreated_at())).toString());
                timeText.setVisibility(View.VISIBLE);
            }
        }
        itemView.setOnClickListener(v -> {
            onItemClick(topicId, position, headerViewSize, boardOrigin, itemCallback, v);

        });
    }

    /**
     * Sends analytics first, then marks the topic read only if the title's color tag is not
     * gray_99, so a topic already shown as read is neither saved again nor reported to
     * itemCallback. The detail screen opens on every click, receiving the topic id as a string
     * extra under 'topicId'.
     */
    @SensorsDataInstrumented
    private void onItemClick(int topicId, int position, int headerViewSize, int boardOrigin, BbsItemCallback itemCallback, View view) {
        /*统计埋点*/
        trackBoardClick(topicId, position - headerViewSize, boardOrigin);
        /*标记为已阅读帖子*/
        if (contentText.getTag() != null && (int) contentText.getTag() != R.color.gray_99) {
            BbsDbUtil.savePost("" + topicId);
            if (itemCallback != null) {
                itemCallback.itemClick(position);
            }
        }
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("topicId", "" + topicId);
        startActivityWithExtras(bundle, BBSTopicDetailAct.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openProduct(TopicProductInfo productInfo, View v) {
        ForumShareUtil.startProductDetail(getActivity(), productInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the title color resource id in the title's tag; onItemClick reads that tag to tell
     * whether the row is already shown as read.
     */
    private void setTextColors(int color, int replyColor) {
        contentText.setTextColor(getActivity().getResources().getColor(color));
        contentText.setTag(color);
        if (answerLayout.getVisibility() == View.VISIBLE) {
            answerText.setTextColor(getActivity().getResources().getColor(replyColor));
        }
    }

    /**
     * Builds a JSON payload with all three values as strings, e.g. position 5 with 2 headers gives
     * topicIndex '3'; origin then picks the event.
     */
    private void trackBoardClick(int topicId, int topicIndex, int origin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicId + "");
            jsonObject.put("topicIndex", topicIndex + "");
            jsonObject.put("origin", origin + "");
        } catch (JSONException e) {
            // A JSONException only skips the remaining puts; the partial payload is still sent
            // below.
            e.getMessage();
        }
        // Origin 2 also sends a typed 'clickBBSTopic' event with numeric values and type 2 before
        // the board event; origin 8 reports a hot-list click under 'BBSListActivity'; every other
        // origin sends the same board event as 2.
        switch (origin) {
            case 2: /*BBS*/
                JSONObject trackJson = new JSONObject();
                try {
                    trackJson.put("topicId", topicId);
                    trackJson.put("type", 2);
                    trackJson.put("itemIndex", topicIndex);
                    EventTracker.getInstance().track("clickBBSTopic", trackJson);
                } catch (JSONException e) {
                    e.getMessage();
                }
                EventTracker2.getInstance().sendRawEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_forum_board_click", jsonObject.toString());
                break;
            case 8: /*BBSList*/
                EventTracker2.getInstance().sendRawEvent(context, BaseActivity.PreviousClassName, "BBSListActivity", "find_forum_hot_list_click", jsonObject.toString());
                break;
            default:
                EventTracker2.getInstance().sendRawEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_forum_board_click", jsonObject.toString());
                break;
        }
    }
}
