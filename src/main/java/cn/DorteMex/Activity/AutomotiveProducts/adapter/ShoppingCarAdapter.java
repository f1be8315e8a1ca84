/*
 * Backs a shopping-cart list: setData loads the rows, initMap seeds a selection map keyed by list
 * position, and getView binds each row and wires its controls. Row state is held in two places
 * that are updated together by hand: the ShopingCart objects (isSelected, a quantity string) and
 * selectMap. Checkbox toggles, quantity changes, specification clicks and the long-press favorite
 * or delete dialog update that state and then report to the OnCartChangeListener, which must be
 * set before data is loaded. setIsOpen switches rows between display and edit layouts; notifyDate
 * redraws them.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopingCart;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 购物车商品列表适配器
 */
public class ShoppingCarAdapter extends BaseAdapter {

	private Context context;
	private FinalBitmap fb;
	/**
	 * Rows that getView and getCount read; it must be non-null, so setData has to run before the
	 * list is shown.
	 */
	private List<ShopingCart> shopingCartList;
	/**
	 * Receives the same items as shopingCartList and is what onListUpdated hands to the listener.
	 */
	private List<ShopingCart> mList;// 记录包括所有项的全部List

	/**
	 * Maps each row position to its checked state; getView unboxes the entry for its position, so
	 * every shown position needs an entry, for example from initMap.
	 */
	private Map<Integer, Boolean> selectMap;
	private Map<Integer, String> qualityMap;
	private Dialog dialog;
	/**
	 * Edit mode flag; when true, non-failed rows show layoutAfter instead of layoutBefore.
	 */
	private Boolean isOpen = false;
	private int nmucoun = 10;

	private OnCartChangeListener changer;
	private CharSequence cs;

	/**  购物车监听 */
	public interface OnCartChangeListener {
		void onSelectionChanged(Map<Integer, Boolean> map);
		void onQuantityChanged(int position, String num, Map<Integer, Boolean> selectMap);
		void onItemSelected(int position, boolean isSelected);
		void onItemDeleted(int position);
		// 更换规格的点击监听
		void onSpecificationClick(int i,ShopingCart shopingCart);
		// 更新listView的监听
		void onListUpdated(List<ShopingCart> list);
		// 【移入收藏】的点击监听
        void onMoveToCollect(int position);
	}

	public void setChanger(OnCartChangeListener changer) {
		this.changer = changer;
	}

	public ShoppingCarAdapter(Context context) {
		this.context = context;
		fb = FinalBitmap.create(context);
		selectMap = new HashMap<Integer, Boolean>();
		qualityMap = new HashMap<Integer, String>();
	}

	/**
	 * 设置数据源
	 * @param list
	 */
	public void setData(List<ShopingCart> list) {
		// A null list is ignored. Entries are appended, never replaced, so calling this twice
		// without clear() duplicates rows; clear() empties both shopingCartList and mList.
		// setChanger must be called first or the listener call throws.
		if (list != null) {
			if (shopingCartList == null) {
				shopingCartList = new ArrayList<ShopingCart>();
			}
			if (mList == null) {
				mList = new ArrayList<ShopingCart>();
			}
			shopingCartList.addAll(list);
			mList.addAll(list);
			changer.onListUpdated(mList);
		}
	}

	/**
	 * 初始化选择状态的map
	 * @param List
	 */
	public void initMap(List<ShopingCart> List) {
		selectMap.clear();
		for (int i = 0; i < List.size(); i++) {
			selectMap.put(i, List.get(i).isSelected());
		}
		changer.onSelectionChanged(selectMap);
	}

	/**
	 * 根据总Checkbox的选择改变map
	 * @param isP
	 */
	public void initMap(boolean isP) {
		selectMap.clear();
		for (int i = 0; i < getCount(); i++) {
			selectMap.put(i, isP);
			shopingCartList.get(i).setIsSelected(isP);
		}
		changer.onSelectionChanged(selectMap);
		changer.onItemSelected(-1,isP);
	}

