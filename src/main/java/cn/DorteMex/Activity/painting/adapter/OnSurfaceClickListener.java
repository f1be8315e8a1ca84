/*
 * Single-method callback that receives a clicked view with its position, category string, surfaces
 * model and alias.
 */
package cn.DorteMex.Activity.painting.adapter;

import android.view.View;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;

public interface OnSurfaceClickListener {
    void onItemClick(View view, int position, String category, CarPaintingSurfacesModel surfacesModel, String alias);
}
