/*
 * Lists the user's cars, one PriviRaDetailModel per row. Each row shows a logo loaded through
 * FinalBitmap, a composed name, a default badge and checkbox, a displacement/year line, mileage,
 * and a tip when any profile field is missing. addModel replaces the data without a refresh, while
 * updateListView and removeItem refresh. getCureentList returns the first car or null.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 我的爱车Adapter
 */
public class ChooseJaldaTiaAdapter extends BaseAdapter {

    private Context mContext;
    private List<PriviRaDetailModel> list = null;
    private FinalBitmap bitmapLoader;

    /**
     * Logos that fail to load show R.drawable.qita instead.
     */
    public ChooseJaldaTiaAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
        bitmapLoader = FinalBitmap.create(context);
        bitmapLoader.configLoadfailImage(R.drawable.qita);
    }

    /**
     * A null list is ignored. The new list is held by reference and no refresh is triggered, so
     * the caller must call notifyDataSetChanged.
     */
    public void addModel(List<PriviRaDetailModel> mList) {
        if (mList != null) {
            this.list = mList;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // Views are inflated once per recycled row and cached in a ViewHolder tag. CENTER_CROP is
        // set only then, since recycled rows keep it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.chooselovecaradapter, null);
            holder = new ViewHolder();
            holder.defaultText = (TextView) convertView.findViewById(R.id.love_car_default);
            holder.nameText = (TextView) convertView.findViewById(R.id.love_car_name__adapter);
            holder.tipText = (TextView) convertView.findViewById(R.id.detail_ts__adapter);
            holder.infoText = (TextView) convertView.findViewById(R.id.love_car_xinxi__adapter);
            holder.mileageText = (TextView) convertView.findViewById(R.id.love_car_licheng__adapter);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.love_car_logo_adapter);

            //复选框
            holder.tickBox = (CheckBox) convertView.findViewById(R.id.love_car_tick);

            holder.logoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PriviRaDetailModel clm = list.get(position);
        if (clm != null) {
            bitmapLoader.display(holder.logoImage, clm.getVehicleLogin());
            String carName;
            // If the vehicle name contains "-", the name joins its first and second parts from
            // CarNameUtil. Otherwise it joins the first part of the brand, "-", and the full
            // vehicle name.
            if (clm.getVehicleName().contains("-")){
                carName =  CarNameUtil.getFirstPart(clm.getVehicleName())+"-"+CarNameUtil.getSecondPart(clm.getVehicleName());
            }else{
                carName = CarNameUtil.getFirstPart(clm.getBrand())+"-"+clm.getVehicleName();
            }
            holder.nameText.setText(carName);
            String paiLiang = clm.getPaiLiang();
            String nian = clm.getNian();
            String tripDistance = clm.getTripDistance();
            String onRoadMonth = clm.getOnRoadMonth();
            // The badge and the checkbox both mirror isIsDefaultCar(), so they are always set
            // together.
            if (clm.isIsDefaultCar()){
                holder.defaultText.setVisibility(View.VISIBLE);
            }else{
                holder.defaultText.setVisibility(View.GONE);
            }
            holder.tickBox.setChecked(clm.isIsDefaultCar());
            // The tip appears if any one of displacement, year, mileage or months on the road is
            // empty.
            if (TextUtils.isEmpty(paiLiang) || TextUtils.isEmpty(nian) || TextUtils.isEmpty(tripDistance) || TextUtils.isEmpty(onRoadMonth)){
                holder.tipText.setVisibility(View.VISIBLE);
            }else{
                holder.tipText.setVisibility(View.GONE);
            }

            // The info line is hidden only when both displacement and year are empty. If just one
            // is empty, only the other value is shown.
            if (TextUtils.isEmpty(paiLiang) && TextUtils.isEmpty(nian)) {
                holder.infoText.setVisibility(View.GONE);
            } else {
                holder.infoText.setVisibility(View.VISIBLE);
                // With paiLiang "1.6L" and nian "N", the text is "1.6L N年 ". With only paiLiang it
                // is "1.6L ".
                String message = (TextUtils.isEmpty(paiLiang) ? "" : paiLiang + " ")
                        + (TextUtils.isEmpty(nian) ? "" : nian + "年 ");
                holder.infoText.setText(message);
            }

            // Empty mileage hides the line. Otherwise it reads 行驶里程 followed by the value and 公里.
            if (!TextUtils.isEmpty(tripDistance)) {
                holder.mileageText.setVisibility(View.VISIBLE);
                holder.mileageText.setText("行驶里程" + clm.getTripDistance() + "公里");
            } else {
                holder.mileageText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Removes by index, refreshes, and returns the same list instance the adapter holds.
     */
    public List<PriviRaDetailModel> removeItem(int postion) {
        list.remove(postion);
        notifyDataSetChanged();
        return list;
    }

    /**
     * The first car in list order, or null when the list is empty.
     */
    public PriviRaDetailModel getCureentList() {
        if (!list.isEmpty()) {
            PriviRaDetailModel clm = list.get(0);
            return clm;
        }
        return null;
    }

    /**
     * Unlike addModel, this refreshes right away and accepts the list without a null check.
     */
    public void updateListView(List<PriviRaDetailModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView nameText, infoText, hintText, noteText, defaultText, mileageText, tipText;
        ImageView logoImage, badgeImage, arrowImage;

        //复选框
        CheckBox tickBox;
    }

}
