/*
 * Callback through which list holders and adapters report which Cities row was tapped, together
 * with the tapped view.
 */
package cn.DorteMex.Activity.choicecity.listener;

import android.view.View;

import cn.DorteMex.Activity.choicecity.entity.Cities;

public interface CityClickListener {

    void onClickCity(View view, Cities cities);
}
