/*
 * Builds the head row of the cart list. The view type given at construction picks which block
 * shows: the empty-cart block with its go-home button, or the guess-wanted block, and never both.
 * That choice is fixed once in the constructor; setHeadHidden afterwards only toggles the row as a
 * whole.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 空列表头部布局
 */
public class CarNullOrWantedHeadViewHolder extends BaseViewHolder {
    public LinearLayout cartNullLayout;
    public Button goHomeButton;
    public FrameLayout guessWantedLayout;

    public CarNullOrWantedHeadViewHolder(View itemView, int viewType) {
        super(itemView);
        cartNullLayout = (LinearLayout) getView(R.id.layout_cart_goods_null);
        goHomeButton = (Button) getView(R.id.btn_go_home);
        guessWantedLayout = (FrameLayout) getView(R.id.layout_guess_wanted);
        // Only view type 2 gives the empty-cart state and wires the button. Any other value, for
        // example 1, shows the guess-wanted block and leaves the button without a listener.
        if (viewType == 2) {
            cartNullLayout.setVisibility(View.VISIBLE);
            guessWantedLayout.setVisibility(View.GONE);
            //  去逛逛点击事件
            goHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            TuHuTabActivity.class);//回到首页
                    intent.putExtra("key", 102);
                    context.startActivity(intent);
                    // Reports the click to SensorsData after the activity has been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            cartNullLayout.setVisibility(View.GONE);
            guessWantedLayout.setVisibility(View.VISIBLE);
        }

    }

    /** Collapses the whole head row when hidden; shows it again otherwise. */
    public void setHeadHidden(boolean hidden) {
        setVisible(!hidden);
    }
}
