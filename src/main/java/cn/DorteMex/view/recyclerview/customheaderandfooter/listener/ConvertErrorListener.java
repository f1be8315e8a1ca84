/*
 * Callback that receives an ErrorViewHolder; CommonAdapter passes it to ErrorViewHolder.create.
 */
package cn.DorteMex.view.recyclerview.customheaderandfooter.listener;

import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.ErrorViewHolder;

public interface ConvertErrorListener {

    void onConvertError(ErrorViewHolder errorHolder);
}