	/**
	 * 初始化商品数量
	 */
	public void initQuality() {
		qualityMap.clear();
		for (int i = 0; i < getCount(); i++) {
			qualityMap.put(i, shopingCartList.get(i).getQuantity());
		}
	}

	/**
	 * 设置编辑状态
	 * @param isThat
	 */
	public void setIsOpen(Boolean isThat) {
		isOpen = isThat;
	}

	/**
	 * 通知adapter更新
	 */
	public void notifyDate() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shopingCartList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold = null;
		if (convertView == null) {
			hold = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopping_car_item, parent, false);
			hold.image = (ImageView) convertView
					.findViewById(R.id.shoping_car_img);
			hold.name = (TextView) convertView
					.findViewById(R.id.shoping_car_name);
			hold.price = (TextView) convertView
					.findViewById(R.id.shoping_car_price);
			hold.priceNum = (TextView) convertView
					.findViewById(R.id.shoping_car_price_num);
			hold.checkBox = (CheckBox) convertView
					.findViewById(R.id.ck_shopping_car);

			hold.layoutAfter = (RelativeLayout) convertView.findViewById(R.id.layout_after);
			hold.layoutBefore = (RelativeLayout) convertView.findViewById(R.id.layout_before);
			hold.itemLayout = (RelativeLayout) convertView.findViewById(R.id.car_item_layout);
			hold.checkLayout = (LinearLayout) convertView.findViewById(R.id.check_layout);

			hold.addButton = (Button) convertView.findViewById(R.id.shoping_car_num_add);
			hold.reduceButton = (Button) convertView.findViewById(R.id.shoping_car_num_reduce);
			hold.numText = (TextView) convertView.findViewById(R.id.shoping_car_num);
			hold.afterName = (TextView) convertView.findViewById(R.id.after_name);
			hold.loserEffectImage = (ImageView) convertView.findViewById(R.id.image_loser_effect);
			hold.activityLayout = (LinearLayout) convertView.findViewById(R.id.activity_la);
			hold.specLayout = (LinearLayout) convertView.findViewById(R.id.choose_guige);
			hold.serviceLayout = (LinearLayout) convertView.findViewById(R.id.ll_fuwu);
			hold.serviceText = (TextView) convertView.findViewById(R.id.tv_fuwu);
			hold.lineLayout = (LinearLayout) convertView.findViewById(R.id.ll_line);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.checkBox.setVisibility(View.VISIBLE);
		hold.loserEffectImage.setVisibility(View.GONE);
		// Clears the recycled image before FinalBitmap loads the new one.
		hold.image.setImageResource(0);

		hold.activityLayout.setVisibility(View.GONE); // 活动 限购
		hold.serviceLayout.setVisibility(View.GONE); // 定制服务
		hold.lineLayout.setVisibility(View.GONE); // 灰色分割线

		final ShopingCart item = shopingCartList.get(position);

		// 商品名称展示
		hold.name.setText(item.getName());
		// Joins non-empty specification values; only the first value can be followed by ';', and
		// only when the second value is non-empty. Examples: ["红色","XL"] gives "红色;XL", and
		// ["红色","","XL"] gives "红色XL".
		StringBuffer stringBuffer = new StringBuffer();
		//规格的处理
		if (item.getSpecification()!=null&&!item.getSpecification().isEmpty()){
			for (int i=0;i<item.getSpecification().size();i++){
				if (item.getSpecification().get(i)!=null && !"".equals(item.getSpecification().get(i)) && !TextUtils.isEmpty(item.getSpecification().get(i))){
					//判断第二个是有数据  那么在第一个后面加";"
					if (i<item.getSpecification().size()-1){
						if (i==0){
							if(!TextUtils.isEmpty(item.getSpecification().get(1))){
								stringBuffer.append((item.getSpecification().get(i))+";");
								continue;
							}
						}
					}
					stringBuffer.append(""+item.getSpecification().get(i));
				}
			}
		}
		// With no usable specification text, the item name is shown in its place.
		if (stringBuffer.toString()!= null && ! "".equals(stringBuffer.toString())){
			hold.afterName.setText(stringBuffer.toString());
		}else{
			hold.afterName.setText(item.getName());
		}

