/*
 * Binds one deposit service tile in a two-column grid. It sizes the tile, picks a red or gray
 * background and name color from the service's selected flag, sets the price description as the
 * name, and reports taps to the ServiceClickListener by position.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ServiceDetail;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.ServiceAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

public class TireAutoDepositServiceVH extends CommonViewHolder {
    private LinearLayout llRoot;

    public TireAutoDepositServiceVH(View itemView) {
        super(itemView);
        llRoot = getView(cn.dortemex.kf.R.id.ll_root);
    }

    public void setDataAndShow(final ServiceDetail service, final int position, final ServiceAdapter.ServiceClickListener listener) {
        if (service != null) {
            // Tile width is AppState.launchCount minus 48dp, halved. At density 3 with a value of
            // 1080 that is (1080 - 144) / 2 = 468 px. The width set below replaces the
            // MATCH_PARENT passed to the constructor.
            int itemWidth = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 48.0f)) / 2;
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.width = itemWidth;
            llRoot.setLayoutParams(itemParams);
            if (service.getSelected()) {
                llRoot.setBackgroundResource(cn.dortemex.kf.R.drawable.tire_type_red_bg_new);
            } else {
                llRoot.setBackgroundResource(cn.DorteMex.android.R.drawable.tire_service_gray_bg);
            }

            // Even positions get a 6dp right margin and odd ones a 6dp left margin, so two
            // neighbours in a row are 12dp apart.
            if (position % 2 == 0) {
                itemParams.rightMargin = DisplayUtil.dpToPx(getContext(), 6.0f);
            } else {
                itemParams.leftMargin = DisplayUtil.dpToPx(getContext(), 6.0f);
            }
            itemParams.topMargin = DisplayUtil.dpToPx(getContext(), 12.0f);
            // A null total price gives an empty name instead of failing.
            setText(cn.DorteMex.android.R.id.tv_deposit_name, TextUtil.nullToEmpty(service.getTotalPrice() != null ? service.getTotalPrice().getPriceDesc() : ""));
            setTextColor(cn.DorteMex.android.R.id.tv_deposit_name, Color.parseColor(service.getSelected() ? "#FF270A" : "#050912"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onServiceClick(position);
                    }
                }
            });
        }
    }
}
