/*
 * Lists points tasks in a ListView adapter. Each row shows a task's icon, name and button text. A
 * click on the button is throttled, reported to tracking, and then routed by task status. A status
 * of 40 sends the task id to the TaskClickListener passed to the constructor, 10 opens the task's
 * app URL, and any other status opens its link URL.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.ClickUtil;

public class MyCenterIntegralTaskAdaptor extends MyBaseAdapter<PersonCenterTaskBean> {

	/**
	 * This may be null; then a status-40 click falls through to opening the link URL.
	 */
	private TaskClickListener mTaskClickListener;

	public interface TaskClickListener {
		void setCallBack(int taskId);
	}

	public MyCenterIntegralTaskAdaptor(Context context, TaskClickListener mTaskClickListener) {
		super(context);
		this.mContext = context;
		this.mTaskClickListener = mTaskClickListener;
	}

	public static class TaskViewHolder {
		public ImageView logo;
		public TextView desc;
		public TextView status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		// Views are looked up once per new row, and the holder is kept as the view tag so recycled
		// rows skip findViewById.
		if (convertView == null) {
			holder = new TaskViewHolder();
			convertView = ViewInflateUtil.inflateView(parent, R.layout.my_center_integral_task_list_view, parent, false);
			holder.logo = convertView.findViewById(R.id.iv_task_logo);
			holder.desc = convertView.findViewById(R.id.tv_task_desc);
			holder.status = convertView.findViewById(R.id.tv_task_status);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		// When the list or the entry is null, the recycled view keeps whatever text, image and
		// click listener it last had.
		if (data != null) {
			final PersonCenterTaskBean task = data.get(position);
			if (task != null) {
				GlideImageLoader.with(mContext).loadSimple(task.getTaskIcon(), holder.logo);
				holder.desc.setText(task.getTaskName());
				holder.status.setText(task.getBtnText());
				// A new listener is set on every bind so that it captures this row's task.
				holder.status.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// A fast repeat click only reaches the Sensors click tracker and returns
						// early. A normal click first reports the button text under the fixed
						// element id.
						if (ClickUtil.isFastDoubleClick() == false){
							TrackUtil.reportClickContentOnly("a1.b8.c6.clickElement1289",
									"taskbutton",task.getBtnText());
						}else{
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}

						// For example, status 40 with a listener calls setCallBack(taskId), status
						// 10 navigates to getAppUrl(), and status 20 navigates to getLinkUrl().
						if (task.getTaskStatus() == 40 && mTaskClickListener != null) {
							mTaskClickListener.setCallBack(task.getTaskId());

						} else {
							if (task.getTaskStatus() == 10) {
								// 打开去完成的对应页面
								AppRouter.navigate(mContext, task.getAppUrl());

							} else {
								// 打开对应的任务链接
								AppRouter.navigate(mContext, task.getLinkUrl());

							}
						}
						// Reached after every non-repeat click, once the callback or navigation
						// has run.
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		}

		return convertView;
	}
}