		// 根据是否失效进行展示
		if (!item.isFailure()) {
			hold.price.setText("¥" + item.getPrice());
			hold.price.setTextColor(context.getResources().getColor(R.color.car_price));
			hold.name.setTextColor(context.getResources().getColor(R.color.car_name));
		} else {
			hold.price.setText("对不起，宝贝已经失效了");
			hold.price.setTextColor(context.getResources().getColor(R.color.umeng_socialize_list_item_textcolor));
			hold.name.setTextColor(context.getResources().getColor(R.color.umeng_socialize_text_time));
		}

		//活动催生出的标签 展示
		if (item.getFlashSaleId()!=null
				&&!"null".equalsIgnoreCase(item.getFlashSaleId())
				&&!TextUtils.isEmpty(item.getFlashSaleId())) {
			hold.activityLayout.setVisibility(View.VISIBLE);
			hold.lineLayout.setVisibility(View.VISIBLE);
			// Tags are added on every bind, so old tags on a recycled row must be removed first.
			if(hold.activityLayout.getChildCount()>0){
				hold.activityLayout.removeAllViews();
			}

			// 公共样式
			LayoutParams params2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params2.setMargins(5, 2, 0, 2);


			// 创建标签
			TextView shengyuTextView = new TextView(context);
			shengyuTextView.setText(""+item.getActivityName());
			shengyuTextView.setBackgroundResource(R.drawable.huodongsp);
			shengyuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			shengyuTextView.setLayoutParams(params2);
			shengyuTextView.setTextColor(context.getResources().getColor(R.color.white));

			hold.activityLayout.addView(shengyuTextView);


			// 创建限购标签
			if(item.getPurchasingNum()!=null
					&&!"0".equals(item.getPurchasingNum())
					&&!TextUtils.isEmpty(item.getPurchasingNum())) {
				if (Integer.parseInt(item.getPurchasingNum())>0){
					TextView PruchasingNumView = new TextView(context);
					PruchasingNumView.setText("限购"+item.getPurchasingNum()+"件");
					PruchasingNumView.setBackgroundResource(R.drawable.huodong);
					PruchasingNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					PruchasingNumView.setLayoutParams(params2);
					PruchasingNumView.setTextColor(context.getResources().getColor(R.color.ensure));

					hold.activityLayout.addView(PruchasingNumView);
				}
			}
		}

		// 定制服务展示(车型 门店 服务项目)
		TextView textTips = new TextView(context);
		ShopingCart shopingCart = shopingCartList.get(position);





		// Builds the custom-service summary from whichever of service, shop and vehicle are
		// non-empty, each ending in "; ". A year of 0 becomes an empty string, so the vehicle part
		// then ends with "displacement  ; ".
		String texttmp ="";

		// 服务项目
		if (shopingCart.getServiceName()!=null && !shopingCart.getServiceName().equals("")) {
			texttmp = "服务：" + shopingCart.getServiceName() + "; ";
		}
		// 门店名称
		if (shopingCart.getInstallShopName()!=null && !shopingCart.getInstallShopName().equals("")) {
			texttmp  +="门店：" + shopingCart.getInstallShopName() + "; ";
		}
		// 车型名称 + 排量 + 年份
		if (shopingCart.getVehicleName()!=null && !shopingCart.getVehicleName().equals("")) {
			String year="";
			if(shopingCart.getYear()!=0){
				year = String.valueOf(shopingCart.getYear());
			}
			texttmp +="车型：" + shopingCart.getVehicleName() + " " + shopingCart.getDisplacement() + " " + year + "; ";
		}

		// Resets the divider again, so in the end it is visible only when the service text is
		// non-empty, whatever the flash-sale branch set above.
		hold.lineLayout.setVisibility(View.GONE);
		if (!texttmp.equals("")) {
			hold.serviceLayout.setVisibility(View.VISIBLE);
			hold.lineLayout.setVisibility(View.VISIBLE);
			hold.serviceText.setVisibility(View.VISIBLE);
			hold.serviceText.setText(texttmp);
			DebugLog.log("texttmp==" + texttmp);
		}

