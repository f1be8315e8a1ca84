/*
 * Callback that receives a card's list position, product id and the tapped remove icon.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;

public interface OnProductRemoveListener {

    public void onRemove(int position, String pid, View view);

}
