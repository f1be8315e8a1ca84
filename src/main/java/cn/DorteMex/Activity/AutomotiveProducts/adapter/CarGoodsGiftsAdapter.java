/*
 * Shows one row per element of a JSONArray of gift rules: discount, usage rule, deadline, name and
 * description, plus an icon chosen by the IsGet flag. Each element is read through fixed keys:
 * Discount, Rule, Time, PromtionName, Description and IsGet. Rows are recycled through a
 * GiftViewHolder kept in the view tag. Every bind clears all text and hides both icons before
 * parsing, so a recycled row never keeps text from an earlier element.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarGoodsGiftsAdapter extends BaseAdapter {

    static class GiftViewHolder {
        ImageView getIcon;
        ImageView gotIcon;
        TextView moneyText;
        TextView useConditionText;
        TextView deadlineText;
        TextView nameText;
        TextView contentText;
    }

    private LayoutInflater mInflate;
    /**
     * Holds the caller's array by reference; getCount reads its length on each call, so elements
     * the caller adds appear after the next notify.
     */
    private JSONArray getRuleList;

    public CarGoodsGiftsAdapter(Context context, JSONArray getRuleList) {
        mInflate = LayoutInflater.from(context);
        this.getRuleList = getRuleList;
    }

    @Override
    public int getCount() {
        return getRuleList.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = mInflate.inflate(R.layout.item_activity_car_goods_gifts, null);
            holder.getIcon = (ImageView) convertView.findViewById(R.id.iv_get_gifts);
            holder.gotIcon = (ImageView) convertView.findViewById(R.id.iv_got_gifts);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.useConditionText = (TextView) convertView.findViewById(R.id.tv_use_condition);
            holder.deadlineText = (TextView) convertView.findViewById(R.id.tv_deadline);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        // Any missing key or wrong type aborts the rest of this row. Fields already skipped stay
        // blank, since the row is cleared first.
        holder.moneyText.setText("");
        holder.useConditionText.setText("");
        holder.deadlineText.setText("");
        holder.nameText.setText("");
        holder.contentText.setText("");
        holder.gotIcon.setVisibility(View.GONE);
        holder.getIcon.setVisibility(View.GONE);
        try {
            // org.json throws JSONException here if element i is not an object, which skips the
            // whole row body.
            JSONObject jsonObject = getRuleList.getJSONObject(i);
            if (jsonObject != null) {
                // getDouble yields a double, so a Discount of 5 displays as "5.0".
                String money = jsonObject.getDouble("Discount") + "";
                holder.moneyText.setText(money);
                String rule = jsonObject.getString("Rule");
                // Empty values leave the field blank, as the row was cleared above.
                if (!TextUtils.isEmpty(rule)) {
                    holder.useConditionText.setText(rule);
                }
                String deadline = jsonObject.getString("Time");
                if (!TextUtils.isEmpty(deadline)) {
                    holder.deadlineText.setText(deadline);
                }
                // The key is spelled PromtionName, and lookups must match it exactly.
                String name = jsonObject.getString("PromtionName");
                if (!TextUtils.isEmpty(name)) {
                    holder.nameText.setText(name);
                }
                String content = jsonObject.getString("Description");
                if (!TextUtils.isEmpty(content)) {
                    holder.contentText.setText(content);
                }
                // Exactly one of the two icons ends up visible: got when IsGet is true, get
                // otherwise.
                boolean isGot = jsonObject.getBoolean("IsGet");
                if (isGot) {
                    holder.gotIcon.setImageResource(R.drawable.activity_car_goods_gifts_item_got);
                    holder.gotIcon.setVisibility(View.VISIBLE);
                    holder.getIcon.setVisibility(View.GONE);
                } else {
                    holder.getIcon.setImageResource(R.drawable.activity_car_goods_gifts_item_get);
                    holder.gotIcon.setVisibility(View.GONE);
                    holder.getIcon.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // The exception is only logged; the row is still returned with whatever fields were
            // filled before the failure.
            e.printStackTrace();
        }

        return convertView;
    }
}