		// A non-empty summary marks a custom-service item; the spec, add and reduce handlers below
		// check it and show a toast instead of changing the item.
		final String finalTexttmp = texttmp;
		hold.specLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.log("finalTexttmp==" + finalTexttmp);
				if (finalTexttmp.equals("")) {
					changer.onSpecificationClick(position,item);
				} else {
					Toast.makeText(context, "此商品暂时不支持更换规格。", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 数量展示
		hold.priceNum.setText("X"+item.getQuantity());
		// Quantity is held as a string; the buttons below parse it, change it and write it back.
		hold.numText.setText(item.getQuantity());

		if (item.isFailure()) {
			hold.checkBox.setVisibility(View.GONE);
			hold.loserEffectImage.setVisibility(View.VISIBLE);
		}

		fb.display(hold.image, item.getImage());
		final ViewHolder finalHolder1 = hold;

		// Failed items never enter edit mode, so they cannot get quantity controls.
		if (isOpen && !item.isFailure()){
			hold.layoutAfter.setVisibility(View.VISIBLE);
			hold.layoutBefore.setVisibility(View.GONE);
		}else {
			hold.layoutAfter.setVisibility(View.GONE);
			hold.layoutBefore.setVisibility(View.VISIBLE);
		}

		// 增加商品数量监听
		final ViewHolder finalHold = hold;
		// Raising the quantity is capped at 199 and, for flash-sale items with a limit, at
		// purchasingNum. Example: with limit "3" and quantity 3 the count stays and the limit
		// toast shows; at 199 the listener still gets the unchanged 199 before the cap toast.
		hold.addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DebugLog.log("finalTexttmp==" + finalTexttmp);
				if (finalTexttmp.equals("")) {
				
					int Num = Integer.parseInt(item.getQuantity());
					if (Num < 199) {
						
						if (item.getFlashSaleId() != null
								&& !"null".equalsIgnoreCase(item
										.getFlashSaleId())
								&& !TextUtils.isEmpty(item.getFlashSaleId())
								&& item.getPurchasingNum() != null
								&& !"0".equals(item.getPurchasingNum())
								&& !TextUtils.isEmpty(item.getPurchasingNum())) {
							// Only here does the sale limit apply; items outside a sale go to the
							// plain increment below.
							if (Num < Integer.parseInt(item.getPurchasingNum())) {
								Num++;
								item.setQuantity("" + Num);
								finalHolder1.numText.setText("" + Num);
								finalHold.priceNum.setText("X"+item.getQuantity());
								changer.onQuantityChanged(
										position, "" + Num,selectMap);
							} else {
								if (Integer.parseInt(item
										.getPurchasingNum()) > 0) {
									Toast.makeText(
											context,
											"该活动商品限购"
													+ item.getPurchasingNum()
													+ "件", Toast.LENGTH_SHORT)
											.show();
								}
							}
						} else {
							Num++;
							item.setQuantity("" + Num);
							finalHolder1.numText.setText("" + Num);
							finalHold.priceNum.setText("X"+item.getQuantity());
							changer.onQuantityChanged(position,
									"" + Num,selectMap);
						}
              
					}else {
						changer.onQuantityChanged(position, "" + Num,selectMap);
						Toast.makeText(context, "单件商品不可超过199件",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "此商品暂时不支持更换规格。", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		});

		// Lowering stops at 1; at 1 the listener still receives "1" and a toast asks for at least
		// one item.
		hold.reduceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DebugLog.log("finalTexttmp==" + finalTexttmp);
				if (finalTexttmp.equals("")) {
				
					int Num = Integer.parseInt(item.getQuantity());
					if (Num > 1) {
						Num--;
						item.setQuantity("" + Num);
						finalHolder1.numText.setText("" + Num);
						finalHold.priceNum.setText("X"+item.getQuantity());
						changer.onQuantityChanged(position,
								"" + Num, selectMap);
					} else {
						changer.onQuantityChanged(position, "" + Num,selectMap);
						Toast.makeText(context, "亲，至少购买一件吧",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "此商品暂时不支持更换规格。", Toast.LENGTH_SHORT)
							.show();
				}
				
			
			}
		});

		// Long press opens the move-to-favorites or delete dialog for this position.
		hold.itemLayout.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				showDialog(position);
				// Returning true consumes the long press so the click listener does not also run.
				return true;
			}
		});

		// 监听商品跳转
		hold.itemLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the product detail only outside edit mode and for items that have not
				// failed, passing the item's ids, image, activity id and current quantity.
				if (!isOpen && !item.isFailure()) {
					Intent intent = new Intent(context,
							AutomotiveProductsDetialUI.class);
					intent.putExtra("ProductID", item.getPid());
					intent.putExtra("img", item.getImage());
					intent.putExtra("type", "5");
					intent.putExtra("VariantID", item.getVid());
					intent.putExtra("activityId", item.getFlashSaleId());
					intent.putExtra("buyNum", item.getQuantity());
					context.startActivity(intent);
				}
			}
		});

		// 监听choose是否被选中
		hold.checkLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectMap.get(position)) {
					selectMap.put(position, false);
					setSelectMap(selectMap);
					item.setIsSelected(false);
					shopingCartList.set(position, item);
				} else {
					selectMap.put(position, true);
					setSelectMap(selectMap);
					item.setIsSelected(true);
					shopingCartList.set(position, item);
				}
				changer.onSelectionChanged(selectMap);
				changer.onItemSelected(position, item.isSelected());
				finalHolder1.checkBox
						.setChecked(selectMap.get(position) ? true : false);
			}
		});

		/**
		 * 监听choose是否被选中
		 */
		hold.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectMap.get(position)) {
					selectMap.put(position, false);
					setSelectMap(selectMap);
					item.setIsSelected(false);
					shopingCartList.set(position, item);
				} else {
					selectMap.put(position, true);
					setSelectMap(selectMap);
					item.setIsSelected(true);
					shopingCartList.set(position, item);
				}
				changer.onSelectionChanged(selectMap);
				changer.onItemSelected(position, item.isSelected());
				finalHolder1.checkBox
						.setChecked(selectMap.get(position) ? true : false);
			}
		});


		// 设置默认选择框状态
		hold.checkBox
				.setChecked(selectMap.get(position) == true ? true : false);

		return convertView;

	}

	/**
	 * Any earlier dialog is dismissed first so only one is open and the field always refers to the
	 * current one.
	 */
	private void showDialog(final int position) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// 弹出对话框  选择移入收藏或删除
		dialog = new Dialog(context, R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(R.layout.car_dialog);
		// 移入收藏点击监听
		((Button) dialog.findViewById(R.id.move_to_collect)).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						changer.onMoveToCollect(position);
					}
				}
		);
		// 删除点击监听
		((Button) dialog.findViewById(R.id.move_to_delete)).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Delete drops this position's selection entry and leaves shopingCartList
						// as it is; the listener gets the position and then the updated map.
						selectMap.remove(position);
						changer.onItemDeleted(position);
						changer.onSelectionChanged(selectMap);
					}
				}
		);

		if (dialog != null && !dialog.isShowing())
			dialog.show();

	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		TextView name;
		ImageView image;
		TextView price;
		TextView priceNum;
		public CheckBox checkBox;
		ImageView loserEffectImage;
		RelativeLayout layoutBefore, layoutAfter, itemLayout;
		LinearLayout checkLayout;
		Button addButton, reduceButton, actionButton;
		TextView numText, afterName;
		LinearLayout activityLayout,specLayout, serviceLayout, lineLayout;
		TextView serviceText;
		RelativeLayout extraLayout;

	}

	public Map<Integer, Boolean> getSelectMap() {
		return selectMap;
	}

	/**
	 * Replaces the map that getView and the click handlers read from then on.
	 */
	public void setSelectMap(Map<Integer, Boolean> selectMap) {
		this.selectMap = selectMap;
	}

	/**
	 * Empties both lists and redraws; selectMap is not touched here.
	 */
	public void clear() {
		shopingCartList.clear();
		mList.clear();
		notifyDataSetChanged();
	}


}
