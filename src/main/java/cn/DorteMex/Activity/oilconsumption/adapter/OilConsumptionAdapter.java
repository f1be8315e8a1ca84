/*
 * Binds each CarFuelHistory record to a refuelling row showing the fuel calculation (litres times
 * price per litre equals total), the current mileage, the refuelling date and the fuel label. The
 * divider view is indented 15dp on every row except the last, where the margin is zeroed so the
 * final divider runs the full width. A long press passes the row position to the inherited
 * longItemClickListener, if one is set.
 */
package cn.DorteMex.Activity.oilconsumption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarFuelHistory;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.CommonViewHolder;
import cn.dortemex.util.DisplayUtil;

public class OilConsumptionAdapter extends CommonAdapter<CarFuelHistory> {

    public OilConsumptionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public CommonViewHolder createItemViewHolder(ViewGroup parent, int location) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public int getViewType(int location) {
        return 0;
    }

    @Override
    public void bindItem(CommonViewHolder helper, CarFuelHistory item, int position) {
        TextView money_txt = (TextView) helper.getView(R.id.money_txt);
        // Values are joined exactly as stored, with no formatting; e.g. amount 40, price 7.5 and
        // total 300 give "40L * 7.5元/L = 300 元".
        money_txt.setText(item.getFuelAmount() + "L * " + item.getPrice() + "元/L = " + item.getTotalPrice() + " 元");

        ((TextView) helper.getView(R.id.Currentmileage)).setText(item.getCurrentMileage() + "km");
        ((TextView) helper.getView(R.id.tv_refueling_date)).setText(item.getCarFuelTime());
        ((TextView) helper.getView(R.id.Oillabel)).setText(item.getFuelLabel());
        // Both branches set the margin explicitly because a recycled row keeps the layout params
        // left by its previous position; a row that was once last would otherwise keep a zero
        // margin.
        if (items.size() - 1 == position) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) helper.getView(cn.dortemex.kf.R.id.line).getLayoutParams();
            linearParams.setMargins(0, 0, 0, 0);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) helper.getView(cn.dortemex.kf.R.id.line).getLayoutParams();
            // dpToPx turns 15dp into pixels for the screen density, so the indent looks the same
            // on every device.
            linearParams.setMargins(DisplayUtil.dpToPx(context, 15.0F), 0, 0, 0);
        }
        //长按
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longItemClickListener != null) {
                    longItemClickListener.onLongItemClick(position);
                }
                return true;
            }
        });
    }
}
