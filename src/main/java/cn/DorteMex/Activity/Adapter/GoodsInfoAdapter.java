/*
 * Supplies order-item rows for a list, binding each GoodsInfo to the product_info layout through a
 * reusable view holder. Items arrive through addItemData, which also records the province that
 * decides which price each row shows. setOrderType, getIsCarPin and getIsService are plain setters
 * that change how later getView calls lay out the count, the car/service/shop block and the
 * service line, so they take effect on the next bind or refresh. getView fills the image, title,
 * count, optional tag image, divider, car description, service, shop and price. getDoubleString,
 * getTextUtil and decimalTwo turn the raw string fields into numbers and display text.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends android.widget.BaseAdapter {
private Context context;
/**
 * When true, the service line adds its unit price and the order count after the service name.
 */
private boolean IsService;
private List<GoodsInfo> list;
private String OrderType;
private GlideImageLoader  imgLoader;

/**
 * Shows or hides the whole car/service/shop block on every row.
 */
private boolean IsCarPin = false;
/**
 * Holds one province for the whole list and is overwritten by each addItemData call; it decides
 * whether Beijing prices are shown.
 */
private String province;
private LayoutInflater inflater;
public void getIsCarPin(boolean IsCarPin){
	this.IsCarPin = IsCarPin;

}
public void getIsService(boolean IsService){
	this.IsService = IsService;
	
}

public GoodsInfoAdapter(Context _mContex) {
	super();
	this.context = _mContex;
	imgLoader = GlideImageLoader.withContext(context);
	list = new ArrayList<GoodsInfo>(0);
	inflater = LayoutInflater.from(context);
}

/**
 * Replaces the item at position in place and returns the adapter's own list rather than a copy. An
 * index outside the list throws IndexOutOfBoundsException, and no refresh is triggered.
 */
public List<GoodsInfo> setGoodsInfo(int position,GoodsInfo goodsinfo){
   list.set(position, goodsinfo);
   return list;
}
/**
 * Stores province even when it is null, but a null item list returns first, so the old province
 * stays. The list is not refreshed here.
 */
public void addItemData(List<GoodsInfo> GoodsInfoList,String province) {
	if (GoodsInfoList == null)
		return;
	if (list == null)
		list = new ArrayList<GoodsInfo>(0);
	this.province = province;
	list.addAll(GoodsInfoList);
}

public void clear() {
		list.clear();
		notifyDataSetChanged();
}

@Override
public int getCount() {
	return list.size();
}

@Override
public Object getItem(int position) {
	return list.get(position);
}

/**
 * Returns the live backing list, so changes made through it show on the next refresh.
 */
