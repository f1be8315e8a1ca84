/*
 * Binds followed-label rows, each with an image, a name and a detail line, in one of two looks
 * chosen by intotype. "List" hides the two_three view and shows dividers between rows but not
 * after the last; any other value shows two_three and hides all dividers. Rows arrive through
 * setData and are shown by getView with a view holder. Tapping a row opens LableActivity for that
 * label, and in "TWO_LAB" mode also calls OnePageActivity.setIsGetData(true).
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.NewLable.LableActivity;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.ConcernSpecialBean;
import cn.DorteMex.Activity.Found.PersonalPage.OnePageActivity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.widget.CircularImage;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 关注的特色 特色
 */
public class ConcernSpecialAdapter  extends MyBaseAdapter{

	/**
	 * Cast to Activity by getActivity, so it must be an Activity.
	 */
	private Context mContext;
	private List<ConcernSpecialBean> concernSpecialBeanList;
	private FinalBitmap fb;
	private Boolean concernType = false;
	/**
	 * Decides the row look and whether a tap sets OnePageActivity's data flag.
	 */
	private String intotype;
	
	public ConcernSpecialAdapter(Context mContext, String intotype) {
		this.mContext = mContext;
		fb = FinalBitmap.create(mContext);
		concernSpecialBeanList = new ArrayList<>();
		this.intotype = intotype;
	}

	public void setConcernType(Boolean concernType) {
		this.concernType = concernType;
	}

	public Activity getActivity() {
		return (Activity) mContext;
	}

	/**
	 * The raw-list cast is unchecked: items that are not ConcernSpecialBean are accepted here and
	 * fail with ClassCastException only when getView reads them. Refresh keeps the caller's list
	 * object, append adds to it, and the caller must notify afterwards.
	 */
	@Override
	public <T extends ListItem> void setData(boolean isRefresh, List<T> concernSpecialBeanList) {
		if (this.concernSpecialBeanList == null) {
			this.concernSpecialBeanList = new ArrayList<>();
		}
		if (isRefresh) {
			this.concernSpecialBeanList = (List<ConcernSpecialBean>) (List) concernSpecialBeanList;
		} else {
			this.concernSpecialBeanList.addAll((List<ConcernSpecialBean>) (List) concernSpecialBeanList);
		}
	}
	@Override
	public void clear() {
		if (null != concernSpecialBeanList) {
			concernSpecialBeanList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return concernSpecialBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return concernSpecialBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ConcernSpecialViewHolder concernSpecialViewHolder = null;
		if (null == view) {
			concernSpecialViewHolder = new ConcernSpecialViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.my_concern_spe_item, parent, false);
			concernSpecialViewHolder.layout = (RelativeLayout) view
					.findViewById(R.id.concern_spe_layout);
			concernSpecialViewHolder.picImage = (CircularImage) view
					.findViewById(R.id.concern_spe_pic);
			concernSpecialViewHolder.detailText = (TextView) view
					.findViewById(R.id.concern_spe);
			concernSpecialViewHolder.carNameText = (TextView) view
					.findViewById(R.id.concern_spe_carname);
			concernSpecialViewHolder.lineView = view
					.findViewById(R.id.concern_spe_line);
			concernSpecialViewHolder.twoThreeView = view
					.findViewById(R.id.two_three);
			
			view.setTag(concernSpecialViewHolder);
		} else
			concernSpecialViewHolder = (ConcernSpecialViewHolder) view.getTag();
		if ("List".equals(intotype)) { // 关注的特色列表页
			concernSpecialViewHolder.twoThreeView.setVisibility(View.GONE);
			// With 4 rows only position 3 hides its divider.
			if (position == concernSpecialBeanList.size() - 1)
				concernSpecialViewHolder.lineView.setVisibility(View.GONE);
			else
				concernSpecialViewHolder.lineView.setVisibility(View.VISIBLE);
			
		} else { // 首页
			concernSpecialViewHolder.lineView.setVisibility(View.GONE);
			concernSpecialViewHolder.twoThreeView.setVisibility(View.VISIBLE);
		}
		final ConcernSpecialBean bean = concernSpecialBeanList.get(position);
			concernSpecialViewHolder.detailText.setText(bean.getSpe_detail());
			concernSpecialViewHolder.carNameText.setText(bean.getSpe_name());
			// A null or empty image URL shows the lable_zhanwei placeholder instead, which also
			// replaces an image left by a recycled row.
			if (bean.getSpe_img() != null && !"".equals(bean.getSpe_img())) {
				fb.display(concernSpecialViewHolder.picImage,
						bean.getSpe_img());

			} else {
				concernSpecialViewHolder.picImage
						.setImageResource(R.drawable.lable_zhanwei);
			}
			concernSpecialViewHolder.layout
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getActivity().startActivity(
									new Intent(mContext,
											LableActivity.class).putExtra("lableId", bean.getSpe_id()));
							// Set after starting the label screen; done only in "TWO_LAB" mode.
							if("TWO_LAB".equals(intotype)){
								OnePageActivity.setIsGetData(true);
							}
							getActivity().overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
						}

					});
		

		return view;
	}

	/**
	 * Child views of one row, created at inflation and kept in the view tag.
	 */
	class ConcernSpecialViewHolder {
		RelativeLayout layout;
		View lineView;
		View twoThreeView; //标识是否是首页的标记
		CircularImage picImage;
		TextView detailText;
		TextView carNameText;
	}

	/**
	 * 
	 *关注特色
	 */
	public interface OnSpecialDoneListener {
		public void onDone();
	}

	public interface OnSpecialActionListener {
		void onAction();
	}
}
