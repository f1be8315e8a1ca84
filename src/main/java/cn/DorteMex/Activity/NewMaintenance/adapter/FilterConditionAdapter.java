/*
 * Shows a list of FilterCondition entries in a RecyclerView, one ConditionViewHolder row per
 * condition inflated from item_product_condition. While binding, each row gets the shared params
 * JSON and registers this adapter as its select listener. The adapter passes each (title, value)
 * click on to the outer ConditionSelectListener when one is set. setParams, setData and clearData
 * only change stored state and trigger no refresh, so callers must notify the adapter themselves.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.FilterCondition;
import cn.DorteMex.android.R;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionAdapter extends RecyclerView.Adapter implements ConditionViewHolder.SelectListener {
    /**
     * Starts empty so getItemCount returns 0 before setData; setData swaps in the caller's list
     * reference, so later changes to that list show up here.
     */
    private List<FilterCondition> conditions;
    private Context context;
    private LayoutInflater inflater;
    private ConditionSelectListener selectListener;
    /**
     * Stays null until setParams is called and is handed as is to every row on bind.
     */
    private JSONObject params; //参数

    public FilterConditionAdapter(Context context) {
        this.context = context;
        conditions = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConditionViewHolder) {
            ConditionViewHolder viewHolder = (ConditionViewHolder) holder;
            viewHolder.bindSelectedValues(conditions.get(position), params);
            // The same adapter instance is the listener for every row, so rows reach the outer
            // listener only through selectClick below.
            viewHolder.setSelectListener(this);
            viewHolder.bindCondition(conditions.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionViewHolder(inflater.inflate(R.layout.item_product_condition, parent, false), context);
    }

    public void clearData() {
        if (conditions != null) {
            conditions.clear();
        }
    }

    public void setSelectListener(ConditionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void selectClick(String title, String value) {
        // With no outer listener set, row clicks are dropped.
        if (selectListener != null) {
            selectListener.selectClick(title, value);
        }
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setData(List<FilterCondition> conditions) {
        // A null or empty list is ignored and the old rows stay, so this cannot clear the list;
        // clearData does that.
        if (conditions == null || conditions.isEmpty()) {
            return;
        }
        if (this.conditions == null) {
            this.conditions = new ArrayList<>();
        }
        this.conditions = conditions;
    }

    public interface ConditionSelectListener {
        void selectClick(String title, String value);
    }
}
