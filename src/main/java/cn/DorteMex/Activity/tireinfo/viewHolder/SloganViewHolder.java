/*
 * Fills a slogan row with its slogan and tag description, showing blank values as empty text.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.SloganListBean;
import cn.DorteMex.util.CarTextUtils;

public class SloganViewHolder extends BaseViewHolder{
    public SloganViewHolder(View v){
        super(v);
    }

    /**
     * A null item leaves both texts untouched.
     */
    public void bind(SloganListBean item){
        if (item != null){
            setText(R.id.tv_slogan, CarTextUtils.emptyIfBlank(item.getSlogan()));
            setText(R.id.tv_describe, CarTextUtils.emptyIfBlank(item.getTagDescribe()));

        }
    }
}
