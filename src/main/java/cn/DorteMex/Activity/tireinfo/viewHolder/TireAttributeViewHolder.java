/*
 * Shows a slogan item's slogan and tag description in a row, passing each through
 * StringUtil.emptyIfBlank first; a null item leaves the row's previous text in place.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireList.SloganListBean;
import cn.DorteMex.util.StringUtil;

public class TireAttributeViewHolder extends CommonViewHolder {

    public TireAttributeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindTireAttribute(SloganListBean sloganListBean) {
        if (sloganListBean != null) {
            setText(R.id.tv_slogan, StringUtil.emptyIfBlank(sloganListBean.getSlogan()));
            setText(R.id.tv_describe, StringUtil.emptyIfBlank(sloganListBean.getTagDescribe()));
        }
    }
}
