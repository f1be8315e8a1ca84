/*
 * A two-tab header bar. It inflates a layout holding two text tabs and an indicator strip, and it
 * tracks which tab is selected. When the selection changes, it recolors the tabs, slides the
 * indicator under the chosen one and reports user taps to an optional listener. Every constructor
 * runs init, which inflates, binds the views and then sets the first look and click handlers, so
 * the bound fields are null until that bind finishes. Taps go through onClick, while changeTabShow
 * lets callers move the selection without telling the listener, and both paths end in
 * changeTabAndIndicator reading the shared currentPosition.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextStyleHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MallTabView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tvTab1)
    TextView tvTab1;
    @BindView(R.id.tvTab2)
    TextView tvTab2;
    @BindView(R.id.layoutIndicator)
    LinearLayout layoutIndicator;
    /**
     * Tabs indexed by position, so currentPosition 0 or 1 picks the tab to highlight; it is filled
     * in initView, after binding.
     */
    private TextView[] tvs;
    private TabSelectListener tabSelectListener;
    private Context mContext;
    /**
     * The selected tab index, only ever 0 or 1; it starts at 0, which matches the first tab being
     * given the selected color in initView.
     */
    private int currentPosition = 0;

    public MallTabView(Context context) {
        super(context);
        init(context);
    }

    public MallTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // bind that follows finds them here.
        View view = inflater.inflate(R.layout.layout_mall_tab_view, this);
        ButterKnife.bind(this, view);
        // initView and initListener both use the bound fields, so they must run after bind.
        initView();
        initListener();
    }

    private void initListener() {
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
    }

    private void initView() {
        TextStyleHelper.setTextColorRes(mContext,R.color.tab_indicator,tvTab1);
        tvs=new TextView[]{tvTab1,tvTab2};
        ((LinearLayout.LayoutParams) layoutIndicator.getLayoutParams()).width = ScreenUtil.screenWidth/2;
        layoutIndicator.requestLayout();
    }

    public interface TabSelectListener {
        void onTabSelect(int position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvTab1:
                // Tapping the tab that is already selected only reaches the click tracking below:
                // no recolor and no callback.
                if(currentPosition==0){
                    break;
                }
                currentPosition=0;
                changeTabAndIndicator();
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelect(currentPosition);
                }
                break;
            case R.id.tvTab2:
                if(currentPosition==1){
                    break;
                }
                currentPosition=1;
                changeTabAndIndicator();
                if(tabSelectListener!=null){
                    tabSelectListener.onTabSelect(currentPosition);
                }
                break;
        }
        // Runs for every click, including taps on the already-selected tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void resetTabColor(){
        tvTab1.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.gray_33));
        tvTab2.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.gray_33));
    }
    private void changeTabAndIndicator(){
        // Both tabs go back to the unselected gray first, then only the selected one gets the
        // indicator color.
        resetTabColor();
        tvs[currentPosition].setTextColor(ContextCompat.getColor(mContext,R.color.tab_indicator));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutIndicator.getLayoutParams();
        // The margins place the indicator under the selected tab: on a 1080 px screen, position 0
        // gives left 0 and right 540, and position 1 gives left 540 and right 0.
        params.setMargins(ScreenUtil.screenWidth / 2* currentPosition, 0, ScreenUtil.screenWidth / 2*(1-currentPosition), 0);
        layoutIndicator.requestLayout();
    }
    public void changeTabShow(int position){
        // Ignores repeats and any position outside 0..1, which keeps the tvs index and the margins
        // in range; unlike onClick, it never calls the listener.
        if(currentPosition==position||position<0||position>1){
            return;
        }
        currentPosition=position;
        changeTabAndIndicator();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Null is allowed, because onClick checks for it before calling.
     */
    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }
}
