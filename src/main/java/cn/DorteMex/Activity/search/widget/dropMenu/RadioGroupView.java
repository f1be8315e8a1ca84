/*
 * A vertical white RadioGroup built entirely in its constructor: a 1dp divider, then three
 * full-width, 48dp, text-only radio buttons. The first button starts checked and bold. A
 * checked-change listener moves the bold text to whichever button is checked and reports the
 * change to the analytics helper. Separately, each button's click handler sends its index (0 to 2)
 * and label to the registered OnItemClickListener2 and then tracks the click.
 */
package cn.DorteMex.Activity.search.widget.dropMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.imageutil.DensityUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RadioGroupView extends RadioGroup {

    /**
     * Instance initializers run after the superclass constructor returns and before the
     * constructor body, so getContext() is usable here and these pixel sizes are ready when the
     * body builds the views.
     */
    private int dp1 = DensityUtil.dp2px(getContext(), 1f),
            dp16 = DensityUtil.dp2px(getContext(), 16f),
            itemHeight = DensityUtil.dp2px(getContext(), 48);
    /**
     * Must be set before the user can click an item, because every click handler calls it
     * directly.
     */
    private OnItemClickListener2 onItemLickCallBack;

    public void setOnItemLickCallBack(OnItemClickListener2 onItemLickCallBack) {
        this.onItemLickCallBack = onItemLickCallBack;
    }

    public RadioGroupView(Context context) {
        // The one-argument form passes null attributes; there is no constructor that takes a
        // default style.
        this(context, null);
    }

    public RadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        setOrientation(VERTICAL);

        // 分割线
        View view = new View(getContext());
        // The divider is the first child, so the three buttons are children one to three.
        view.setBackgroundColor(Color.parseColor("#F6F8FB"));
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp1));
        addView(view);

        // 第一个item
        RadioButton button = new RadioButton(getContext());
        // These ids let check() and the checked-change switch below tell the three buttons apart.
        button.setId(cn.DorteMex.android.R.id.radio_1);
        button.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        button.setText("综合");
        button.setPadding(dp16, 0, 0, 0);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // Only the first button starts bold, to match check(radio_1) at the end of the
        // constructor.
        button.getPaint().setFakeBoldText(true);
        button.setTextColor(getResources().getColorStateList(cn.DorteMex.android.R.color.bbs_search_drop_menu_text_select));
        // Removing the button drawable hides the radio circle, so only the text shows and its
        // color comes from the selector state list.
        button.setButtonDrawable(null);
        button.setOnClickListener(v -> {
            // Click handlers fire on every click, including a click on the item that is already
            // checked, unlike the checked-change listener, which fires only when the checked id
            // changes.
            onItemLickCallBack.onItemClicked(0, "综合");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(button);

        // 第二个item
        RadioButton button1 = new RadioButton(getContext());
        button1.setId(cn.DorteMex.android.R.id.radio_2);
        button1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        button1.setGravity(Gravity.CENTER_VERTICAL);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        button1.setPadding(dp16, 0, 0, 0);
        button1.setTextColor(getResources().getColorStateList(cn.DorteMex.android.R.color.bbs_search_drop_menu_text_select));
        button1.setText("最新");
        button1.setButtonDrawable(null);
        button1.setOnClickListener(v -> {
            onItemLickCallBack.onItemClicked(1, "最新");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        addView(button1);

        // 第三个item
        RadioButton button2 = new RadioButton(getContext());
        button2.setId(cn.DorteMex.android.R.id.radio_3);
        button2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        button2.setText("热门");
        button2.setGravity(Gravity.CENTER_VERTICAL);
        button2.setButtonDrawable(null);
        button2.setOnClickListener(v -> {
            onItemLickCallBack.onItemClicked(2, "热门");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        button2.setPadding(dp16, 0, 0, 0);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        button2.setTextColor(getResources().getColorStateList(cn.DorteMex.android.R.color.bbs_search_drop_menu_text_select));
        addView(button2);

        // Checking before the listener is attached means the initial selection triggers neither
        // the bold switch nor analytics tracking.
        check(cn.DorteMex.android.R.id.radio_1);
        setOnCheckedChangeListener((group, checkedId) -> {
            // Exactly one button ends up bold: for example, checking radio_2 un-bolds the first
            // and third buttons and bolds the second.
            switch (checkedId) {
                case cn.DorteMex.android.R.id.radio_1:
                    button.getPaint().setFakeBoldText(true);
                    button1.getPaint().setFakeBoldText(false);
                    button2.getPaint().setFakeBoldText(false);
                    break;
                case cn.DorteMex.android.R.id.radio_2:
                    button.getPaint().setFakeBoldText(false);
                    button1.getPaint().setFakeBoldText(true);
                    button2.getPaint().setFakeBoldText(false);
                    break;
                case cn.DorteMex.android.R.id.radio_3:
                    button.getPaint().setFakeBoldText(false);
                    button1.getPaint().setFakeBoldText(false);
                    button2.getPaint().setFakeBoldText(true);
                    break;
                // Any other id, such as -1 after clearCheck, leaves the bold state as it was but
                // is still tracked below.
                default:
                    break;
            }
            // Runs for every checked change, including the default case.
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
    }

    /**
     * Receives the clicked item's index (0 to 2) and the label shown on it.
     */
    public interface OnItemClickListener2 {
        void onItemClicked(int position, String text);
    }
}
