/*
 * Lays out point-task icons as square tiles, three per screen width, with a half margin on the far
 * left and far right of the row. getView builds a new tile for every position and loads the task
 * image through FinalBitmap. getViewByImgResource builds the same tile from a drawable resource
 * for callers that place tiles themselves. setData swaps the list without notifying, so callers
 * must redraw afterwards.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class IntegralTaskListAdapter extends BaseAdapter {
	private Context context;

	private List<ActivityConfiguration> taskList;

	private FinalBitmap finalBitmap;

	public IntegralTaskListAdapter() {

	}

	public IntegralTaskListAdapter(Context context, Activity activity) {
		taskList = new ArrayList<ActivityConfiguration>();
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}

	/**
	 * A null list keeps the previous one, and no redraw is triggered here.
	 */
	public void setData(List<ActivityConfiguration> list) {
		if (list != null) {
			taskList = list;
		}
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A fresh view is inflated on every call and contentView is ignored, so margins set for
		// one position never carry over to another.
		contentView = LayoutInflater.from(context).inflate(R.layout.item_integral_task, parent, false);
		FrameLayout mFrameLayout = (FrameLayout) contentView.findViewById(R.id.item_framelayout);
		ImageView icon = (ImageView) contentView.findViewById(R.id.item_round_img);
		int margin = DensityUtil.dp2px(context, 8.0F);
		// 每行三个正方形
		int width = (ScreenUtil.screenWidth - margin) / 3;
		// For example, if screenWidth is 1080 and dp2px returns 24, each tile is (1080 - 24) / 3 =
		// 352 pixels square.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, width);
		int ml;
		if (position == 0) {
			ml = margin / 2;
		} else {
			ml = 0;
		}
		int mr = 0;
		// The right margin goes only to the last tile, and only when there are at least three
		// tasks; with two tasks, position 1 gets no right margin.
		if ((position == taskList.size() - 1) && position >= 2) {
			mr = margin / 2;
		} else {
			mr = 0;
		}
		linearParams.setMargins(ml, 0, mr, 0);

		mFrameLayout.setLayoutParams(linearParams);
		ActivityConfiguration integralTask = taskList.get(position);
		finalBitmap.display(icon, integralTask.getImageUrl());
		return contentView;
	}

	/**
	 * Unlike getView, no left margin is applied here and isFirst is not read; only isLast adds the
	 * right half margin.
	 */
	public View getViewByImgResource(int resId, boolean isFirst, boolean isLast) {
		View contentView;
		contentView = LayoutInflater.from(context).inflate(R.layout.item_integral_task, null);
		FrameLayout mFrameLayout = (FrameLayout) contentView.findViewById(R.id.item_framelayout);
		ImageView icon = (ImageView) contentView.findViewById(R.id.item_round_img);
		int margin = DensityUtil.dp2px(context, 8.0F);
		int width = (ScreenUtil.screenWidth - margin) / 3;
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, width);
		int mr = 0;
		if (isLast) {
			mr = margin / 2;
		} else {
			mr = 0;
		}
		linearParams.setMargins(0, 0, mr, 0);
		mFrameLayout.setLayoutParams(linearParams);
		icon.setImageResource(resId);
		return contentView;
	}

}
