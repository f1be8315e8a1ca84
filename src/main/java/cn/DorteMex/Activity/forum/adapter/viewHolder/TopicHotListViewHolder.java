/*
 * Fills a hot-topics card with the first three entries of a topic list and wires its clicks. Each
 * title row opens the detail screen for its topic, and the "more" row opens the forum list screen.
 * Every click first sends an analytics event whose JSON payload is built by logHotTopicClick. The
 * context and itemView it uses come from BaseViewHolder, and bindTopics must run before any
 * listener exists.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicHotListViewHolder extends BaseViewHolder {

    /**
     * The title row, three topic rows and a "more" row, each looked up once in the constructor and
     * reused on every bind.
     */
    TextView titleView;
    TextView firstItemView;
    TextView secondItemView;
    TextView thirdItemView;
    TextView moreView;


    public TopicHotListViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) findView(R.id.tv_title);
        firstItemView = (TextView) findView(R.id.tv_item_1);
        secondItemView = (TextView) findView(R.id.tv_item_2);
        thirdItemView = (TextView) findView(R.id.tv_item_3);
        moreView = (TextView) findView(R.id.tv_item_more);

    }

    /**
     * Returns without touching any view when the list is null or has fewer than three entries. In
     * that case the card keeps its earlier text, listeners and visibility. Entries after index 2
     * are ignored.
     */
    public void bindTopics(List<TopicDetailBean> topics){

        if (topics == null || topics.size() < 3){
            return;
        }
        TextPaint first = firstItemView.getPaint();
        TextPaint second = secondItemView.getPaint();
        TextPaint third = thirdItemView.getPaint();

        // These calls change each TextView's own paint, so the bold setting persists after this
        // bind.
        first.setFakeBoldText(true);
        second.setFakeBoldText(true);
        third.setFakeBoldText(true);

        // The card is made visible only here. The early return above never hides it.
        itemView.setVisibility(View.VISIBLE);
        titleView.setText("论坛热帖");
        // The string concatenation turns a null title into the text "null" rather than leaving the
        // row empty.
        firstItemView.setText(""+topics.get(0).getTitle());
        secondItemView.setText(""+topics.get(1).getTitle());
        thirdItemView.setText(""+topics.get(2).getTitle());

        // Each lambda captures the list and reads the id when clicked, so the list must still hold
        // at least three entries at that moment.
        firstItemView.setOnClickListener(v -> {openTopicDetail(topics.get(0).getId(),0);});
        secondItemView.setOnClickListener(v -> {openTopicDetail(topics.get(1).getId(),1);});
        thirdItemView.setOnClickListener(v -> {openTopicDetail(topics.get(2).getId(),2);});
        moreView.setOnClickListener(v -> {
            // The "more" click logs topic id 0 and index 3, the slot after the three title rows.
            logHotTopicClick("查看全部热帖",0,3);
            Intent topicListIntent = new Intent(context, BBSListActivity.class);
            context.startActivity(topicListIntent);
        });
    }

    /**
     * Logs the click, then passes the id as a string extra under "topicId". For example, id 1024
     * becomes "1024".
     */
    private void openTopicDetail(int topicId,int index) {
        logHotTopicClick("热帖",topicId,index);
        Intent topicDetailIntent = new Intent(context, TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId + "");
        topicDetailIntent.putExtras(bundle);
        context.startActivity(topicDetailIntent);
    }

    /**
     * Builds {action, hotTopicId, hotTopicIndex}. If a put throws, the error is logged and the
     * event is still sent with whatever fields were added before the failure.
     */
    private void logHotTopicClick(String action,int topicId, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("hotTopicId", topicId);
            jsonObject.put("hotTopicIndex", index);
        } catch (JSONException e) {
            StringUtils.logError(e, StringUtils.newBuilder("find_forum_detail_click :"));
        }
        // The target label is the fixed string "TopicDetailsAct" for both click kinds, including
        // the "more" click that opens BBSListActivity.
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", jsonObject.toString());
    }
}
