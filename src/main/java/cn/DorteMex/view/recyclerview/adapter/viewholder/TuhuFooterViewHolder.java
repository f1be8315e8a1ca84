/*
 * Renders a single-layout list footer with a progress bar, hint text and two side dividers, styled
 * by four settings read on each bind. bindState sets visibility, spinner and dividers from the
 * load state, then applies the background and text-colour overrides. The bind methods then add a
 * tap handler for states 17 and 68 that puts the adapter into state 34 and calls the
 * LoadMoreListener. The setters only store values, so a change takes effect at the next bind.
 */
package cn.DorteMex.view.recyclerview.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.FootTypeAdapter;
import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TuhuFooterViewHolder extends RecyclerView.ViewHolder{

    //背景色
    private boolean grayBackground;
    // 自定义样式（只显示文字，不显示两侧分割线）、底部背景色、底部文字颜色
    private boolean tuhuFootTextStyle;
    /**
     * These are colour strings for Color.parseColor. Null or empty means no override, and an
     * unparsable value throws IllegalArgumentException at bind time.
     */
    private String tuhuFootBackground;
    private String textFooterColor;

    private LinearLayout footerLayout;//footer的布局
    private TextView footerText;//footer提示文字
    private ProgressBar footerProgress;//footer的进度条
    private View leftDivider , rightDivider;


    /**
     * 构造函数
     * @param parent 父布局
     */
    public TuhuFooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.tuhu_footview, parent, false));
        footerLayout = getView(R.id.layout_footer);
        footerText = getView(R.id.text_footer);
        footerProgress = getView(R.id.pro_footer);
        leftDivider = getView(R.id.view_left);
        rightDivider = getView(R.id.view_right);
    }

    /**
     * This relies on the generic findViewById, so no cast is written here; the view type is
     * checked at the assignment.
     */
    protected <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * bind {@link FootTypeAdapter}
     */
    public void bindFootTypeAdapter(final FootTypeAdapter adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState, String message){
        // bindState clears any earlier handler, so the row stays clickable only for states 17 and
        // 68.
        bindState(hasMoreData,listener,loadState,message);
        // 状态为 17 或 68 时点击footer重新加载，并置为加载中(34)
        if (loadState == 17 || loadState == 68) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The adapter goes to 34 before onLoadMore runs, and only when a listener is
                    // present. The analytics call runs on every tap.
                    if (null != listener) {
                        adapter.setLoadState(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * bind {@link LoadMoreAdapter}
     */
    public void bindLoadMoreAdapter(final FootControl adapter, boolean hasMoreData, final LoadMoreListener listener, int loadState,  String message){
        bindState(hasMoreData,listener,loadState,message);
        if (loadState == 17 || loadState == 68) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        adapter.setFootType(34);
                        listener.onLoadMore();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * private method for bind state.
     */
    private void bindState(boolean hasMoreData, LoadMoreListener listener, int loadState, String message ){
        setFooterVisible(hasMoreData);
        footerLayout.setOnClickListener(null);
        boolean isLoading = loadState == 34 ;
        footerProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The dividers show in every state except 34; tuhuFootTextStyle below hides them
        // regardless.
        leftDivider.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        rightDivider.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        footerText.setText(message);

        // The grey-or-transparent choice is written first, so a non-empty tuhuFootBackground later
        // in this method replaces it.
        if (grayBackground){
            footerLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            footerLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (tuhuFootTextStyle) {
            leftDivider.setVisibility(View.GONE);
            rightDivider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tuhuFootBackground)) {
            footerLayout.setBackgroundColor(Color.parseColor(tuhuFootBackground));
        }
        // With no override the text colour is left as the last bind or the layout set it, because
        // it is never reset here.
        if (!TextUtils.isEmpty(textFooterColor)) {
            footerText.setTextColor(Color.parseColor(textFooterColor));
        }
    }


    /**
     * true hides the row and false shows it; the spinner and divider settings from bindState still
     * apply to the hidden views.
     */
    public void setFooterVisible(boolean hasMoreData){
        if (hasMoreData)
            footerLayout.setVisibility(View.GONE);
        else
            footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set grey background
     */
    public void setGrayBackground(boolean grayBackground) {
        this.grayBackground = grayBackground;
    }

    public void setTuhuFootTextStyle(boolean tuhuFootTextStyle) {
        this.tuhuFootTextStyle = tuhuFootTextStyle;
    }

    public void setTuhuFootBackground(String tuhuFootBackground) {
        this.tuhuFootBackground = tuhuFootBackground;
    }

    public void setTextFooterColor(String textFooterColor) {
        this.textFooterColor = textFooterColor;
    }
}
