package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;

/**
 * Card row for a saved car record: brand logo, car name, model line and plate, and a button whose
 * text the adapter gives (the adapter sets its click).
 */
public class CarInfoViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivCarLogo;
    public TextView tvCarName;
    public TextView tvCarDesc;
    public TextView tvCarPlate;
    public TextView btnConfirm;

    public CarInfoViewHolder(View itemView) {
        super(itemView);
        ivCarLogo = (ImageView) itemView.findViewById(R.id.iv_car_logo);
        tvCarName = (TextView) itemView.findViewById(R.id.tv_car_name);
        tvCarDesc = (TextView) itemView.findViewById(R.id.tv_car_desc);
        tvCarPlate = (TextView) itemView.findViewById(R.id.tv_car_plate);
        btnConfirm = (TextView) itemView.findViewById(R.id.btn_confirm);
    }

    public void setData(PriviRaDetailModel car, String confirmText) {
        if (car == null) {
            return;
        }
        ImageLoader.with(itemView.getContext()).loadImage(car.getVehicleLogin(), ivCarLogo);
        tvCarName.setText(car.getVehicleName());
        tvCarDesc.setText(car.getModelDisplayName());
        String plate = car.getCarNumber();
        tvCarPlate.setText(plate);
        tvCarPlate.setVisibility(TextUtils.isEmpty(plate) ? View.GONE : View.VISIBLE);
        btnConfirm.setText(confirmText);
    }
}
