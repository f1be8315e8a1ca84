/*
 * Shows a list of Engine entries in a grid, in one of two cell layouts chosen by isHasImg: an
 * image cell with a select icon, or a text cell whose two nested layouts are recoloured. Selection
 * is kept in a map keyed by position. getIsSelected hands that live map to callers, who change it
 * and then call notifyDataSetChanged. The expected order is: setIsHasImg before the first getView,
 * then addItemData, then initDate. Image cells read every shown position from the map, and
 * initDate fills it.
 */
package cn.DorteMex.Activity.Maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.Engine;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.XGGGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 发动机相关
 *
 */
public class FDJAdapter extends BaseAdapter {
	private Context context;
	@SuppressWarnings("unused")
	private XGGGridView gv;
	private FinalBitmap fb;
	private List<Engine> list;
	/**
	 * Position to selected flag, where true means selected. Positions are list indexes, so entries
	 * do not follow items if the list is replaced or reordered.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * Defaults to false, which means the text layout. A recycled view keeps the holder fields of
	 * the layout it was first inflated with, so this should not change once views exist.
	 */
	private boolean isHasImg;

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}
	public FDJAdapter(Context context,XGGGridView gv) {
		this.context = context;
		this.gv = gv;
		// Loads engine pictures into image cells; the text layout never uses it.
		this.fb = FinalBitmap.create(context);
		list = new ArrayList<Engine>();
		isSelected = new HashMap<Integer, Boolean>();
	}
	/**
	 * 加载item的首次位数据
	 * 
	 * @param safeListItem
	 */
	public void addItemData(List<Engine> safeListItem) {
		// A null argument leaves the current list untouched. Otherwise the caller's list reference
		// is stored as it is, replacing the old items rather than appending to them, and no redraw
		// is triggered here.
		if (null != safeListItem) {
			if (null == list) {
				list = new ArrayList<Engine>();
			}
			list = safeListItem;
		}
	}
	/**
	 * 清楚item数据
	 */
	public void clearData(){
		// Clears the stored list in place. Because addItemData keeps the caller's reference, this
		// also empties the caller's list. Selection flags are left as they were.
		if(null!=list){
			list.clear();
			notifyDataSetChanged();
		}
	}
	/**
	 * 初始化状态 
	 */
	public void initDate() {
		// Writes false for every index below getCount(); for example, a count of 3 sets keys 0, 1
		// and 2. Keys at or beyond the count are not removed.
		for (int i = 0; i < getCount(); i++) {
			getIsSelected().put(i,false);
		}
	}
	/**
	 * 
	 * 是否加载带图标的gridview
	 */
	public void setIsHasImg(boolean b) {
		isHasImg = b;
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
	public View getView(int position, View view, ViewGroup parent) {
		FdjViewHolder holder;
		// A new cell is inflated only when no view is offered for recycling. Its holder is stored
		// as the tag so that later calls skip the findViewById lookups.
		if (view == null) {
			holder = new FdjViewHolder();
			if (isHasImg) {
				view = LayoutInflater.from(context).inflate(R.layout.item_fdj_img, null);
				holder.nameText = (TextView) view.findViewById(R.id.fdj_name);
				holder.engineImage = (ImageView) view.findViewById(R.id.fdj_img);
				holder.selectIcon = (ImageView) view.findViewById(R.id.fdj_isselect);
				view.setTag(holder);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.item_fdj, null);
				holder.nameText = (TextView) view.findViewById(R.id.item_fdj_tex);
				holder.outerLayout = (LinearLayout) view.findViewById(R.id.item_wai);
				holder.innerLayout = (LinearLayout) view.findViewById(R.id.item_nei);
				view.setTag(holder);
			}
		} else {
			holder = (FdjViewHolder) view.getTag();
		}
		Engine item = list.get(position);
		if (isHasImg) {
			initImgData(holder, item, position);
		} else {
			initNoImgData(holder, item, position);
		}
		return view;
	}
	/**
	 * 带图标的gridview 内容
	 */
	private void initImgData(FdjViewHolder holder, Engine item, int position) {
		holder.nameText.setText(item.getPropertyValue());
		// The image is requested as a square whose side is half of ScreenUtil.screenWidth minus
		// 40dp in pixels. For example, a width of 1080 with 40dp giving 120 yields 540 - 120 =
		// 420.
		fb.display(holder.engineImage, item.getImageUrl(), ScreenUtil.screenWidth / 2 - DensityUtil2.dp2px(context, 40f),
				ScreenUtil.screenWidth / 2 - DensityUtil2.dp2px(context, 40f));
		// The map value is unboxed here, so this position must already have an entry, as initDate
		// provides.
		if (isSelected.get(position)) {
			holder.selectIcon.setImageResource(R.drawable.fdj_select);
		} else {
			holder.selectIcon.setImageResource(R.drawable.fdj_unselect);
		}
	}
	/**
	 * 不带图标的gridview 内容
	 */
	private void initNoImgData(FdjViewHolder holder, Engine item, int position) {
		holder.nameText.setText(item.getPropertyValue());
		// A position with no entry falls through to the same colours as an unselected one.
		if (null != isSelected.get(position)) {
			if (isSelected.get(position)) {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
				holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color3));
				holder.innerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color3));
			} else {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.fdj_font2));
				holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color1));
				holder.innerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color2));
			}
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.fdj_font2));
			holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color1));
			holder.innerLayout.setBackgroundColor(context.getResources().getColor(R.color.fdj_color2));
		}
	}

	/**
	 * Image cells fill nameText, engineImage and selectIcon; text cells fill nameText, outerLayout
	 * and innerLayout; the fields of the other layout stay null.
	 */
	class FdjViewHolder {
		TextView nameText;
		LinearLayout outerLayout;
		LinearLayout innerLayout;
		ImageView engineImage;
		ImageView selectIcon;
	}

}
