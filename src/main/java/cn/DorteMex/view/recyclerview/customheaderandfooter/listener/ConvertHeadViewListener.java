/*
 * Callback that receives a HeaderViewHolder; CommonAdapter passes it to HeaderViewHolder.create
 * with the header layout id.
 */
package cn.DorteMex.view.recyclerview.customheaderandfooter.listener;

import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.HeaderViewHolder;

public interface ConvertHeadViewListener {

    void onConvertHeadView(HeaderViewHolder headViewHolder);
}
