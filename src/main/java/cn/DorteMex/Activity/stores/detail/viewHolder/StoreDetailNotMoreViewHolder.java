/*
 * Renders the end-of-list row of the store detail list from a TabTips. The row has the tip text, a
 * top divider shown only when tips.isEmpty() is false, and an optional jump button. The
 * constructor binds views through ButterKnife and keeps the listener. bindData must then run for
 * each item, and a button click passes the jump URL to the listener.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TabTips;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import store.StoreOrderListener;

/**
 * 到底了ViewHolder
 *
 */
public class StoreDetailNotMoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.non_more_text)
    public TextView tv_no_more;

    @BindView(R.id.click_more)
    public IconFontTextView btn_click_more;

    @BindView(R.id.top_divider)
    public View topDivider;

    public Context context;

    public StoreOrderListener listener;

    public StoreDetailNotMoreViewHolder(@NonNull View itemView, StoreOrderListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener=listener;
        this.context = itemView.getContext();
        // Stores false under the needDivider tag key on the item view, so any code that reads that
        // tag from this row gets false.
        itemView.setTag(cn.dortemex.kf.R.id.needDivider, false);
    }

    public void bindData(final TabTips tips) {
        tv_no_more.setText(tips.getTips());
        if (!tips.isEmpty()) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
        // The button shows only when both the jump text and the URL are non-empty;
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(tips.getJumpText()) || TextUtils.isEmpty(tips.getJumpUrl())) {
            btn_click_more.setVisibility(View.GONE);
        } else {
            btn_click_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With a null listener the callback is skipped, but the click is still
                    // reported to SensorsData.
                    if (listener!=null){
                        listener.onTabTips(tips.getJumpUrl());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btn_click_more.setText(tips.getJumpText());
            btn_click_more.setVisibility(View.VISIBLE);
        }
    }
}
