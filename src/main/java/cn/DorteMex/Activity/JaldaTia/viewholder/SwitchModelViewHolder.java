package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

import com.dortemex.android.models.ModelsManager;

/**
 * Row of the quick car-switch list (item_quick_switch_models), bound the way the switch sheet's
 * VehicleItemView binds the same layout. The row background (itemLayout) is left to the adapter,
 * which marks the selected row.
 */
public class SwitchModelViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout itemLayout;
    private TextView carName;
    private TextView carDetails;
    private ImageView carLogo;
    private LinearLayout defaultCarLabel;

    public SwitchModelViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.change_models_bg);
        carName = itemView.findViewById(R.id.love_car_name_adapter);
        carDetails = itemView.findViewById(R.id.tv_car_details_adapter);
        carLogo = itemView.findViewById(R.id.love_car_logo_adapter);
        defaultCarLabel = itemView.findViewById(R.id.ll_love_car_default);
    }

    public void bind(Context context, PriviRaDetailModel model) {
        if (model == null) {
            return;
        }
        ImageLoader.with(context).loadImage(model.getVehicleLogin(), carLogo);
        if (TextUtils.isEmpty(model.getModelDisplayName())) {
            carName.setText(ModelsManager.getInstance().getDisplayName(model));
        } else {
            carName.setText(model.getModelDisplayName());
        }
        defaultCarLabel.setVisibility(model.isIsDefaultCar() ? View.VISIBLE : View.GONE);
        String paiLiang = model.getPaiLiang();
        String nian = model.getNian();
        String liYangName = model.getLiYangName();
        carDetails.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
            carDetails.setText(liYangName);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            carDetails.setText(paiLiang + " " + nian + "年产");
        } else {
            carDetails.setVisibility(View.GONE);
        }
    }
}
