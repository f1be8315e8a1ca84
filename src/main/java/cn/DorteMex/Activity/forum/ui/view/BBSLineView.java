/*
 * Separator row for forum lists that shows a tip text and records clicks for analytics. Binding
 * passes an empty tip, so the layout's own text stays.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class BBSLineView extends LinearLayout implements View.OnClickListener, CellLifecycleListener {
    private TextView tv_separator_line_tips;

    public BBSLineView(Context context) {
        super(context);
        View itemView = LinearLayout.inflate(context, R.layout.listitem_bbs_topic_qa, this);
        tv_separator_line_tips = itemView.findViewById(R.id.tv_separator_line_tips);
    }

    /**
     * Empty or null tips are ignored, so the text already shown remains.
     */
    public void bindData(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            tv_separator_line_tips.setText(tips);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the tap with the analytics helper; it takes no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void postBindView(BaseCell cell) {
        bindData("");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInitialized(BaseCell cell) {

    }
}