public List<GoodsInfo> getList() {
    return this.list;
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	GoodsViewHolder goodsViewHolder;
	if (convertView == null) {
		goodsViewHolder = new GoodsViewHolder();
		convertView = inflater.inflate(R.layout.product_info, parent, false);
		goodsViewHolder.titleText = (TextView) convertView
				.findViewById(R.id.tv_produce_title);
		goodsViewHolder.picImage = (ImageView) convertView
				.findViewById(R.id.order_pic);
		goodsViewHolder.realDealTagImage = (ImageView) convertView.findViewById(R.id.order_realDealTagUrl);
		goodsViewHolder.numText2 = (TextView) convertView
				.findViewById(R.id.tv_produce_num2);
		goodsViewHolder.numText = (TextView) convertView
				.findViewById(R.id.tv_prduce_num);
		goodsViewHolder.priceText = (TextView) convertView
				.findViewById(R.id.tv_priduce_price1);
		goodsViewHolder.numLayout = (LinearLayout) convertView
				.findViewById(R.id.rl_produce_nums);
		goodsViewHolder.divider = convertView
				.findViewById(R.id.item_mycar_line1);

		goodsViewHolder.carServiceShopLayout = (LinearLayout) convertView
				.findViewById(R.id.Car_Seriver_Shop);

		goodsViewHolder.carWrap = (RelativeLayout) convertView
				.findViewById(R.id.product_wraptextCarp);
		goodsViewHolder.carText = (TextView) convertView
				.findViewById(R.id.product_textCar);

		goodsViewHolder.serviceWrap = (RelativeLayout) convertView
				.findViewById(R.id.product_wraptextseriver);
		goodsViewHolder.serviceText = (TextView) convertView
				.findViewById(R.id.product_textseriver);

		goodsViewHolder.shopWrap = (RelativeLayout) convertView
				.findViewById(R.id.product_wraptextshopp);
		goodsViewHolder.shopText = (TextView) convertView
				.findViewById(R.id.product_textshop);
		convertView.setTag(goodsViewHolder);
	} else {
		goodsViewHolder = (GoodsViewHolder) convertView.getTag();
	}

	GoodsInfo goodsinfo = list.get(position);

	imgLoader.loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail,
					goodsinfo.getProduteImg(), goodsViewHolder.picImage);
	goodsViewHolder.titleText.setText(goodsinfo.getOrderTitle());
    // For the Tires order type, the count goes to the second count view as the raw value with no x
    // prefix. Otherwise it is shown as x followed by the count, and the quantity stepper is
    // hidden.
    if (TextUtils.equals("Tires",OrderType)) {
		goodsViewHolder.numText.setVisibility(View.GONE);
		goodsViewHolder.numText2.setText(goodsinfo.getOrderNum());
	} else {
		goodsViewHolder.numText.setVisibility(View.VISIBLE);
		goodsViewHolder.numText.setText(new StringBuilder("x").append(goodsinfo.getOrderNum()).toString());
		goodsViewHolder.numLayout.setVisibility(View.GONE);
	}
	// findViewById returns null when the inflated layout has no view with that id, so the tag
	// image is handled only when it was found.
	if (goodsViewHolder.realDealTagImage!=null){
		if (!TextUtil.isBlankText(goodsinfo.getRealDealTagUrl())) {
			imgLoader.loadSimple(goodsinfo.getRealDealTagUrl(),goodsViewHolder.realDealTagImage);
			goodsViewHolder.realDealTagImage.setVisibility(View.VISIBLE);
		}else {
			goodsViewHolder.realDealTagImage.setVisibility(View.GONE);
		}
	}
	
	if (position == list.size() - 1) {
		goodsViewHolder.divider.setVisibility(View.GONE);
	} else {
		goodsViewHolder.divider.setVisibility(View.VISIBLE);
	}
	
	if (IsCarPin) {
		goodsViewHolder.carServiceShopLayout.setVisibility( View.VISIBLE);
	} else {
		goodsViewHolder.carServiceShopLayout.setVisibility( View.GONE);
	}


	if (goodsinfo.getmPriviRaDetailModel() != null) {
		// A model year of 0 counts as absent. The description joins vehicle, displacement and year
		// with no separators, then a space and the trim name: vehicle X, displacement 1.6L, year 0
		// and an empty trim give X1.6L plus a space, which trims to X1.6L.
		String nian =null ;
		if ("0".equals(getTextUtil(goodsinfo.getmPriviRaDetailModel().getNian()))) {
			nian = null;
		}else {
			nian = getTextUtil(goodsinfo.getmPriviRaDetailModel().getNian());
		}
		String liyang =goodsinfo.getmPriviRaDetailModel().getLiYangName();
		String carDescription = getTextUtil((goodsinfo.getmPriviRaDetailModel().getVehicleName())) + getTextUtil(goodsinfo
                .getmPriviRaDetailModel().getPaiLiang()) + getTextUtil(nian) + " " + getTextUtil(liyang);
		// The appended space makes the string non-empty every time, so only the trimmed check can
		// hide the row when all parts are empty.
		if (carDescription!=null && carDescription.length()>0
				&& !"".equals(carDescription.trim())) {
			goodsViewHolder.carText.setText(new StringBuilder("").append(carDescription.trim()).toString());
			goodsViewHolder.carWrap.setVisibility(View.VISIBLE);
		}else {
			goodsViewHolder.carWrap.setVisibility(View.GONE);
		}
			
	}else {
		goodsViewHolder.carWrap.setVisibility( View.GONE);
	}
	
	if (goodsinfo.getmTrieServices() != null) {
		if (goodsinfo.getmTrieServices().getSeriverNmae()!=null
		&& !"".equals(goodsinfo.getmTrieServices().getSeriverNmae())
				&& !"null".equals(goodsinfo.getmTrieServices().getSeriverNmae())) {
			// An unparsable service price is reported and stays 0, so it shows as 0.00. With
			// IsService set, service Fitting at price 30 and count 2 shows Fitting, three spaces,
			// the RMB string, 30.00, then x2.
			double seriverprice = 0d;
			if (!TextUtils.isEmpty(goodsinfo.getmTrieServices().getSeriverPrice())
					&& !TextUtils.equals("null", goodsinfo.getmTrieServices().getSeriverPrice())) {
				try {
					seriverprice=Double.valueOf(goodsinfo.getmTrieServices().getSeriverPrice());
				} catch (Exception e) {
					DTReportAPI.reportError(e,null);
				}
			}
			if (IsService) {
				goodsViewHolder.serviceText.setText(goodsinfo.getmTrieServices().getSeriverNmae()
						+ "   "+ context.getString(cn.dortemex.kf.R.string.RMB)+decimalTwo(""+seriverprice) +" x"+ goodsinfo.getOrderNum()
						);
			}else {
				goodsViewHolder.serviceText.setText(goodsinfo.getmTrieServices().getSeriverNmae());
			}
			
			goodsViewHolder.serviceWrap.setVisibility(View.VISIBLE);
		}else {
			goodsViewHolder.serviceWrap.setVisibility(View.GONE);
		}
		
	}else {
		goodsViewHolder.serviceWrap.setVisibility(View.GONE);
	}
	
	if (goodsinfo.getMshop() != null) {
		if (goodsinfo.getMshop().getShopName()!=null
				&& !"".equals(goodsinfo.getMshop().getShopName())
				&& !"null".equals(goodsinfo.getMshop().getShopName())) {
			goodsViewHolder.shopText.setText( goodsinfo.getMshop().getShopName());
			goodsViewHolder.shopWrap.setVisibility(View.VISIBLE);
		}else {
			goodsViewHolder.shopWrap.setVisibility(View.GONE);
		}
		
	}else {
		goodsViewHolder.shopWrap.setVisibility(View.GONE);
	}

	String price = goodsinfo.getOrderPrice();
	String Beijingprice =goodsinfo.getBeiJingPrice();

    // An order price that MyCenterUtil.isEmptyString reports as empty leaves the price text blank.
    if (!MyCenterUtil.isEmptyString(price)) {
		// The Beijing price is used only when the province text contains the Beijing string and
		// that price is above zero. A Beijing price that is empty or does not parse counts as
		// zero.
		if (!TextUtils.isEmpty(province) && province.contains(context.getString(R.string.beijing)) && getDoubleString(Beijingprice) > 0) {
				// If formatting fails, the error is reported and the raw Beijing price text is
				// shown after the RMB string.
				try {
					goodsViewHolder.priceText.setText(context.getString(cn.dortemex.kf.R.string.RMB) + decimalTwo(Beijingprice));
				} catch (Exception e) {
					DTReportAPI.reportError(e,null);
					goodsViewHolder.priceText.setText(context.getString(cn.dortemex.kf.R.string.RMB) + Beijingprice);
				}
				goodsViewHolder.priceText.setPaintFlags(goodsViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				goodsViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
		} else if (getDoubleString(price) > 0) {
			AppendTextUtil.appendAndSet(new StringBuilder().append(context.getString(cn.dortemex.kf.R.string.RMB)), decimalTwo(price),goodsViewHolder.priceText);
			goodsViewHolder.priceText.setPaintFlags(goodsViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //取消中划线
			goodsViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
		} else {
			// A zero, negative or unparsable order price falls back to the marketing price, struck
			// through in gray. Price 0 with marketing price 199 shows 199.00, and a missing or
			// unparsable marketing price shows 0.00.
			AppendTextUtil.appendAndSet(new StringBuilder().append(context.getString(cn.dortemex.kf.R.string.RMB)), decimalTwo("" + getDoubleString(goodsinfo.getMarketingprice())),goodsViewHolder.priceText);
			goodsViewHolder.priceText.setPaintFlags(goodsViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			goodsViewHolder.priceText.setTextColor(Color.parseColor("#999999"));
		}
	} else {
		goodsViewHolder.priceText.setText("");
	}

	return convertView;
}

/**
 * Text that MyCenterUtil.isEmptyString reports as empty gives 0.0. Any parse error is reported
 * through DTReportAPI and also gives 0.0, so callers get no exception.
 */
public Double getDoubleString(String estimatedamount) {

	try {
		if (MyCenterUtil.isEmptyString(estimatedamount)) {
			return 0.0;
		} else {
			return Double.parseDouble(estimatedamount);
		}

	} catch (Exception e) {
		DTReportAPI.reportError(e,null);
		return 0.0;
	}
}
/**
 * Maps text that MyCenterUtil.isEmptyString reports as empty to an empty string, so concatenation
 * adds nothing for it.
 */
public String getTextUtil(String text){
	if (!MyCenterUtil.isEmptyString(text)) {
		return text;
	}else {
		return "";
	}
}
/**
 * Uses String.format under the default locale, so the decimal separator follows that locale. 30
 * becomes 30.00, null gives 0.00, and text that is not a number throws NumberFormatException.
 */
private String decimalTwo(String amount) {
	if (amount!=null) {
		return String.format("%.2f", Double.valueOf(amount));
	}
	return "0.00";
}
/**
 * Caches a row's child views; it is stored as the view tag when the row is first inflated.
 */
public class GoodsViewHolder {
	public TextView titleText;
	public ImageView picImage;
	public ImageView realDealTagImage;
	public TextView numText2;
	public TextView numText;
	public TextView priceText;
	public LinearLayout numLayout;
	public View divider;
	public Button button1;
	public Button button2;
	public LinearLayout carServiceShopLayout;

	
	public RelativeLayout carWrap;
	public RelativeLayout serviceWrap;
	public RelativeLayout shopWrap;
	
	public TextView carText;
	public TextView serviceText;
	public TextView shopText;
}

/**
 * Compared against Tires in getView; it affects rows bound after it is set.
 */
public void setOrderType(String OrderType){
	this.OrderType = OrderType;
}
}
