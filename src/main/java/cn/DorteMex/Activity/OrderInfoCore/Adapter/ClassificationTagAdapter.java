/*
 * Renders comment labels as tag TextViews built in code for a flow layout, and filters which ones
 * show. With type 6 every label is visible; otherwise dualMode picks labels whose dualType is 1
 * when true, or any other value when false. A tap flips the label's own selected flag, calls
 * CheckListener.check and redraws. getSelectedTags applies the same filter to turn selected labels
 * into ScoreTag objects. setType should be called before views are built, as both getView and
 * getSelectedTags read it.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagAdapter;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ClassificationTagAdapter extends TagAdapter<OrderCommentsLabels> {

    /**
     * Value 6 disables the dualType filter in both getView and getSelectedTags.
     */
    private int type;

    private boolean dualMode=true;

    private CheckListener checkListener;

    private final Context context;

    public ClassificationTagAdapter(Context context, List<OrderCommentsLabels> data) {
        super(context, data);
        this.context = context;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 设置显示的标签类别(true：显示 dualType 为 1 的标签，false：显示其余标签)
     */
    public void setDualMode(boolean dualMode) {
        this.dualMode = dualMode;
        notifyDataSetChanged();
    }

    /**
     * Adds one label of this adapter's category to the tags shown.
     */
    public void setLabels(OrderCommentsLabels label) {
        // When no data exists yet a new list is created; otherwise the label is appended to the
        // existing data list, and the list is then passed back to setData.
        List<OrderCommentsLabels> list = getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(label);
        setData(list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(FlowLayout parent, int position, OrderCommentsLabels item) {

        // Sizes are given in dp and converted to pixels for the screen density; margins go on the
        // right and bottom only, which spaces each tag from its neighbours in the flow.
        int itemPadding = DensityUtil.dp2px(context, 14f);
        int itemVerticalPadding = DensityUtil.dp2px(context, 4f);
        int itemMargin = DensityUtil.dp2px(context, 12F);

        ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, 0, itemMargin, itemMargin);

        TextView customTextView = new TextView(context);
        customTextView.setLayoutParams(itemParams);
        customTextView.setText(item.getLabelValue());
        customTextView.setPadding(itemPadding, itemVerticalPadding,itemPadding,itemVerticalPadding);
        customTextView.setTextColor(Color.parseColor("#666666"));
        customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        customTextView.setBackgroundResource(R.drawable.shape_f5_radius_36);
        customTextView.setGravity(Gravity.CENTER);

        if (type == 6) {
            customTextView.setVisibility(View.VISIBLE);
        } else {
            // Parsed as (dualType == 1) == dualMode. For example, dualType 2 with dualMode false
            // gives false == false, so the tag shows, while dualType 1 with dualMode false is
            // hidden.
            customTextView.setVisibility(item.getDualType() == 1 == dualMode? View.VISIBLE:View.GONE);
        }

        // Selected styling overwrites the default colour and background set just above.
        if (item.isSelected()) {
            customTextView.setTextColor(Color.parseColor("#DF3348"));
            customTextView.setBackgroundResource(R.drawable.shape_fef5f6_radius_36);
        } else {
            customTextView.setTextColor(Color.parseColor("#666666"));
            customTextView.setBackgroundResource(R.drawable.shape_f5_radius_36);
        }

        customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Selection is stored on the label object, so it survives the view rebuild that
                // notifyDataSetChanged triggers; the listener runs after the toggle and sees the
                // new state.
                item.setSelected(!item.isSelected());
                checkListener.check();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return customTextView;
    }

    /**
     * 标签已选中的数据
     */
    public List<ScoreTag> getSelectedTags() {
        List<ScoreTag> checkList = new ArrayList<>();
        if (getData() != null && !getData().isEmpty()) {
            for (OrderCommentsLabels item : getData()) {
                // Selected labels hidden by the current mode are skipped; for example, a selected
                // dualType 1 label after setDualMode(false) is left out of the result.
                if (type != 6){
                    if ((item.getDualType() == 1) == dualMode) {// 正负被持开
                        if (item.isSelected()) {
                            ScoreTag scoreTag = new ScoreTag();
                            scoreTag.setId(item.getLabelId());
                            scoreTag.setDescribe(item.getLabelValue());
                            checkList.add(scoreTag);
                        }
                    }
                }else {
                    if (item.isSelected()){
                        ScoreTag scoreTag = new ScoreTag();
                        scoreTag.setId(item.getLabelId());
                        scoreTag.setDescribe(item.getLabelValue());
                        checkList.add(scoreTag);
                    }
                }
            }
        }
        return checkList;
    }


    public interface CheckListener {
        void check();
    }

}
