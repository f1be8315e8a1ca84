/*
 * Fills a product-change list in which each row shows a product image, a price and a name prefixed
 * by coloured tag badges. The name is built in two passes over the product's tags. The first pass
 * prepends each usable tag's text to the display name. The second pass finds that text in the
 * joined label and paints it with the tag's own background colour and white lettering. A tag is
 * used only when both its text and its colour are non-empty.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Maintenance;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择更换产品
 * 
 */
public class ChangProduteAdapter extends android.widget.BaseAdapter {

	private Context context;
	private List<Maintenance> list;
	private ImageLoader imgLoader;

	public ChangProduteAdapter(Context context) {
		this.context = context;
		list = new ArrayList<Maintenance>();
		imgLoader = ImageLoader.getInstance(context);
	}

	/**
	 * Replaces the list reference without copying or refreshing; a null argument leaves the
	 * current list in place.
	 */
	public void addList(List<Maintenance> l) {
		if (l != null) {
			list = l;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_change_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.changge_produte_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.change_price);
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.change_produte_pic);
			// Set once at inflation, and recycled rows keep it.
			holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Maintenance maintenance = list.get(position);
		imgLoader.displayImage(R.drawable.pic_fail, maintenance.getImage(),
				holder.pictureView);
		String label = maintenance.getDisplayName();

		List<MaintenanceTag> tagList = maintenance.getTags();
		if (tagList != null && !tagList.isEmpty()) {

			String spaceLable = "";
			for (int i = 0; i < tagList.size(); i++) {

				MaintenanceTag tag = tagList.get(i);

				String text = tag.getTag();
				String color = tag.getTagColor();
				if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {

					// Each badge is one space, the text, then two spaces, so tags "A" and "B"
					// before the name "Oil" give " A   B  Oil".
					spaceLable = spaceLable + " " + text + "  ";

				}

			}

			// If every tag was skipped, spaceLable stays empty and the label is just the display
			// name, set with no spans.
			label = spaceLable + label;
			SpannableStringBuilder style = new SpannableStringBuilder(label);

			for (int i = 0; i < tagList.size(); i++) {

				MaintenanceTag tag = tagList.get(i);

				String text = tag.getTag();
				String color = tag.getTagColor();
				if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {

					String addPrice = " " + text + " ";
					// The search for " text " returns the first match: in " A   B  Oil", " A "
					// spans 0 to 3 and " B " spans 4 to 7. Two tags with the same text both
					// resolve to that first match.
					int startIndex = label.indexOf(addPrice);
					// The end is exclusive, so the span covers the surrounding single spaces. The
					// tag colour goes through Color.parseColor, which throws
					// IllegalArgumentException for a string it cannot parse.
					int endIndex = startIndex + addPrice.length();

					// 设置背景颜色
					style.setSpan(new BackgroundColorSpan(Color
							.parseColor(color)), startIndex, endIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					style.setSpan(new ForegroundColorSpan(0xFFFFFFFF),
							startIndex, endIndex, 34);

				}

			}
			holder.nameText.setText(style);
		} else {
			holder.nameText.setText(maintenance.getDisplayName());
		}
		// Set on both branches so a recycled row never keeps an older price.
		holder.priceText.setText(maintenance.getPrice());

		return convertView;
	}

	static final class ViewHolder {
		TextView nameText;
		TextView priceText;
		ImageView pictureView;
	}

}
