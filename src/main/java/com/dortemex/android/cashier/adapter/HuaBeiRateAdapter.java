package com.dortemex.android.cashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

import com.dortemex.android.cashier.entity.HuaBeiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of Huabei instalment options under the Huabei pay way: per-period amount times periods, and
 * the fee line; the checked option is shown selected.
 */
public class HuaBeiRateAdapter extends BaseAdapter {

    private final Context context;
    private List<HuaBeiEntity> huaBeiList = new ArrayList<>();

    public HuaBeiRateAdapter(Context context, List<HuaBeiEntity> huaBeiList) {
        this.context = context;
        if (huaBeiList != null) {
            this.huaBeiList = huaBeiList;
        }
    }

    @Override
    public int getCount() {
        return huaBeiList.size();
    }

    @Override
    public HuaBeiEntity getItem(int position) {
        return huaBeiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_holder_huabei_rate, parent, false);
        }
        LinearLayout llBg = view.findViewById(R.id.ll_bg);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        HuaBeiEntity entity = getItem(position);
        // Only the owner "User" pays the fee: principal plus fee per period and the fee line;
        // otherwise principal per period without fee.
        if (TextUtils.equals("User", entity.getOwner())) {
            tvTitle.setText(String.format("%sx%s期", entity.getPrinAndFee(), entity.getPeriod()));
            tvInfo.setText(String.format("手续费%s/期，费率%s", entity.getEachFee(), entity.getRate()));
        } else {
            tvTitle.setText(String.format("%sx%s期", entity.getEachPrin(), entity.getPeriod()));
            tvInfo.setText("无手续费");
        }
        llBg.setSelected(entity.isChecked());
        return view;
    }
}
