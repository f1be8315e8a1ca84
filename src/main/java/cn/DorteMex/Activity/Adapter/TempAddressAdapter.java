/*
 * Fills list rows with saved contact addresses: name, phone and a combined address line. Rows are
 * reused through a holder kept in the view tag. The address line is built from province, city,
 * district and detail. A blank district is left out, and a blank detail replaces the whole line
 * with a not-filled-in notice.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.util.TextUtil;

public class TempAddressAdapter extends MyBaseAdapter<Address> {

    public TempAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_temp_address, null);
            viewHolder = new ViewHolder2();
            viewHolder.nameView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_phone);
            viewHolder.addressView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_address);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // Kept on the row so a recycled view skips the lookups.
        convertView.setTag(viewHolder);
        final Address contact = data.get(position);
        if (contact != null) {
            viewHolder.nameView.setText(contact.getConsignees());
            viewHolder.phoneView.setText(contact.getCellphone());
            viewHolder.addressView.setText(contact.getAddressDetail());

            String province = contact.getProvince();
            String city = contact.getCity();
            String area = contact.getDistrict();
            String addressDetail = contact.getAddressDetail();
            // 区县为空时不拼接区县
            if (TextUtil.isBlankText(area)) {
                if (TextUtil.isBlankText(addressDetail)) {
                    viewHolder.addressView.setText("详情信息未填写");
                } else {
                    viewHolder.addressView.setText("" + province + city + addressDetail);
                }
            } else {
                if (TextUtil.isBlankText(addressDetail)) {
                    viewHolder.addressView.setText("详情信息未填写");
                } else {
                    viewHolder.addressView.setText("" + province + city + area + addressDetail);
                }
            }
        }
        return convertView;
    }

    public class ViewHolder2 {
        public TextView nameView;

        public TextView phoneView;

        public TextView addressView;
    }

}
