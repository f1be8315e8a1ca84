/*
 * Supplies a single footer row to a vlayout DelegateAdapter. The row has a tips text and a divider
 * line whose visibility comes from two flags, and a click that asks the registered
 * OnSeeMoreListener to show more. The flags live in the adapter and FooterViewHolder2 reads them
 * each time it binds, so a change shows only after a re-bind. setTipsVisible and setVisibilities
 * trigger a re-bind; setLineVisible does not. When a listener is set, a click also attaches the
 * topic id and a view id to the row for Sensors analytics.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicFooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {



    private OnSeeMoreListener seeMoreListener;
    private String topicId;
    private boolean tipsVisible;
    /**
     * By default the divider is shown and the tips are hidden.
     */
    private boolean lineVisible = true;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * The cast holds because onCreateViewHolder only creates FooterViewHolder2.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder2) holder).bind();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflateView(parent, R.layout.item_topic_footer_check_layout, parent, false);
        return new FooterViewHolder2(view);
    }

    public void setSeeMoreListener(OnSeeMoreListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public interface OnSeeMoreListener {
        void onSeeMore();
    }

    /**
     * Stores the flag without notifying, so it shows only after some later re-bind;
     * setVisibilities changes both flags and redraws.
     */
    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setTipsVisible(boolean tipsVisible) {
        this.tipsVisible = tipsVisible;
        notifyDataSetChanged();
    }

    public void setVisibilities(boolean isTips, boolean doShowDivider) {
        this.tipsVisible = isTips;
        this.lineVisible = doShowDivider;
        notifyDataSetChanged();
    }

    public class FooterViewHolder2 extends RecyclerView.ViewHolder {

        TextView tipsView;
        View lineView;

        public FooterViewHolder2(@NonNull View viewItem) {
            super(viewItem);
            tipsView = viewItem.findViewById(R.id.tv_footer_tips);
            lineView = viewItem.findViewById(R.id.line_footer_tips);
        }

        @SensorsDataInstrumented
        private void onSeeMoreClick(View view) {
            // Without a listener, a click does nothing except the Sensors tracking call. With one,
            // the listener runs first, then the topic id and the bbs_topic_see_more_recommend view
            // id are set on the row.
            if (seeMoreListener != null) {
                seeMoreListener.onSeeMore();

                JSONObject properties = new JSONObject();
                try {
                    properties.put("topicId", topicId);
                    SensorsDataAPI.sharedInstance().setViewProperties(itemView, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().setViewID(itemView, "bbs_topic_see_more_recommend");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void bind() {
            tipsView.setVisibility(tipsVisible ? View.VISIBLE : View.GONE);
            lineView.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
            // The lambda reads seeMoreListener and topicId from the adapter when the click
            // happens, so it uses the values current at that moment rather than at bind time.
            itemView.setOnClickListener(view -> onSeeMoreClick(view));
        }
    }

}
