/*
 * Shows up to three forum questions about a tire, each with its reply count, and opens the forum
 * list when the "view all" row is tapped. Each time bindData gets data, it looks up the three
 * question rows from rootView, fills them from the topic list and tells loadFinishedListener
 * whether the data object was non-null. The forum id, name and URL reach BBSListActivity only if
 * setForumInfo has been called before the tap; otherwise those extras are null.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.TireTopicDetailBean;
import cn.DorteMex.domain.tireInfo.TireTopicDetailData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 轮胎详情页：问一问车主
 */
public class Ask2RidersHolder extends BaseHolder<TireTopicDetailData> {

    /**
     * Sent as the "pid", "pName" and "pUrl" extras when view_all is tapped; these stay null until
     * setForumInfo runs.
     */
    private String forumId;
    private String forumName;
    private String forumUrl;

    @BindView(R.id.view_all)
    LinearLayout view_all;
    /**
     * Parallel arrays indexed by row 0..2, so slot i of each array belongs to the same question
     * row; their length of 3 must stay at least MAX_SHOW_COUNT.
     */
    private LinearLayout[] questionLayouts = new LinearLayout[3];
    private TextView[] questionViews = new TextView[3];
    private TextView[] answerNumViews = new TextView[3];

    private List<TireTopicDetailBean> topicList;

    /**
     * Upper bound on the rows filled; raising it past 3 would index past the end of the view
     * arrays.
     */
    private static final int MAX_SHOW_COUNT = 3;

    public Ask2RidersHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_goods_ask_riders, null);
    }

    @Override
    public void bindData(TireTopicDetailData data) {
        if (data != null) {
            // The lookups happen before fillQuestions, which reads these slots, so this order must
            // be kept.
            questionLayouts[0] = (LinearLayout) rootView.findViewById(R.id.ll_question1);
            questionLayouts[1] = (LinearLayout) rootView.findViewById(R.id.ll_question2);
            questionLayouts[2] = (LinearLayout) rootView.findViewById(R.id.ll_question3);
            questionViews[0] = (TextView) rootView.findViewById(R.id.tv_question1);
            questionViews[1] = (TextView) rootView.findViewById(R.id.tv_question2);
            questionViews[2] = (TextView) rootView.findViewById(R.id.tv_question3);
            answerNumViews[0] = (TextView) rootView.findViewById(R.id.tv_answer_num1);
            answerNumViews[1] = (TextView) rootView.findViewById(R.id.tv_answer_num2);
            answerNumViews[2] = (TextView) rootView.findViewById(R.id.tv_answer_num3);

            topicList = data.getTopicDetailList();

            if (topicList != null && !topicList.isEmpty()) {
                // 匹配数据视图并绑定数据
                fillQuestions(topicList);
            }

            // Reports success whenever data is non-null, even when the topic list is null or empty
            // and no row was filled.
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(true);
            }
        }
        else {
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    public void setForumInfo(String forumId, String forumName, String forumUrl) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.forumUrl = forumUrl;
    }

    /**
     * Fills the first min(size, 3) rows and makes them visible; with 5 topics, rows 0..2 are used,
     * and with 2 topics, rows 0 and 1 are filled while row 2 keeps whatever visibility the layout
     * gave it.
     */
    private void fillQuestions(List<TireTopicDetailBean> topicList) {
        int size = topicList.size();
        int length = size > MAX_SHOW_COUNT ? MAX_SHOW_COUNT : topicList.size();
        for (int i = 0; i < length; i++) {
            questionLayouts[i].setVisibility(View.VISIBLE);
            questionViews[i].setText(topicList.get(i).getTitle());
            // A reply count of 4 shows "4个回答"; a count of zero or below shows "暂无回答".
            answerNumViews[i].setText(topicList.get(i).getReply_count() > 0 ? topicList.get(i).getReply_count() + "个回答" : "暂无回答");
        }
    }

    /**
     * Clicks arrive through the generated binding's debounced listener; the tracking call at the
     * end runs for every click, whatever the view id.
     */
    @OnClick({R.id.view_all})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.view_all) {
            Intent intent = new Intent(activity, BBSListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pid", forumId);
            bundle.putString("pName", forumName);
            bundle.putString("pUrl", forumUrl);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        view_all.setVisibility(View.VISIBLE);
    }
}
