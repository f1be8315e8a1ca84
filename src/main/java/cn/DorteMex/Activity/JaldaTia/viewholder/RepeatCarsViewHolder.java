package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;

/**
 * Row for one of the already saved cars that match the car being added: brand logo, car name,
 * model line and plate, and a pick button (the adapter sets its click).
 */
public class RepeatCarsViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivCarLogo;
    public TextView tvCarName;
    public TextView tvCarDesc;
    public TextView tvCarPlate;
    public TextView btnConfirm;

    public RepeatCarsViewHolder(View itemView) {
        super(itemView);
        ivCarLogo = (ImageView) itemView.findViewById(R.id.iv_car_logo);
        tvCarName = (TextView) itemView.findViewById(R.id.tv_car_name);
        tvCarDesc = (TextView) itemView.findViewById(R.id.tv_car_desc);
        tvCarPlate = (TextView) itemView.findViewById(R.id.tv_car_plate);
        btnConfirm = (TextView) itemView.findViewById(R.id.btn_confirm);
    }

    public void setData(Context context, PriviRaDetailModel car) {
        if (car == null) {
            return;
        }
        ImageLoader.with(context).loadImage(car.getVehicleLogin(), ivCarLogo);
        tvCarName.setText(car.getVehicleName());
        tvCarDesc.setText(car.getModelDisplayName());
        String plate = car.getCarNumber();
        tvCarPlate.setText(plate);
        tvCarPlate.setVisibility(TextUtils.isEmpty(plate) ? View.GONE : View.VISIBLE);
    }
}
