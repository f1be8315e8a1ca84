/*
 * Binds one product Q&A entry into a list row: the title, the reply count, a preview of the latest
 * reply and a time line. The title and answer are colored gray when the question id is found in a
 * local read-record store. Clicking the row logs two analytics events and, on the first click,
 * records the id as read and recolors the row. It then opens the topic page with the question id
 * and product id. The title view's tag holds the color resource last applied by setReadOrNot, and
 * the click handler reads that tag to decide whether a save is still needed.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.model.BBSPostForDB;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.QaLastReply;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛问答ViewHolder
 */

public class ProductQaViewHolder extends CommonViewHolder {

    public ProductQaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns without touching any view when qa is null, so a recycled row keeps what it showed
     * before. fromWhere4Item selects between two color sets, and pid is passed to both the
     * analytics event and the topic route. The click lambda captures position, so it is the
     * position at bind time, not at click time.
     */
    public void setDataAndShow(final ProductQa qa, int position, boolean fromWhere4Item, String pid) {
        if (qa == null)
            return;

        final int qid = qa.getId();

        final int title_layout = R.id.bbs_ques_content;
        setText(title_layout, qa.getTitle());
        ((TextView) getView(title_layout)).getPaint().setFakeBoldText(true);

        // With zero replies the reply-count view and the logo take the same neutral color.
        if (qa.getReply_count() == 0) {
            setText(R.id.bbs_check_qa_replies_num ,"暂无回答");
            setTextColor(R.id.bbs_check_qa_replies_num ,getContext().getResources().
                    getColor(fromWhere4Item ? R.color.color050912 : R.color.gray_99));

            setTextColor(R.id.logo_ques,getContext().getResources().
                    getColor(fromWhere4Item ? R.color.color050912 : R.color.gray_99));
        } else {
            // For example, 3 replies gives "查看3个回答".
            setText(R.id.bbs_check_qa_replies_num ,new StringBuilder("查看")
                    .append(qa.getReply_count()).append("个回答")
                    .toString());
            setTextColor(R.id.bbs_check_qa_replies_num ,Color.parseColor(fromWhere4Item ? "#FF270A" : "#D0021B"));
        }

        QaLastReply qaLastReply = qa.getLast_reply();
        if (qaLastReply != null) {
            setViewVisibility(R.id.bbs_answer_layout, View.VISIBLE);
            String body_original = qaLastReply.getBody_original();
            if (TextUtils.isEmpty(body_original)) {
                setText(R.id.bbs_answer_content ,"此回答诚意满满，全是[图]");
            } else {
                // Runs of whitespace, including line breaks, collapse to one space, so "a\n\n b"
                // becomes "a b".
                setText(R.id.bbs_answer_content, body_original.replaceAll("\\s{1,}", " ").trim());
            }
        } else {
            setViewVisibility(R.id.bbs_answer_layout, View.GONE);
        }

        // The reply time is shown only when a last reply also exists. Otherwise the creation time
        // is shown, or the time view is hidden. Emptiness is checked on the raw created_at, while
        // the text shows the formatted value.
        if (!TextUtils.isEmpty(qa.getLast_reply_time_format()) && qa.getLast_reply() != null) {
            setViewVisibility(R.id.bbs_qa_time, View.VISIBLE);
            setText(R.id.bbs_qa_time ,"回复于" + qa.getLast_reply_time_format());

        } else {
            if (TextUtils.isEmpty(qa.getCreated_at())) {

                setViewVisibility(R.id.bbs_qa_time, View.GONE);
            } else {

                setText(R.id.bbs_qa_time,new StringBuilder("发布于")
                        .append(qa.getCreated_at_format()).toString());
                setViewVisibility(R.id.bbs_qa_time, View.VISIBLE);
            }
        }

        ////查询是否为已阅读的问答
        boolean exist = getFindBBSData(qid + "");
        // A stored record for this id marks the row as read; the lookup runs on every bind.
        if (exist) {
            setReadOrNot(R.color.gray_99, R.color.gray_99);
        } else {
            setReadOrNot(R.color.gray_33, R.color.fdj_font);
        }
        itemView.setOnClickListener(v -> {

            findForumBoardClick(getContext(),qid, position, 8);
            sensorClickListing(position, pid, qid);


            // setReadOrNot runs on every bind and stores an Integer tag, so this check in practice
            // skips the save when the row already shows the read color.
            if (getView(title_layout).getTag() instanceof Integer) {
                if ((int) getView(title_layout).getTag() != R.color.gray_99) {
                    ////点击之后保存到数据库,列表添加灰色字体显示
                    savePostInfo(qid + "");
                    setReadOrNot(R.color.gray_99, R.color.gray_99);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("topicId", qid + "");
            bundle.putString("productId", pid);
            bundle.putString("source", "TOPIC_ON_PRODUCT");
            // The source string and both ids travel in the bundle to the topic route.
            RouteFactory.buildRoute(FilterRouterAtivityEnums.bbsTopic, bundle).navigate(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置论坛问答列表阅读/未阅读的文字颜色
     */
    private void setReadOrNot(int postTitleColor, int postContentColor) {
        setTextColor(R.id.bbs_ques_content,getContext().getResources().getColor(postTitleColor));
        // Stores the resource id, not the resolved color, because the click handler compares the
        // tag with R.color.gray_99.
        getView(R.id.bbs_ques_content).setTag(postTitleColor);
        // Answer text is recolored only while its layout is visible, so this call must follow the
        // visibility decision in setDataAndShow.
        if (getView(R.id.bbs_answer_layout).getVisibility() == View.VISIBLE) {
            setTextColor(R.id.bbs_answer_content,getContext().getResources().getColor(postContentColor));
        }
    }

    /**
     * 保存问答贴内容
     */
    private void savePostInfo(String postId) {
        BBSPostForDB info = new BBSPostForDB(postId);
        // The key is the question id as a string; it must match the form used by getFindBBSData,
        // which is qid + "".
        BBSPostForDB.save(info);
    }

    /**
     * 查询是否为已阅读的问答
     */
    private boolean getFindBBSData(String postId) {
        // Returns true whenever any record exists for the id.
        BBSPostForDB info = BBSPostForDB.selectBBSPostForDBByPostId(postId);
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }


    //论坛热门榜点击 find_forum_hot_list_click
    private void findForumBoardClick(Context context, int topicId, int topicIndex, int origin) {
        // Every value is stored as a string; the click always passes origin 8. On JSONException
        // the error is reported and the event is still logged with whatever fields were already
        // put.
        String className = "BBSListActivity";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", "" + topicId);
            jsonObject.put("topicIndex", "" + topicIndex);
            jsonObject.put("origin", "" + origin);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, className, "find_forum_hot_list_click",
                jsonObject.toString());
    }

    //神策埋点  track_id: a1.b851.c2438.d902.clickListing
    private void sensorClickListing(int itemIndex, String pid, int itemIdStr) {
        // track sits inside the try, so on JSONException the event is not sent at all.
        JSONObject sensorData = new JSONObject();
        try {
            sensorData.put("track_id", "a1.b851.c2438.d902.clickListing");
            sensorData.put("itemIndex", itemIndex + "");
            sensorData.put("PID", pid);
            sensorData.put("itemIdStr", itemIdStr + "");
            sensorData.put("pageUrl", "/bbs/topicsOnProduct");
            EventTracker.getInstance().track("clickListing", sensorData);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
