package cn.DorteMex.Activity.Found.NewLable.holder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.NewLable.Beans.LableHeadBean;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import net.tsz.afinal.FinalBitmap;

/**
 * The header of a recommended label (lable_head): picture, name, follow count and description, as
 * the label page shows its own header.
 */
public class RecommendHeadHolder {

    private final CircularImage icon;
    private final TextView name;
    private final TextView concernCount;
    private final TextView describe;

    public RecommendHeadHolder(View itemView) {
        icon = (CircularImage) itemView.findViewById(R.id.lable_head_ico);
        name = (TextView) itemView.findViewById(R.id.lable_text1);
        concernCount = (TextView) itemView.findViewById(R.id.lable_text2);
        describe = (TextView) itemView.findViewById(R.id.lable_text3);
    }

    public void bind(FinalBitmap fb, LableHeadBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getLable_img() == null || "".equals(bean.getLable_img())) {
            icon.setImageResource(R.drawable.lable_zhanwei);
        } else {
            fb.displaylaodfail(icon, bean.getLable_img(), R.drawable.lable_zhanwei);
        }
        name.setText(bean.getLable_name());
        concernCount.setText(bean.getLable_con_num() + "关注");
        describe.setText(bean.getLable_describe());
    }
}
