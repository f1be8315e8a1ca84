/*
 * Callback reporting which city entry was clicked, and its view.
 */
package app.citypicker;

import android.view.View;

import cn.DorteMex.Activity.choicecity.entity.Cities;

public interface OnCityClickListener {
    void onClickCity(View view, Cities city);
}
