/*
 * Holds one PriviRaDetailModel row and passes its view straight to the shared BaseViewHolder that
 * the topic detail holders in this package also extend.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.domain.PriviRaDetailModel;

public class PriviRaViewHolder extends BaseViewHolder {
    public PriviRaViewHolder(View view) {
        super(view);
    }

    public void bindPriviRa(PriviRaDetailModel priviRaDetailModel){
    }
}
