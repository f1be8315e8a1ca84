/*
 * Lists instalment plans from AilPayInstalmentData. Each row shows the plan's price name and
 * instalment count, a procedures text when the rate is nonzero, and a yes or no icon taken from
 * its isNewPay flag. setBackgroundColor makes one plan the chosen one by setting that flag on it
 * and clearing it on all the others; the caller must then call notifyDataSetChanged to redraw.
 * addData appends rather than replaces, and getDataList hands out the live list.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.AilPayInstalmentData;

import java.util.ArrayList;
import java.util.List;

public class InstalmentAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount and getView work before any data is added.
     */
    private List<AilPayInstalmentData> mList =new ArrayList<>(0);
    private Context mContext;
    public InstalmentAdapter(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * Appends to the existing entries, so calling it twice with the same data shows that data
     * twice. A null argument adds nothing.
     */
    public void addData(List<AilPayInstalmentData> mList1) {
        if (mList1 == null) {
            mList1 = new ArrayList<>(0);
        }
        mList.addAll(mList1);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final InstalmentViewHolder holder;
        // Inflation also needs mContext, which the constructor leaves unset when given a null
        // context.
        if (convertView == null && mContext != null) {
            holder = new InstalmentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_info_pay_ailinstaiment, parent, false);
            holder.divider = convertView.findViewById(R.id.viewbootem);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.order_Right_images);
            holder.priceText = (TextView) convertView.findViewById(R.id.pricename_text1);
            holder.rateText = (TextView) convertView.findViewById(R.id.procedures_rate_text2);
            convertView.setTag(holder);
        } else {
            holder = (InstalmentViewHolder) convertView.getTag();
        }
        // The price line joins the plan's price name and its instalment count.
        holder.priceText.setText(new StringBuilder("")
                .append(mList.get(position).getPricename())
                .append("")
                .append(mList.get(position).getInstalment())
                .append("")
                .toString());
        // getRate is parsed with Double.parseDouble, so a rate string that is not a number throws
        // NumberFormatException here. A zero rate shows no procedures text.
        if (Double.parseDouble(mList.get(position).getRate()) == 0) {
            holder.rateText.setText("");
        } else {
            holder.rateText.setText(new StringBuilder("")
                    .append(mList.get(position).getProcedures())
                    .append("")
                    .toString());
        }
        if (mList.get(position).isNewPay()) {
            holder.arrowImage.setBackgroundResource(R.drawable.cick_yes);
        } else {
            holder.arrowImage.setBackgroundResource(R.drawable.cick_no);
        }
        // The divider is hidden under the last row only; with 3 plans, rows 0 and 1 show it and
        // row 2 does not.
        if (position == mList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Marks exactly the plan at position as chosen. A position outside 0 to size-1 clears every
     * flag, leaving none chosen.
     */
    public void setBackgroundColor(int position) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).setNewPay(true);
            } else {
                mList.get(i).setNewPay(false);
            }
        }
    }

    class InstalmentViewHolder {
        View divider;
        ImageView arrowImage;
        TextView priceText;
        TextView rateText;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<AilPayInstalmentData> getDataList() {
        return mList;
    }
}
