/*
 * Shows a list of violation order details, one inflated layout per PeccancyOrderDetail, filled by
 * replaceData and emptied by clearData. onBindViewHolder turns each detail's date, status code,
 * amount, points, service fee, place, cause and optional error message into display text. Row taps
 * are forwarded to an OnItemClickListener when one was set before the row was bound.
 */
package cn.DorteMex.Activity.WeiZhang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PeccancyOrderDetail;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangDetAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; replaceData copies the given items into it instead of keeping the
     * caller's list.
     */
    private List<PeccancyOrderDetail> details = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    private Context context;

    public WeiZhangDetAdapter(Context mContex) {
        this.context = mContex;
        inflater = LayoutInflater.from(mContex);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        PeccancyOrderDetail peccancyOrderDetail = details.get(position);
        // A null entry returns early, so that row's views keep their previous content.
        if (peccancyOrderDetail == null) {
            return;
        }

        // Slashes in the date are shown as dashes, e.g. "a/b/c" becomes "a-b-c".
        viewHolder.timesText.setText(peccancyOrderDetail.getDate().replace("/", "-"));
        //状态 -1 尚未付款 0：正在办理 1：已办理 2：办理失败
        String status = peccancyOrderDetail.getStatus();
        // The accent color is set before the checks, so a recycled row that showed a failed order
        // does not keep the grey; only status "2" overrides it.
        viewHolder.statusText.setTextColor(Color.parseColor("#f37c3e"));
        // A status outside the four listed codes sets no text, so the row keeps the text from its
        // previous binding.
        if (TextUtils.equals("-1", status)) {
            viewHolder.statusText.setText("待付款");
        }
        if (TextUtils.equals("0", status)) {
            viewHolder.statusText.setText("正在办理");
        }
        if (TextUtils.equals("1", status)) {
            viewHolder.statusText.setText("办理成功");
        }
        if (TextUtils.equals("2", status)) {
            viewHolder.statusText.setText("办理失败");
            viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
        }

        viewHolder.moneyText.setText(peccancyOrderDetail.getMoney());

        // The points value is placed between a fixed prefix and suffix, as is the service fee
        // below.
        viewHolder.deductionText
                .setText(new StringBuilder("扣").append(peccancyOrderDetail.getFen())
                        .append("分").toString());

        viewHolder.serviceFeeText
                .setText(new StringBuilder("代办费 ")
                        .append(peccancyOrderDetail.getServicePrice()).append(" 元")
                        .toString());

        String area = peccancyOrderDetail.getLocation();

        // Without a location only the area is shown; otherwise location and area are joined by two
        // spaces.
        if (TextUtils.isEmpty(area)) {
            viewHolder.addressText.setText(peccancyOrderDetail.getArea());
        } else {
            viewHolder.addressText
                    .setText(new StringBuilder(area).append("  ").append(peccancyOrderDetail.getArea())
                            .toString());
        }
        viewHolder.causeText.setText(peccancyOrderDetail.getAct());

        // Hidden on every bind so a recycled row loses an old message; shown only when an error
        // message is present.
        viewHolder.errorMsgText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(peccancyOrderDetail.getErrorMsg())) {
            viewHolder.errorMsgText.setVisibility(View.VISIBLE);
            viewHolder.errorMsgText
                    .setText(new StringBuilder("失败原因：").append(peccancyOrderDetail.getErrorMsg())
                            .toString());
        }

        // The listener is read at bind time, so one set later affects only rows bound after that.
        // The position comes from getLayoutPosition at click time, not from the bound position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    int pos = holder.getLayoutPosition();
                    // notify click event
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weizhang_det_item, parent, false);
        return new DetailViewHolder(view);
    }

    public void clearData() {
        details.clear();
        notifyDataSetChanged();
    }

    public void replaceData(List<PeccancyOrderDetail> datas) {

        // A null or empty list is ignored and the current rows stay; clearData is the way to empty
        // the list.
        if (datas == null) {
            return;
        }
        if (datas.isEmpty()) {
            return;
        }

        details.clear();
        details.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Looks up the eight text views once per inflated row.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView timesText;

        TextView statusText;

        TextView moneyText;

        TextView deductionText;

        TextView serviceFeeText;

        TextView addressText;

        TextView causeText;

        TextView errorMsgText;

        public DetailViewHolder(View itemView) {
            super(itemView);
            timesText = (TextView) itemView.findViewById(R.id.times);
            statusText = (TextView) itemView.findViewById(R.id.status);
            moneyText = (TextView) itemView.findViewById(R.id.money_txt);
            deductionText = (TextView) itemView.findViewById(R.id.koufen_txt);
            serviceFeeText = (TextView) itemView.findViewById(R.id.daijiaofei_txt);
            addressText = (TextView) itemView.findViewById(R.id.address_txt);
            causeText = (TextView) itemView.findViewById(R.id.cause_txt);
            errorMsgText = (TextView) itemView.findViewById(R.id.errormsg);
        }
    }
}
