/*
 * Feeds a ListView of brands grouped under letter headers and supports jumping to a letter. Each
 * row's group key is the character code of its uppercased first sort letter. getView asks
 * getPositionForSection for that key and shows the header only on the first row that matches, with
 * a divider on the rest. The constructor's type picks one of two row layouts; type 2 also
 * highlights the row set through setSelectedItem. getABCFromData and getPositionForName give an
 * index list and name lookups over the same list.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends android.widget.BaseAdapter implements SectionIndexer {
	private List<Brand> list = null;
	/**
	 * Fixed at construction: 2 selects the layout with full-width dividers and the selection
	 * highlight, and any other value selects the layout with a catalog header and a line view.
	 */
	private int type ;
	private Context mContext;

	/**
	 * 当前选择的position
	 */
	private int selectedItemPosi = -1;
	public SortAdapter(Context mContext,int type) {
		this.mContext = mContext;
		this.list = new ArrayList<Brand>();
		this.type = type;
	}

	/**
	 * Keeps the caller's list object itself and does not refresh the view, so the caller must call
	 * notifyDataSetChanged; a null argument leaves the current list in place.
	 */
	public void addList(List<Brand> list) {
		if (list != null) {
			this.list = list;
		}
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<Brand> list) {
		// Unlike addList this refreshes at once; each letter's rows sit together under one header
		// only if the list is ordered by sort letter.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		if (list != null) {
			return list.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is replaced.
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolderComm holderComm = null;
		final Brand brand = list.get(position);
		// A new row is built only when no recycled view is offered; a recycled view's holder comes
		// from its tag and matches this layout because type never changes.
		if (view == null) {
			if (type==2) {
				view = LayoutInflater.from(mContext).inflate(R.layout.qa_car_list_item_xml,null);
				holderComm = new ViewHolderComm();
				holderComm.titleView = (TextView)view.findViewById(R.id.qa_car_title);
				holderComm.brandImage = (ImageView)view.findViewById(R.id.qa_brand_image);
				holderComm.fullLineView = view.findViewById(R.id.full_line);
				holderComm.letterView = (TextView)view.findViewById(R.id.qa_car_letter);
				holderComm.itemLayout = (LinearLayout)view.findViewById(R.id.item_linearLayout);
				view.setTag(holderComm);
			}else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_carbrand, null);
				holderComm = new ViewHolderComm();
				holderComm.titleView = (TextView) view.findViewById(R.id.title);
				holderComm.brandImage = (ImageView) view.findViewById(R.id.brand);
				holderComm.lineView = (TextView) view.findViewById(R.id.line);
				holderComm.letterView = (TextView) view.findViewById(R.id.catalog);
				holderComm.brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setTag(holderComm);
			}
		} else {
			holderComm = (ViewHolderComm) view.getTag();
		}
		// The section is a character code: sort letters "b" give 'B' = 66. The row is a group
		// header when the first row with that code is this one.
		int section = getSectionForPosition(position);
			if (type==2) {
				if (position == getPositionForSection(section)) {
					// Every visibility and margin is set in both branches because recycled rows
					// keep whatever state their previous row left. The first header hides its top
					// line since nothing sits above it.
					holderComm.fullLineView.setVisibility(position==0?View.GONE:View.VISIBLE);
					holderComm.letterView.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderComm.fullLineView.getLayoutParams();
					layoutParams.setMargins(0,0,0,0);
					holderComm.fullLineView.setLayoutParams(layoutParams);
					holderComm.letterView.setText(brand.getSortLetters());
				} else {
					holderComm.fullLineView.setVisibility(View.VISIBLE);
					holderComm.letterView.setVisibility(View.GONE);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderComm.fullLineView.getLayoutParams();
					// Non-header rows indent their divider by 15dp converted to pixels for this
					// screen, while headers reset the margin to zero.
					layoutParams.setMargins(DensityUtil.dip2px(mContext, 15.0f), 0,0,0);
					holderComm.fullLineView.setLayoutParams(layoutParams);
				}
				// The highlight follows a position, not a brand, so it stays on the same index if
				// the list changes.
				if (position == selectedItemPosi) {
					holderComm.itemLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
				}else{
					holderComm.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}else {
				// 每组第一项显示字母头，其余项显示分隔线
				if (position == getPositionForSection(section)) {
					holderComm.letterView.setVisibility(View.VISIBLE);
					holderComm.letterView
							.setText(brand.getSortLetters());
					holderComm.lineView.setVisibility(View.GONE);
				} else {
					holderComm.letterView.setVisibility(View.GONE);
					holderComm.lineView.setVisibility(View.VISIBLE);
				}
			}

		// Title and image are set for every row of either type, after the header logic.
		holderComm.titleView.setText(CarNameUtil.getBrandName(list.get(position).getBrand()));
		ImageLoader.from(mContext).display(list.get(position).getUrl(), holderComm.brandImage);

		return view;

	}

	 /**
	  * Renders a Drawable at its intrinsic size into a new Bitmap. It keeps an alpha channel
	  * (ARGB_8888) unless the drawable reports itself opaque, and then uses the smaller RGB_565
	  * format.
	  */
	 public Bitmap drawable2Bitmap(Drawable drawable) {
	        // 取 drawable 的长宽
	        int w = drawable.getIntrinsicWidth();
	        int h = drawable.getIntrinsicHeight();
	 
	        // 取 drawable 的颜色格式
	        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
	                : Bitmap.Config.RGB_565;
	        // 建立对应 bitmap
	        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
	        // 建立对应 bitmap 的画布
	        Canvas canvas = new Canvas(bitmap);
	        drawable.setBounds(0, 0, w, h);
	        // 把 drawable 内容画到画布中
	        drawable.draw(canvas);
	        return bitmap;
	    }

	

	/**
	 * Only records the index; the list must be refreshed for the background to change, and -1, the
	 * initial value, matches no row.
	 */
	public void setSelectedItem(int posi) {
		this.selectedItemPosi = posi;
	}

	class ViewHolderComm {
		ImageView brandImage;
		View fullLineView;
		TextView titleView;
		TextView lineView;
		TextView letterView;
		LinearLayout itemLayout;
	}

	/**
	 * Throws if a sort string is empty. The letter is uppercased here, as in getPositionForSection.
	 */
	public int getSectionForPosition(int position) {
		// Returns a character code rather than a section index, and getView compares it with the
		// same kind of code.
		return (int) list.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Scans from the top, so the result is the first row whose uppercased first letter equals
		// section, or -1 when no row has it. Each call costs one pass over the list.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public String[] getABCFromData() {
		List<String> ABCLIST = new ArrayList<String>();
		// The leading "*" is always the first entry. A sort string is added only when it differs
		// from the last one added, so sorted letters A, A, B, C, C give *, A, B, C, and an empty
		// list gives just *.
		ABCLIST.add("*");
		for (int i = 0; i < getCount(); i++) {
			String s = list.get(i).getSortLetters();
			if (!ABCLIST.get(ABCLIST.size() - 1).equals(s)) {
				ABCLIST.add(s);
			}
		}
		String[] ABC = new String[ABCLIST.size()];
		for (int i = 0; i < ABCLIST.size(); i++) {
			ABC[i] = ABCLIST.get(i);
		}
		return ABC;
	}

	public int getPositionForName(String name) {
		// Compares with the raw brand field exactly, not with the display name from CarNameUtil,
		// and returns the first match or -1; a null name throws.
		for (int i = 0; i < getCount(); i++) {
			String brand = list.get(i).getBrand();
			if(name.equals(brand))
				return i;
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
