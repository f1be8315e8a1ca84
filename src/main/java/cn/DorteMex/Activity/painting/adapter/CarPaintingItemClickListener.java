/*
 * Callback contract for an item click that carries the position, a type string, the surfaces data
 * and an image URL.
 */
package cn.DorteMex.Activity.painting.adapter;

import android.view.View;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;

public interface CarPaintingItemClickListener {

    void onItemClick(View view, int position, String type, CarPaintingSurfacesModel data, String imageUrl);
}
