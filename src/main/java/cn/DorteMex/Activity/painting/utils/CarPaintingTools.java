/*
 * Turns a list of selectable car surfaces into one stacked image. resolvePaintingImages looks up a
 * drawable resource id for each surface by its alias and stores it on the surface.
 * showPaintingImages later reads those ids for the checked surfaces and layers them into an
 * ImageView.
 */
package cn.DorteMex.Activity.painting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfaceAndShadowImg;
import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;

import java.util.ArrayList;
import java.util.List;

public class CarPaintingTools {

	/**
	 * 显示喷漆图片
	 */
	public static void showPaintingImages(Context context, List<CarPaintingSurfacesModel> surfaceList, ImageView ivImgArea, String switchUntilSelection) {
		// Ids are collected in list order, so later checked surfaces are drawn on top: with A, B,
		// C where A and C are checked, C's layer covers A's.
		List<Integer> imgList = new ArrayList<>();
		if (surfaceList != null && !surfaceList.isEmpty()) {
			for (int i = 0; i < surfaceList.size(); i++) {
				if (surfaceList.get(i).isChecked()) {
					imgList.add(surfaceList.get(i).getPaintingImg());
				}
			}
			if (!imgList.isEmpty()) {
				Integer[] temp = imgList.toArray(new Integer[imgList.size()]);
				Drawable[] layers = new Drawable[imgList.size()];
				Resources res = context.getResources();
				for (int j = 0; j < temp.length; j++) {
					layers[j] = res.getDrawable(temp[j]);
				}
				LayerDrawable ld = new LayerDrawable(layers);
				ivImgArea.setImageDrawable(ld);
			} else {
				// When no surface is checked the image is cleared; a null or empty list leaves the
				// image unchanged.
				ivImgArea.setImageDrawable(null);
			}
		}
	}

	/**
	 * 获取喷漆图片
	 */
	public static List<CarPaintingSurfacesModel> resolvePaintingImages(List<CarPaintingSurfacesModel> surfaceList) {
		int position = 0;
		for (int i = 0; i < surfaceList.size(); i++) {
			// Unboxing throws if an alias has no entry in MAP_NAME_4_IMG.
			position = CarPaintingSurfaceAndShadowImg.MAP_NAME_4_IMG.get(surfaceList.get(i).getSurfaceAlias());
			// The surfaces are updated in place, and the same list is returned.
			surfaceList.get(i).setPaintingImg(position);
		}
		return surfaceList;
	}
}
