package cn.DorteMex.Activity.painting.adapter;

import android.view.View;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;

/**
 * Clicks on a painting list row: the row view and position, the category, the surface (null for
 * a category row) and the surface alias or variant id.
 */
public interface OnPaintingItemClickListener {

    void onItemClick(View view, int position, String category, CarPaintingSurfacesModel surface, String id);
}
