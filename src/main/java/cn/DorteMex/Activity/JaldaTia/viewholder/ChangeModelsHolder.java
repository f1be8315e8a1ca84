/*
 * Row holder for a car list. The constructor finds its views once. bind fills them from a
 * PriviRaDetailModel: logo, name, detail line, default-car styling and certification badge. It
 * also sets a badge click that opens the certification flow for that car. A null model leaves
 * every view as it was.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

public class ChangeModelsHolder extends RecyclerView.ViewHolder {
    private ImageView ivLogo;
    private ImageView ivDefault;
    private ImageView ivCertification;
    private TextView tvCarName;
    private TextView tvDetail;
    private LinearLayout llBg;
    private ShadowLayout shadowBg;

    public ChangeModelsHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    /**
     * Runs once from the constructor. findViewById returns null for an id missing from the row
     * layout, and bind then fails on first use.
     */
    public void bindViews() {
        shadowBg = itemView.findViewById(R.id.sl_change_models_bg);
        llBg = itemView.findViewById(R.id.ll_change_models_bg);
        tvCarName = itemView.findViewById(R.id.love_car_name__adapter);
        tvDetail = itemView.findViewById(R.id.detail_ts__adapter);
        ivLogo = itemView.findViewById(R.id.love_car_logo_adapter);
        ivDefault = itemView.findViewById(R.id.isDefault);
        ivCertification = itemView.findViewById(R.id.isRenZheng);
    }

    public void bind(final Context context, final PriviRaDetailModel model) {
        if (model != null) {
            ImageLoader.withContext(context).loadImage(model.getVehicleLogin(), ivLogo);
            // An empty display name falls back to the name that ModelsManager builds from the
            // whole model.
            if (TextUtils.isEmpty(model.getModelDisplayName())) {
                tvCarName.setText(ModelsManager.getInstance().getDisplayName(model));
            } else {
                tvCarName.setText(model.getModelDisplayName());
            }
            // Each branch sets the background, the shadow and the default marker together, so a
            // recycled row never keeps the previous car's styling.
            if (model.isIsDefaultCar()) {
                llBg.setBackgroundResource(R.drawable.bg_shape_white_solid_red_stroke_2_radius_4);
                shadowBg.setShadowColor(Color.parseColor("#39df3348"));
                ivDefault.setVisibility(View.VISIBLE);
            } else {
                llBg.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
                shadowBg.setShadowColor(Color.parseColor("#00000000"));
                ivDefault.setVisibility(View.GONE);
            }
            String paiLiang = model.getPaiLiang();
            String nian = model.getNian();
            String liYangName = model.getLiYangName();
            StringBuffer format = new StringBuffer();
            // The detail line needs paiLiang and nian. With liYangName also set, only liYangName
            // is shown. With just the first two, for example "1.6L" and "2018", it reads "1.6L
            // 2018" followed by a fixed suffix. Anything else shows fixed placeholder text.
            if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)){
                format.append(liYangName);
            }else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)){
                format.append(paiLiang);
                format.append(" ");
                format.append(nian);
                format.append("年产");
            }else {
                format.append("详情不完整");
            }
            tvDetail.setText(format);

            int certificationStatus = model.getCertificationStatus();
            // Statuses 0, 1 and 2 each show their own badge image. -1 and any other value hide the
            // badge.
            switch (certificationStatus) {
                case -1:
                    ivCertification.setVisibility(View.GONE);
                    break;
                case 0:
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.drawable.renzhengzhong);
                    break;
                case 1:
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.drawable.yirenzheng);
                    break;
                case 2:
                    ivCertification.setVisibility(View.VISIBLE);
                    ivCertification.setImageResource(R.drawable.renzhengshibai);
                    break;
                default:
                    ivCertification.setVisibility(View.GONE);
                    break;
            }
            //显示默认标识时，用maxEms缩短车名的最大宽度
            if (ivDefault.getVisibility() == View.VISIBLE) {
                tvCarName.setMaxEms(10);
            }else {
                tvCarName.setMaxEms(12);
            }
            // The listener casts context to Activity, so bind must get an Activity context. The
            // final model is captured, so a tap certifies the car bound at that moment. Each bind
            // replaces the previous listener.
            ivCertification.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JaldaTiaJumpUtil.getInstance().startCertificationFlow((Activity) context, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

}
