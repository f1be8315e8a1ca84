/*
 * Binds a list of StoreTechnician entries to avatar cells in a RecyclerView. Each cell gets side
 * padding based on its position, an avatar image with a default portrait drawable, the name, an
 * optional level label and an optional monthly-rank badge. Tapping a cell passes the technician to
 * the listener, then reports the click to Sensors analytics. Data comes only from setData, which
 * does not notify the adapter, so the caller must do that.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StoreTechnicianAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private List<StoreTechnician> mList;
	private OnTechnicianClickListener mListener;
	/**
	 * Both sizes are converted once, in the constructor, from 8dp and 44dp to pixels.
	 */
	private int mAvatarPadding;
	private int mAvatarSize;

	public StoreTechnicianAdapter(Context context) {
		mContext = context;
		mAvatarPadding = DensityUtil2.dpToPx(mContext, 8.0F);
		mAvatarSize = DensityUtil2.dpToPx(mContext, 44.0F);
	}

	@SensorsDataInstrumented
	private void onTechnicianClick(StoreTechnician technician, View view) {
		if (mListener != null) {
			mListener.onTechnicianSelected(technician);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public int getItemCount() {
		// Before setData is called the list is null, so the adapter shows nothing.
		if (mList == null || mList.isEmpty()) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		TechnicianViewHolder h = (TechnicianViewHolder) holder;
		final StoreTechnician technician = mList.get(position);
		// A null entry is left unbound.
		if (technician != null) {
			// first and last items get double outer spacing
			if (position == 0) {
				h.container.setPadding(mAvatarPadding * 2, 0, 0, 0);
			} else {
				if (mList.size() - 1 == position) {
					h.container.setPadding(mAvatarPadding, 0, mAvatarPadding * 2, 0);
				} else {
					h.container.setPadding(mAvatarPadding, 0, 0, 0);
				}
			}
			// The avatar is requested at the same square pixel size for width and height, and the
			// default portrait drawable is passed along with it.
			GlideImageLoader.fromContext(mContext).loadWithSize(
					R.drawable.technician_default_head_portrait,
					technician.getAvatar(),
					h.avatar,
					mAvatarSize,
					mAvatarSize);
			h.nameView.setText("" + technician.getName());
			String certifiedDesc = technician.getLevelLabel();
			// The visibility is set in both branches because holders are recycled, so a cell
			// reused from a labelled technician must be hidden again. GONE also frees the space
			// the label would take.
			if (!TextUtils.isEmpty(certifiedDesc)) {
				h.certifiedView.setVisibility(View.VISIBLE);
				h.certifiedView.setText(certifiedDesc);
			} else {
				h.certifiedView.setVisibility(View.GONE);
			}
			h.container.setOnClickListener(v -> {
				onTechnicianClick(technician, v);
			});
			// Only ranks 1 to 3 show a badge, each with its own drawable. Any other value,
			// including 0, hides it. Setting the visibility both ways again guards against
			// recycled holders.
			if (technician.getMonthRank() >= 1 && technician.getMonthRank() <= 3) {
				h.championBadge.setVisibility(View.VISIBLE);
				int monthRank = technician.getMonthRank();
				switch (monthRank) {
					case 1:
						h.championBadge.setImageResource(R.drawable.shop_detail_technician_champion_au);
						break;
					case 2:
						h.championBadge.setImageResource( R.drawable.shop_detail_technician_champion_ag);
						break;
					case 3:
						h.championBadge.setImageResource( R.drawable.shop_detail_technician_champion_cu);
						break;
					}
				} else {
					h.championBadge.setVisibility(View.GONE);
				}
			}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches item views itself. The parent is
		// passed only so the layout params are resolved.
		return new TechnicianViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_store_detail_technician_avatar, parent, false));
	}

	public void setData(List<StoreTechnician> list) {
		// The list is copied, so later changes to the caller's list do not reach the adapter. A
		// null argument throws NullPointerException from the ArrayList constructor.
		mList = new ArrayList<>(list);
	}

	public void setListener(OnTechnicianClickListener listener) {
		mListener = listener;
	}

	public interface OnTechnicianClickListener {
		void onTechnicianSelected(StoreTechnician technician);
	}

	/**
	 * View lookups happen once per holder. The fake-bold paint flag set here lasts across every
	 * bind.
	 */
	static class TechnicianViewHolder extends RecyclerView.ViewHolder {

		ImageView avatar, championBadge;
		TextView nameView, certifiedView;
		RelativeLayout container;

		public TechnicianViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.ll_item_activity_store_detail_technician_avatar);
			avatar = itemView.findViewById(R.id.iv_item_activity_store_detail_technician_avatar);
			nameView = itemView.findViewById(R.id.tv_item_activity_store_detail_technician_avatar);
			TextPaint paint = nameView.getPaint();
			if (paint != null) {
				paint.setFakeBoldText(true);
			}
			championBadge = itemView.findViewById(R.id.shop_detail_technician_champion);
			certifiedView = itemView.findViewById(R.id.tv_item_activity_store_detail_technician_avatar_certified);
		}
	}
}
