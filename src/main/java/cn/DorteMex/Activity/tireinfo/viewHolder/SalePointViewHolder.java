/*
 * Shows one tire feature line whose text comes from a plain string. A TireSalePointBean passed at
 * construction is shared styling for every row this holder binds. When present, it supplies the
 * text colour, falling back to gray_33 if its colour cannot be parsed. It also lets the row's
 * position pick one of nine numbered icons.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireSalePointBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;

/**
 * 轮胎特点
 */
public class SalePointViewHolder extends BaseViewHolder{

    /**
     * May be null, in which case bind sets only the text and leaves the colour and icon as they
     * are.
     */
    private TireSalePointBean salePoint;

    public SalePointViewHolder(View v, TireSalePointBean salePoint){
        super(v);
        this.salePoint = salePoint;
    }

    public void bind(String item, int i){
        if (item != null){
            setText(R.id.tv_title, CarTextUtils.emptyIfBlank(item));
            // Font colour and icon are applied only when a styling bean was given.
            if (salePoint != null){
                ((TextView)getView(R.id.tv_title)).setTextColor(ColorUtil.parseColor(salePoint.getFontColor(), getContext().getResources().getColor(R.color.gray_33)));
                // Positions 0 to 8 map to icons. Any other position gets -1, so the icon
                // background is left unchanged.
                if (getIconRes(i) > 0){
                    getView(R.id.img_icon).setBackgroundResource(getIconRes(i));
                }
            }
        }
    }

    /**
     * Maps a position to a numbered drawable, e.g. 2 gives img_there. Out-of-range positions
     * return -1.
     */
    private int getIconRes(int i){
        switch (i){
            case 0:
                return R.drawable.img_one;
            case 1:
                return R.drawable.img_two;
            case 2:
                return R.drawable.img_there;
            case 3:
                return R.drawable.img_four;
            case 4:
                return R.drawable.img_five;
            case 5:
                return R.drawable.img_six;
            case 6:
                return R.drawable.img_seven;
            case 7:
                return R.drawable.img_eight;
            case 8:
                return R.drawable.img_nine;
            default:
                return -1;
        }
    }
}
