package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;

import java.util.List;

/**
 * The circles a topic belongs to, as a horizontal row of labels; a tap opens the circle's page
 * (its detail link, else its redirect link).
 */
public class TopicCircleLabelViewHolder extends BaseViewHolder {

    /** Page the row is shown on (the topic page url). */
    private final String pageUrl;
    private final BBSTopicCircleAdapter circleAdapter;

    public TopicCircleLabelViewHolder(String pageUrl, View itemView) {
        super(itemView);
        this.pageUrl = pageUrl;
        RecyclerView recyclerView = getView(R.id.rv_hot_subject);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new BBSTopicCircleAdapter();
        circleAdapter.setOnItemClickListener((position, circle) -> openCircle(circle));
        recyclerView.setAdapter(circleAdapter);
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setData(List<BBSCircleDetailData> circles) {
        setVisible(circles != null && !circles.isEmpty());
        circleAdapter.setData(circles);
    }

    private void openCircle(BBSCircleDetailData circle) {
        if (circle == null || getActivity() == null) {
            return;
        }
        String url = !TextUtils.isEmpty(circle.getJumpDetailUrl()) ? circle.getJumpDetailUrl() : circle.getRedirectUrl();
        BBSTools.openUrl(getActivity(), url);
    }
}
