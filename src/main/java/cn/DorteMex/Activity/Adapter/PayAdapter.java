/*
 * Lists payment methods by name, each with an icon and a check mark showing whether it is the
 * chosen one. The chosen method is held as the string typea, which the constructor sets and
 * setcicki replaces. getView marks a row as chosen when typea contains the row's name. addList
 * swaps in the list of names to show.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list = null;
    PayHolder viewHolder = null;
    private String typea;

    public PayAdapter(Context mContext, String typea) {
        this.mContext = mContext;
        list = new ArrayList<String>();
        this.typea = typea;
    }

    /**
     * Replaces the names by reference. Null is ignored, so getCount always has a list.
     */
    public void addList(List<String> list) {
        if (list != null) {
            this.list = list;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Changes the chosen method and returns it. No notify is made here, so rows show the change
     * only when the list view next redraws them.
     */
    public String setcicki(String ff) {
        this.typea = ff;
        return typea;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        if (view == null) {
            viewHolder = new PayHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.pay_layout, null);
            viewHolder.nameText = (TextView) view
                    .findViewById(R.id.pay_name);

            viewHolder.payImage = (ImageView) view.findViewById(R.id.pay_img);
            viewHolder.checkImage = (ImageView) view.findViewById(R.id.cick_box);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PayHolder) view.getTag();
        }

        String payname = list.get(position);
        viewHolder.nameText.setText(payname);
        // Icons are set for four fixed Chinese names, and each name must match exactly to get its
        // icon.
        if (TextUtils.equals("支付宝", payname)) {
            viewHolder.payImage.setImageResource(R.drawable.zhifubao_order);
        } else if (TextUtils.equals("微信", payname)) {
            viewHolder.payImage.setImageResource(R.drawable.weixin_order);
        } else if (TextUtils.equals("刷卡", payname)) {
            viewHolder.payImage.setImageResource(R.drawable.shuaka_order);
        } else if (TextUtils.equals("现金", payname)) {
            viewHolder.payImage.setImageResource(R.drawable.xianjin_order);
        }
        // contains is a substring test. A typea of "微信" checks the 微信 row, and a typea holding
        // several names, such as "微信,现金", checks each of them. Chosen rows also get darker text
        // than the rest.
        if (this.typea.contains(payname)) {
            viewHolder.checkImage.setBackgroundResource(R.drawable.cick_yes);
            viewHolder.nameText.setTextColor(Color.parseColor("#2E2E2E"));
        } else {
            viewHolder.checkImage.setBackgroundResource(R.drawable.cick_no);
            viewHolder.nameText.setTextColor(Color.parseColor("#BABABA"));
        }
        return view;
    }

    class PayHolder {
        TextView nameText;
        ImageView payImage;
        ImageView checkImage;
    }
}
