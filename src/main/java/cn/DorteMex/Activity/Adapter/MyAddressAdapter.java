/*
 * Shows the user's shipping addresses. Each row has the consignee, the phone, a composed address
 * line, a default or non-default label, and delete, select and edit actions. Taps are passed by
 * row position to the AddressItemListener given to the constructor, which decides what happens;
 * the adapter itself changes data only through addModel, updateListView and removeItem. The
 * default address is treated specially: its row gets no select listener, and when it is the only
 * address its delete button is hidden. getCureentList returns the first entry or null.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;
import strings.AddressFormatter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<Address> list = null;
    /**
     * Receives the delete, select and edit taps. Every call site checks it for null, so with a
     * null listener the buttons only send the analytics report.
     */
    private AddressItemListener midelcar;
    /**
     * Stored and exposed through isshowdel and setIsshowdel; getView does not read it.
     */
    private boolean isshowdel = false;

    public MyAddressAdapter(Context context, AddressItemListener addressItemListener) {
        this.mContext = context;
        midelcar = addressItemListener;
        list = new ArrayList<Address>();
    }

    //添加数据
    public void addModel(List<Address> list) {
        // Null is ignored. Otherwise the caller's list becomes the backing list, and nothing is
        // redrawn.
        if (list == null)
            return;
        this.list = list;
    }

    /**
     * Returns the first address, or null when the list is empty.
     */
    public Address getCureentList() {
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public List<Address> getData() {
        return list;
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

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        // These locals start as null on every call, so values from a previously bound row cannot
        // carry over.
        String consignee = null;
        String cellphone = null;
        String city = null;
        String province = null;
        String district = null;
        String street =null;
        String address = null;
        AddressViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
            holder = new AddressViewHolder();
            //收货人
            holder.consigneeText = (TextView) convertView.findViewById(R.id.address_text1);
            //手机号
            holder.phoneText = (TextView) convertView.findViewById(R.id.address_text2);
            //详细地址
            holder.addressText = (TextView) convertView.findViewById(R.id.address_text3);
            //是否默认地址
            holder.defaultText = (TextView) convertView.findViewById(R.id.address_check);
            //是否默认显示
            holder.nameText = (TextView) convertView.findViewById(R.id.address_is_name);
            //分隔线
            holder.divider = convertView.findViewById(R.id.address_form_bottom);
            //切换布局
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.re_address_check);
            //删除地址
            holder.deleteText = (TextView) convertView.findViewById(R.id.address_delete);
            //编辑地址
            holder.modifyText = (TextView) convertView.findViewById(R.id.address_modify);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        // The tag is set on both paths; for a recycled view this stores the same holder again.
        convertView.setTag(holder);


        Address address2 = list.get(position);
        // A null entry skips all binding, so a recycled view would keep the previous row's
        // contents and listeners.
        if (address2 != null) {
        /* 收货人 */
            consignee = address2.getConsignees();
        /* 手机号码 */
            cellphone = address2.getCellphone();
        /* 地址 */
        /* 省份 */
            province = address2.getProvince();
        /* 城市 */
            city = address2.getCity();
            district = address2.getDistrict();
            street = address2.getStreet();
            // The street goes through StringUtils.safeText before it is joined into the address
            // line.
            street= StringUtils.safeText(street);
        /* 详细地址 */
            address = address2.getAddressDetail();
        /* 赋值 */
            if (consignee == null || consignee.trim().length() == 0) {
                // A missing or blank consignee, and likewise a phone number, is shown as empty
                // text.
                consignee = "";
            }
            holder.consigneeText.setText(consignee);
            if (cellphone == null || cellphone.trim().length() == 0) {
                cellphone = "";
            }
            holder.phoneText.setText(cellphone);

            String dz = "";
            // When the district is null or the literal text "null", the short form province + city
            // + detail is used; Java string concatenation prints a null province or city as
            // "null". Otherwise AddressFormatter.concat joins all five parts. In both branches, a
            // missing or blank detail, or the text "null", leaves the line empty.
            if (district==null || "null".equals(district)) {
                if (address == null || address.trim().length() == 0|| "null".equals(address)) {
                    dz = "";
                } else {
                    dz = "" + province + city + address;
                }
                holder.addressText.setText(dz);
            } else {
                if (address == null || address.trim().length() == 0|| "null".equals(address)) {
                    dz = "";
                } else {
                    dz = AddressFormatter.concat(province, city, district, street, address);
                }
                holder.addressText.setText(dz);
            }

            if (address2.getIsDefaultAddress()) {
                holder.defaultText.setText(mContext.getString(cn.dortemex.kf.R.string.address_list_select_action));
                holder.defaultText.setTextColor(Color.parseColor(""));
            } else {
                holder.defaultText.setText(mContext.getString(cn.dortemex.kf.R.string.address_list_select_no));
                holder.defaultText.setTextColor(Color.parseColor(""));
            }

            //设置默认地址的删除按钮为隐藏状态
            if (address2.getIsDefaultAddress() && getCount() == 1) {
                // Example: a single address that is the default has its delete button hidden; with
                // two addresses, both rows show delete, including the default one.
                holder.deleteText.setVisibility(View.GONE);
            } else {
                holder.deleteText.setVisibility(View.VISIBLE);
            }
            // Listeners are recreated on every bind so they capture the current position, and a
            // recycled row never keeps a stale index.
            holder.deleteText.setOnClickListener(new OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (midelcar != null) {
                        midelcar.onDelete(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });

            // The default address gets a null listener. This removes any select handler left over
            // from the row's earlier use, so tapping it does nothing.
            OnClickListener cl = null;
            if (!address2.getIsDefaultAddress()) {
                cl = new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (midelcar != null) {
                            midelcar.onSelect(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                };
            }
            holder.checkLayout.setOnClickListener(cl);

            holder.modifyText.setOnClickListener(new OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (midelcar != null) {
                        midelcar.onModify(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });

            // Only the first row shows the bottom divider.
            holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }


    /**
     * 更新数据信息
     */
    public void updateListView(List<Address> addressList) {
        // Keeps the caller's list object itself and redraws.
        this.list = addressList;
        this.notifyDataSetChanged();
    }


    /*
      * @param params 以逗号分隔的多个参数
      */

    public void setTextViewBold(TextView... params) {
        // Switches each given view to the default bold typeface. Any exception, such as one from a
        // null element, is passed to DTReportAPI.r and ends the loop at that element.
        int len = 0;
        try {
            len = params.length;
            for (int i = 0; i < len; i++) {
                params[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } catch (Exception exception) {
            DTReportAPI.r(exception,null);
        }
    }

    /**
     * An out-of-range index is caught and passed to DTReportAPI.r instead of being thrown to the
     * caller. The live backing list is returned either way, unchanged if the removal failed.
     */
    public List<Address> removeItem(int position) {
        try {
            // 删除器中指定位置的item
            this.list.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
            DTReportAPI.r(e,null);
            e.printStackTrace();
        }
        return list;
    }

    public boolean isshowdel() {
        return isshowdel;
    }

    public void setIsshowdel(boolean isshowdel) {
        this.isshowdel = isshowdel;
    }

    class AddressViewHolder {
        //收货人
        TextView consigneeText;
        //手机
        TextView phoneText;
        //详细地址
        TextView addressText;
        //是否默认地址
        TextView defaultText;
        //切换布局
        RelativeLayout checkLayout;
        // 是否默认显示
        TextView nameText;
        //删除地址
        TextView deleteText;
        //编辑地址
        TextView modifyText;
        // 分割线
        View divider;
    }


    /**
     * Implemented by the hosting screen. The positions it receives are the adapter positions at
     * the time the row was last bound.
     */
    public interface AddressItemListener {
        /**
         * 选择地址
         *
         * @param position
         */
        void onSelect(int position);

        /**
         * 删除地址
         *
         * @param position
         */
        void onDelete(int position);

        /**
         * 修改地址
         *
         * @param position
         */
        void onModify(int position);
    }
}
