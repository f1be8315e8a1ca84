/*
 * Binds one question-and-answer row in a list: bind fills a counts line from a BodyOriginal and
 * wires a click on the answer area to the shared ItemActionListener, so the row reports the click
 * to whoever owns the listener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class QATimeViewHolder extends BaseViewHolder {
    private TextView voteText;
    private LinearLayout answerLayout;

    public QATimeViewHolder(View itemView) {
        super(itemView);
        voteText = itemView.findViewById(R.id.text_vote);
        answerLayout = itemView.findViewById(R.id.lyt_qa_answer);
    }

    public void bind(BodyOriginal data, ItemActionListener listener) {
        // Joins the two counts with fixed labels and four spaces; for 3 answers and 120 views the
        // text reads 3, the answer label, the gap, then 120 and the read label.
        voteText.setText(data.getAnswer_num() + "人回答    " + data.getView_count() + "人阅读");

        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener the click only reaches the analytics call below.
                if(listener != null){
                    listener.onRangeChanged(16, -1, null, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
