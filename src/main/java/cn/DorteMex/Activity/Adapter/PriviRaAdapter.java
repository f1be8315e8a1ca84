/*
 * Lists a user's cars. Each row shows a logo, a display name, a detail line, a default marker and
 * a certification badge; tapping the badge starts the certification flow. One constructor displays
 * a list supplied by the caller. The other owns an internal list filled through addModel and wires
 * each row's check box, delete and edit buttons to a callback with the row position. The default
 * car is the first model flagged isIsDefaultCar, both for the check box and for getCureentList.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PriviRaAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	private List<PriviRaDetailModel> list;
	private PriviRaAdapterCallback callback;

	/**
	 * Keeps the caller's list by reference, so addModel and removeItem change that same list.
	 */
	public PriviRaAdapter(Context mContext, List<PriviRaDetailModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * The car archive's form: the list starts empty and is filled by addModel; a row's check box,
	 * delete and edit buttons report their position to the callback.
	 */
	public PriviRaAdapter(Context mContext, PriviRaAdapterCallback callback) {
		this(mContext, new ArrayList<PriviRaDetailModel>());
		this.callback = callback;
	}

	/**
	 * Clears before copying, so a null argument leaves the adapter empty. Observers are not
	 * notified here, and the rows change on screen only after notifyDataSetChanged runs.
	 */
	public void addModel(List<PriviRaDetailModel> models) {
		list.clear();
		if (models != null) {
			list.addAll(models);
		}
	}

	/** Removes the row and returns the list left. */
	public List<PriviRaDetailModel> removeItem(int position) {
		// An out-of-range position leaves the list as it was and skips the refresh.
		if (position >= 0 && position < list.size()) {
			list.remove(position);
			notifyDataSetChanged();
		}
		return list;
	}

	/** The default car of the list; null when no car is marked default. */
	public PriviRaDetailModel getCureentList() {
		for (PriviRaDetailModel model : list) {
			if (model != null && model.isIsDefaultCar()) {
				return model;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root layout parameters from the row XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lovecaradapter, null);
			holder = new ViewHolder();
			holder.carName = (TextView) convertView.findViewById(R.id.love_car_name__adapter);
			holder.detailText = (TextView) convertView.findViewById(R.id.detail_ts__adapter);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.love_car_logo_adapter);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.love_car_check);
			holder.defaultImage = (ImageView) convertView.findViewById(R.id.isDefault);
			holder.certificationImage = (ImageView) convertView.findViewById(R.id.isRenZheng);
			holder.deleteButton = convertView.findViewById(R.id.love_car_delete);
			holder.modifyButton = convertView.findViewById(R.id.love_car_modify);
			holder.logoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tagging on every pass is harmless for recycled rows and needed for new ones.
		convertView.setTag(holder);
		final PriviRaDetailModel model = list.get(position);
		// Runs before the null check, so button visibility and listeners are set even for a null
		// model.
		bindCallback(holder, position);
		if (model != null) {
			ImageLoaderUtil.getLoader(mContext).loadImage(model.getVehicleLogin(), holder.logoImage);
			holder.carName.setText(StringUtil.getCarDisplayName(model));
			if (model.isIsDefaultCar()) {
				holder.checkBox.setChecked(true);
				holder.defaultImage.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setChecked(false);
				holder.defaultImage.setVisibility(View.GONE);
			}
			final String paiLiang = model.getPaiLiang();
			final String nian = model.getNian();
			final String liYangName = model.getLiYangName();
			StringBuffer buffer = new StringBuffer();
			// The trim name wins when all three parts exist. With displacement 1.6T, year 2015 and
			// no trim name, the line reads the displacement, a space, the year and the year
			// suffix. A missing displacement or year gives the incomplete-details text.
			if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
				buffer.append(liYangName);
			} else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
				buffer.append(paiLiang);
				buffer.append(" ");
				buffer.append(nian);
				buffer.append("年产");
			} else {
				buffer.append("详情不完整");
			}
			holder.detailText.setText(buffer);

			// Statuses 0, 1 and 2 each show their own badge drawable; -1 and any other value hide
			// the badge.
			switch (model.getCertificationStatus()) {
			case -1:
				holder.certificationImage.setVisibility(View.GONE);
				break;
			case 0:
				holder.certificationImage.setVisibility(View.VISIBLE);
				holder.certificationImage.setImageResource(R.drawable.renzhengzhong);
				break;
			case 1:
				holder.certificationImage.setVisibility(View.VISIBLE);
				holder.certificationImage.setImageResource(R.drawable.yirenzheng);
				break;
			case 2:
				holder.certificationImage.setVisibility(View.VISIBLE);
				holder.certificationImage.setImageResource(R.drawable.renzhengshibai);
				break;
			default:
				holder.certificationImage.setVisibility(View.GONE);
				break;
			}
			holder.certificationImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					// mContext must be an Activity here, or the cast fails on tap.
					JaldaTiaJumpUtil.getInstance().startCertificationFlow((Activity)mContext, model);
				}
			});
		}
		return convertView;
	}

	/** Without a callback the row's delete and edit buttons stay hidden and the check box is passive. */
	private void bindCallback(ViewHolder holder, final int position) {
		// callback is fixed at construction, so a row never keeps listeners from a different mode.
		int visibility = callback != null ? View.VISIBLE : View.GONE;
		holder.deleteButton.setVisibility(visibility);
		holder.modifyButton.setVisibility(visibility);
		if (callback == null) {
			return;
		}
		// Listeners are replaced on each bind, so a recycled row reports its current position.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onChecked(position);
			}
		});
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onDelCar(position);
			}
		});
		holder.modifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onModifyCar(position);
			}
		});
	}

	public interface PriviRaAdapterCallback {
		void onDelCar(int pos);

		void onModifyCar(int pos);

		void onChecked(int pos);
	}

	private static class ViewHolder {

		private TextView carName;
		private TextView detailText;
		private ImageView logoImage;
		private CheckBox checkBox;
		private ImageView defaultImage;
		private ImageView certificationImage;
		private View deleteButton;
		private View modifyButton;

	};
}
