/*
 * Shows the user's shopping cart and handles every change made to it, keeping the local row list
 * in step with the server through one network task per action. doGetData fills `list` with all
 * cart rows, and the adapter's callbacks keep `mlist` (the selected, non-failed rows), `price` and
 * the checkout button up to date. A bottom dialog edits one row's quantity and specification on a
 * working copy, `guiGeCart`, which is written back to `list` only when the user confirms. Below
 * the cart, a horizontal strip of suggested goods can add items and is moved between the scroll
 * content and a fixed bottom area depending on list height. `isOpen` switches between checkout
 * mode and edit mode (delete or move to favourites), and `isOn` records whether the strip is
 * expanded.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.StandardAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.Adapter.ChouDanAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.Adapter.ShoppingCarAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopingCart;
import cn.DorteMex.Activity.AutomotiveProducts.View.MyHorizontalScrollView;
import cn.DorteMex.Activity.AutomotiveProducts.View.MyScrollView;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.Entity.FaouriteGood;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.Specifications;
import cn.DorteMex.domain.SpecificationsItem;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PriceFormatUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.DebugLog;
import cn.DorteMex.view.dialog.ChepinBottomDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;

/**
 * Implements GetDataInterface so that StandardAdapter, the specification list in the bottom
 * dialog, calls back into dataCallBack, getData and Refresh here; DialogCallback supplies Close
 * when that dialog shuts.
 */
public class ShopingCartUI extends BaseActivity implements GetDataInterface,
		ChepinBottomDialog.DialogCallback {

	private MListView mListView;
	private ShoppingCarAdapter carAdapter;
	private CheckBox selectAll;
	private Button go, loseGood;
	/**
	 * Edit mode flag: when true the go button deletes the selected rows and move_la is shown; when
	 * false it checks out.
	 */
	private Boolean isOpen = false;
	private TextView price_tishi1, price_tishi2, price_tishi3;
	/**
	 * Mirrors the select-all checkbox; getmList recomputes it from the selection after each
	 * change.
	 */
	private boolean isAll = true;
	private StandardAdapter Specifications_Adapter;

	private LinearLayout carView, bottomView, horView,move_la;

	private LinearLayout mGallery;
	private List<FaouriteGood> goodList;
	private LinearLayout lunbo_la;
	private ImageView arrow;
	private RelativeLayout click_arrowla;
	private LinearLayout suishou;
	private LinearLayout md_layout;
	int MeasuredWidev;
	MyHorizontalScrollView myHorizontalScrollView;
	private ChouDanAdapter chouDanAdapter;
	private MyScrollView MyScrollView;
	private int scrollHeight;
	private View chouDanView;
	private int chouDanHeight;
	private RelativeLayout loseEffect;
	/**
	 * isFirstIn and isNeedMove together decide whether checkViewLocation scrolls to the bottom;
	 * arrowClick sets both, and every later branch clears isNeedMove so each arrow click scrolls
	 * at most once.
	 */
	private boolean isFirstIn;
	private boolean isNeedMove;
	/**
	 * Free-shipping threshold in yuan, read from the cart reply with 59 as the default when the
	 * key is absent; setPriceText compares the selected total against it.
	 */
	private int mailPrice;
	/**
	 * True while the suggestion strip is expanded; loaded from the server's OnOff value and
	 * uploaded again after each arrow click.
	 */
	private boolean isOn = true;
	private boolean isItem = true;
	/**
	 * Every cart row as returned by the server and then edited locally; positions reported by the
	 * adapter index into this list.
	 */
	private List<ShopingCart> list;
	/**
	 * Selected rows that have not failed. It is first assigned in onListUpdated, and getmList
	 * later clears and refills that same object in place, so onListUpdated must run before the
	 * other callbacks use it.
	 */
	private List<ShopingCart> mlist;
	private Dialog dialog, tishiDialog;
	private LinearLayout remarkLayout, services_layout;
	private ChepinBottomDialog mChepinBottomDialog;
	private TextView numText, price_text, select_text;
	private RelativeLayout reduction, add;
	private List<Specifications> Specifications_Lists;
	private View guige_layout, biaoqian_layout;
	private ListView guige_list_layout;
	/**
	 * Working copy of the row being edited in the bottom dialog; null when no dialog is open,
	 * which the network reply in getData checks before writing to it.
	 */
	private ShopingCart guiGeCart;
	private boolean has_guige = false;
	/**
	 * Last computed total of the selected rows as a two-decimal string; "0.00" means nothing is
	 * selected, and the go button refuses to act then.
	 */
	private String price;
	private int guiGePosition;// 规格信息的产品在列表中的位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shoping_car_layout);
		super.onCreate(savedInstanceState);
		// initView must run before both requests, because their callbacks use carAdapter,
		// chouDanAdapter and mGallery, which are created there.
		initView();
		initHead();
		doGetData();
		getChopuDan();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key event; it sets the same result code 102 as the header back button and
		// saves the summed quantity of all rows under "shopcar".
		this.setResult(102, new Intent());
		if (list != null && !list.isEmpty()) {
			PreferenceUtil.putInt(this, "shopcar", getCarCout(list),
					"tuhu_table");
		}
		return super.onKeyDown(keyCode, event);
	}
	private int getCarCout(List<ShopingCart> list) {
		// 计算 购物车的 数量
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			// Sums quantities parsed from strings, e.g. rows with "2" and "3" give 5; a
			// non-numeric quantity throws NumberFormatException.
			count += Integer.parseInt(list.get(i).getQuantity());
		}
		return count;
	}

	/**
	 * 查询购物车购物单
	 */
	private void getChopuDan() {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		task.request(params, "/User/SelectTogetherZone");
		task.setShowLoading(true);
		task.setListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				if (result != null && result.isSuccess()) {
					// On success the strip's adapter gets the new goods, one dot is added per
					// three goods, and each good's view is inflated directly into mGallery, so the
					// horizontal scroll view holds every item at once instead of recycling rows.
					goodList = (List<FaouriteGood>) result.getList(
							"TogetherZone", new FaouriteGood());
					chouDanAdapter.setData(goodList);
					addLunBo(goodList);
					mGallery.removeAllViews();
					for (int i = 0; i < goodList.size(); i++) {
						View view = chouDanAdapter.getView(i, null, mGallery);
						mGallery.addView(view);
					}
				}
			}
		});
		task.execute();
	}

	/**
	 * 添加轮播图标
	 */
	private void addLunBo(List<FaouriteGood> goodList) {
		// The off-state bitmap is decoded only for its size; the margin params set afterwards
		// replace that first layout.
		Bitmap bmOff = BitmapFactory.decodeResource(getResources(),
				R.drawable.lunbo_off);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 2, 5, 2);
		// Dots are appended to lunbo_la without clearing it first; lunbo_la is only filled here.
		int count = getLunBoCount(goodList.size());
		for (int i = 0; i < count; i++) {

			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(bmOff
					.getWidth(), bmOff.getHeight()));
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.lunbo_on);
			} else {
				imageView.setBackgroundResource(R.drawable.lunbo_off);
			}
			imageView.setLayoutParams(params);
			lunbo_la.addView(imageView);
		}
	}

	/**
	 * 计算 轮播个数
	 */
	private int getLunBoCount(int size) {
		DebugLog.d("count_____00000_________" + size % 3);
		// Ceiling of size / 3: 6 goods give 2 dots, 7 give 2 + 1 = 3, and 0 gives 0.
		int count = size / 3;
		if (size % 3 > 0) {
			count += 1;
		}
		return count;
	}

	private void doGetData() {
		// 网络请求 获取购物车信息
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		// Without a stored user id no request is made and the screen keeps its initial hidden
		// footer.
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("userID", userid);
			task.request(params, "/Cart/SelectCartDetailsNew");
			task.setShowLoading(true);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {
						mailPrice = result.getInt("IsPackageMail", 59);
						// Any OnOff value other than 0 leaves the strip expanded.
						if (result.getInt("OnOff") == 0) {
							isOn = false;
						} else {
							isOn = true;
						}
						list = result.getList("MyCart", new ShopingCart());
						if (list != null && list.size() > 0) {
							// The order matters: the adapter must be set on mListView before
							// checkViewLocation, because getTotalHeightofListView returns 0 for a
							// list with no adapter, which would always put the strip at the
							// bottom.
							findViewById(R.id.cart_footview).setVisibility(
									View.VISIBLE);
							carAdapter.setData(list);
							checkLose(list);
							carAdapter.initMap(list);
							mListView.setAdapter(carAdapter);
							checkViewLocation();
							top_right_layout.setEnabled(true);
							top_right_center_text.setVisibility(View.VISIBLE);
							doShopPingcartLog(list);// 上传log 购物车信息
						} else {
							// Empty cart: shows the empty view, hides the scroll content, the
							// strip and the footer, and disables the edit button so edit mode
							// cannot be entered.
							findViewById(R.id.shopingcart_empty).setVisibility(
									View.VISIBLE);
							findViewById(R.id.car_scroll).setVisibility(
									View.GONE);
							chouDanView.setVisibility(View.GONE);
							findViewById(R.id.shopingcart_full).setVisibility(
									View.GONE);
							findViewById(R.id.cart_footview).setVisibility(
									View.INVISIBLE);
							top_right_layout.setEnabled(false);
							top_right_center_text.setVisibility(View.GONE);
						}

					}
				}
			});
			task.execute();
		}
	}

	// 下架时 剩余商品位置的效果
	private void checkOffLocation() {

		if (carView.getChildCount() > 1) {
			// chouDanView must be detached from its current parent (slot 1 of carView or
			// bottomView) before it is added again, because Android's addView throws if the view
			// already has a parent.
			carView.removeViewAt(1);

		}

		scrollHeight = MyScrollView.getInnerMeasuredHeight();
		chouDanView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		chouDanHeight = chouDanView.getMeasuredHeight();

		// Sum of every row's measured height, used as the list's full content height.
		int listViewHeight = getTotalHeightofListView(mListView);

		// 获取屏幕高度
		int screenHeight = ScreenUtil.getScreenHeight(this);

		// 真实 底部高度
		int otherHeight = DensityUtil.dip2px(this, 150);

		if (bottomView.getChildCount() > 0) {
			bottomView.removeAllViews();
		}

		// Short list pins the strip to bottomView; a long one appends it after the list inside the
		// scroll content. Example: 1920px screen, density 3, 150dp = 450px; a 1200px list is under
		// 1470px, so the strip goes to the bottom.
		if (listViewHeight < (screenHeight - otherHeight)) {
			bottomView.addView(chouDanView);

		} else {
			carView.addView(chouDanView);

		}

		suishou.setVisibility(View.VISIBLE);
		if (isOn) {
			arrow.setImageResource(R.drawable.uparrow);
			horView.setVisibility(View.VISIBLE);
		} else {
			arrow.setImageResource(R.drawable.downarrow);
			horView.setVisibility(View.GONE);
		}
	}

	// 根据 情况 设置 猜你喜欢的位置
	private void checkViewLocation() {
		// With no rows the strip is only hidden; it is not removed from its parent.
		if (list.isEmpty()) {
			chouDanView.setVisibility(View.GONE);
		} else {
			if (!isOn) {
				checkOffLocation();
			} else {
				// The expanded case: refreshes rows, then repositions the strip with 350dp
				// reserved. Example: 1920px screen at density 3 leaves 1920 − 1050 = 870px, so a
				// 900px list puts the strip after the list in the scroll content.
				carAdapter.notifyDataSetChanged();
				chouDanView.setVisibility(View.VISIBLE);
				if (carView.getChildCount() > 1) {
					carView.removeViewAt(1);
				}
				scrollHeight = MyScrollView.getInnerMeasuredHeight();
				DebugLog.i("__________scrollHeight________" + scrollHeight);
				chouDanView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				chouDanHeight = chouDanView.getMeasuredHeight();
				DebugLog.i("__________chouDanHeight________" + scrollHeight);

				int listViewHeight = getTotalHeightofListView(mListView);

				// 获取屏幕高度
				int screenHeight = ScreenUtil.getScreenHeight(this);
				// 真实 底部高度
				int otherHeight = DensityUtil.dip2px(this, 350);

				if (bottomView.getChildCount() > 0) {
					bottomView.removeAllViews();
				}
				DebugLog.d("------------(screenHeight-otherHeight)---------" + (screenHeight-otherHeight));
				DebugLog.d("------------listViewHeight---------" + listViewHeight);
				if (listViewHeight < (screenHeight - otherHeight)) {
					bottomView.addView(chouDanView);
					DebugLog.d("------------listViewHeight<<<<<(screenHeight-otherHeight)---------");
				} else {
					carView.addView(chouDanView);
					DebugLog.d("------------listViewHeight>>>>(screenHeight-otherHeight)---------");
				}
				DebugLog.d("------------carView.getChildCount()---------" + carView.getChildCount());

				suishou.setVisibility(View.VISIBLE);
				if (isOn) {
					arrow.setImageResource(R.drawable.uparrow);
					horView.setVisibility(View.VISIBLE);
					// The first call after loading only sets isFirstIn. Later calls scroll to the
					// bottom after 100ms only if arrowClick asked for it and the strip landed in
					// carView, where it may be below the visible area.
					if (isFirstIn) {
						if (carView.getChildCount() > 1) {
							if (isNeedMove) {
								getThread(100);
								isNeedMove = false;
							} else {
								isNeedMove = false;
							}
						} else {
							isNeedMove = false;
						}
					} else {
						isFirstIn = true;
					}
				} else {
					arrow.setImageResource(R.drawable.downarrow);
					horView.setVisibility(View.GONE);
				}
				DebugLog.d("carView.getChildCount()-----------"+ carView.getChildCount());
			}
		}
	}

	// 购物车 预览
	private void doShopPingcartLog(List<ShopingCart> mylist) {
		// Reports every row, selected or not, as "pid|vid" with its price, plus TotalPrice
		// computed over the whole list; PreviousClassName comes from BaseActivity.
		JSONArray data1 = new JSONArray();
		for (int i = 0; i < mylist.size(); i++) {
			ShopingCart item = mylist.get(i);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("Pid", item.getPid() + "|" + item.getVid());
			jsonObject.put("Price", item.getPrice());
			data1.add(jsonObject);
		}
		JSONObject param = new JSONObject();
		param.put("Data1", data1);
		param.put("TotalPrice", getAllPrice(mylist));
		String datastr = JSON.toJSONString(param);
		TuHuLog.getInstance().log(this, PreviousClassName, "ShopingCartUI",
				"shoppingcart", datastr);
	}

	/**
	 * Shows the clear-failed-goods bar if at least one row is marked failed, and hides it
	 * otherwise.
	 */
	private void checkLose(List<ShopingCart> list) {
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isFailure()) {
				flag = true;
				break;
			}
		}
		if (flag) {
			loseEffect.setVisibility(View.VISIBLE);
		} else {
			loseEffect.setVisibility(View.GONE);
		}
	}

	/**
	 * 清除失效商品
	 */
	private void clearLoseEffect() {
		// Removal goes through the iterator so the list can shrink during the loop without
		// ConcurrentModificationException.
		for (Iterator<ShopingCart> it = list.iterator(); it.hasNext();) {
			ShopingCart item = it.next();
			if (item.isFailure()) {
				it.remove();
			}
		}
		// 网络请求 删除 后台数据
		doChangeGouWuChe(list);
		checkLose(list);
	}

	/**
	 * 删除 已勾选的数据
	 */
	private void doDelete() {
		// 网络请求 删除 后台数据
		List<ShopingCart> mlist = getDeleteList();
		
		// The rows are dropped locally before the server call, using the same clear, setData,
		// initMap, notifyDate refresh applied after every change to `list`, so the adapter's
		// selection map matches the new row count.
		carAdapter.clear();
		carAdapter.setData(mlist);
		carAdapter.initMap(mlist);
		carAdapter.notifyDate();

		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("UserId", userid);
			// The request carries only the user id; the success toast is the only use made of the
			// reply.
			task.request(params, "/Cart/ClearCartDetailForSelectedNew");
			task.setShowLoading(false);
			task.setCancelable(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {
						Toast.makeText(ShopingCartUI.this, "操作成功", Toast.LENGTH_SHORT).show();
					}
				}
			});
			task.execute();
		}
	}
	// 获取未删除的数据
	private List<ShopingCart> getDeleteList() {
		// Removes each selected row from `list` in place and returns `list` itself. contains and
		// remove use ShopingCart equality, and the rows match because mlist holds objects taken
		// from `list`.
		for (int i = 0; i < mlist.size(); i++) {
			if(list.contains(mlist.get(i))){
				list.remove(mlist.get(i));
			}
		}
		return list;
	}
	private void doGo() {
		// The full list is uploaded first, but the order screen is opened without waiting for that
		// request to finish.
		doChangeGouWuChe(list);

		boolean hasNum = judgeNum(mlist);// 判断商品数量是否超过范围 ,超过返回true
		// Checkout is blocked only by a flash-sale limit. Otherwise the selected rows go to
		// OrderConfirmUI inside a HashMap extra under "Goods", and this screen finishes.
		if (!hasNum) {
			Intent intent = new Intent(ShopingCartUI.this,
					OrderConfirmUI.class);
			HashMap<String, Object> bundle = new HashMap<String, Object>();
			bundle.put("Goods", getGoodsList());
			intent.putExtra("Goods", bundle);
			intent.putExtra("isShoppingCar", true);
			intent.putExtra("orderType", "ChePing");
			intent.putExtra("ShopingCartUI", true);
			intent.putExtra("type", 5);
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
			finish();
		}
	}

	// 判断商品数量是否超过范围
	private boolean judgeNum(List<ShopingCart> mlist) {
		// Only rows with a non-empty flash-sale id are checked. Example: purchasing limit "2" and
		// quantity "3" shows the toast and returns true; a null or empty list returns false.
		for (int i = 0; mlist != null && !mlist.isEmpty() && i < mlist.size(); i++) {
			ShopingCart shoping = mlist.get(i);
			if (shoping.getFlashSaleId() != null
					&& !TextUtils.isEmpty(shoping.getFlashSaleId())) {
				if (Integer.parseInt(shoping.getQuantity()) > Integer
						.parseInt(shoping.getPurchasingNum())) {
					Toast.makeText(ShopingCartUI.this,
							"您选择的" + shoping.getName() + "数量大于限购数量", Toast.LENGTH_SHORT).show();
					return true;// 不能结算
				}
			}
		}
		return false;
	}

	private void initView() {
		// Both lists start empty, so callbacks that fire before the network replies see no rows
		// rather than null.
		list = new ArrayList<ShopingCart>();
		goodList = new ArrayList<FaouriteGood>();
		carView = (LinearLayout) findViewById(R.id.shopcarview);
		bottomView = (LinearLayout) findViewById(R.id.addchodan);
		move_la=(LinearLayout) findViewById(R.id.move_la);
		move_la.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Moving to favourites needs at least one selected row; type 2 makes the
				// confirmation dialog call moveMultiToCollect.
				if(mlist.size()>0){
					showTiShiDialog(2);
				}else{
					Toast.makeText(ShopingCartUI.this, "请先选择", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 结算提示
		price_tishi1 = (TextView) findViewById(R.id.list_shoping_car_all_jiesuan1);
		price_tishi2 = (TextView) findViewById(R.id.list_shoping_car_all_jiesuan2);
		price_tishi3 = (TextView) findViewById(R.id.list_shoping_car_all_jiesuan3);

		loseEffect = (RelativeLayout) findViewById(R.id.clear_lose_layout);
		loseEffect.setVisibility(View.GONE);// 默认不显示
		loseGood = (Button) findViewById(R.id.clear_lose);
		loseGood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearLoseEffect();
			}
		});

		selectAll = (CheckBox) findViewById(R.id.shopcar_ck);// 全选
		if (isAll) {
			selectAll.setChecked(isAll);
		} else {
			selectAll.setChecked(isAll);
		}
		selectAll.setOnClickListener(new View.OnClickListener() {// 点击改变选中状态

					@Override
					public void onClick(View v) {
						// Toggles select-all and pushes the new value to every row through the
						// adapter's initMap(boolean) before redrawing.
						if (isAll) {
							isAll = false;
							selectAll.setChecked(isAll);
							carAdapter.initMap(isAll);
						} else {
							isAll = true;
							selectAll.setChecked(isAll);
							carAdapter.initMap(isAll);
						}
						carAdapter.notifyDataSetChanged();
					}
				});
		go = (Button) findViewById(R.id.list_shoping_car_go);// 结算或删除
		go.setOnClickListener(new View.OnClickListener() {// 点击去结算或删除

					@Override
					public void onClick(View v) {

						// Requires a non-zero selected total: in edit mode it asks to confirm
						// deletion, otherwise it checks out.
						if (price != null && !price.equals("0.00")) {
							if (isOpen) {
								showTiShiDialog(1);
							} else { // 去结算
								doGo();
							}
						} else {
							Toast.makeText(ShopingCartUI.this, "请先选择", Toast.LENGTH_SHORT).show();
						}
					}
				});

		mListView = (MListView) findViewById(R.id.list_shoping_car);
		carAdapter = new ShoppingCarAdapter(this);
		carAdapter.setChanger(new ShoppingCarAdapter.OnCartChangeListener() {
			@Override
			public void onQuantityChanged(int position, String quantity, Map<Integer, Boolean> isSelected) {
				// Stores the new quantity on the row, rebuilds mlist from the adapter's selection
				// map, then recomputes the total and the free-shipping hint.
				list.get(position).setQuantity(quantity);
				getmList(isSelected);// 改变list
				price = getAllPrice(mlist);
				setPriceText(getAllPrice(mlist));
			}

			@Override
			public void onItemDeleted(int position) {
				// pid and vid are read before removal, because the position no longer points at
				// this row afterwards; the server deletion is sent after the local refresh.
				String pid = list.get(position).getPid();
				String vid = list.get(position).getVid();
				list.remove(position);
				carAdapter.clear();
				carAdapter.setData(list);
				carAdapter.initMap(list);
				carAdapter.notifyDate();
				checkViewLocation();
				removeSingle(pid, vid);// 删除单个
			} 
			@Override
			public void onListUpdated(List<ShopingCart> list) {
				// Adopts the adapter's selected list as mlist; this is the only place the field is
				// assigned.
				mlist = list;
				price = getAllPrice(list);
				setPriceText(getAllPrice(list));
			}
			@Override
			public void onSelectionChanged(Map<Integer, Boolean> isSelected) {
				// Besides recomputing the total, rechecks the failed-goods bar and switches to the
				// empty state if no rows remain.
				getmList(isSelected);// 选中时改变list
				price = getAllPrice(mlist);
				setPriceText(getAllPrice(mlist));
				checkLose(list);
				checkEmpty(list);
			}
			@Override
			public void onItemSelected(int position, boolean isSelect) {
				// Position -1 means select-all. The first row's CartPKID is used, and selectAll
				// falls back to the first non-null id when it is empty.
				if (position == -1) {// 全选
					String cartPKID = list.get(0).getCartPKID();
					selectAll(cartPKID, isSelect);
				} else {// 单选
					singleSelected(list.get(position), isSelect);
				}
			}

			@Override
			public void onMoveToCollect(int position) {
				// Same local removal as deletion; the flash-sale id is kept as well, because the
				// favourites request sends it.
				String pid = list.get(position).getPid();
				String vid = list.get(position).getVid();
				String flashSaleID = list.get(position).getFlashSaleId();
				list.remove(position);
				carAdapter.clear();
				carAdapter.setData(list);
				carAdapter.initMap(list);
				carAdapter.notifyDate();
				checkViewLocation();
				moveSigleToCollection(pid, vid, flashSaleID);
			}

			@Override
			public void onSpecificationClick(int position, ShopingCart items) {
				String count = items.getQuantity();
				DebugLog.i("---Close---getQuantity--yyyyyyyyyyyyy----"+ list.get(guiGePosition).getQuantity());
				// The position is recorded before the copy so that onConfirm writes the edited
				// values back to the right row.
				guiGePosition = position;// 记录在列表中的位置
				// 将已获取到的数据保存 防止再次获取
				guiGeCart = new ShopingCart();
				guiGeCart.setQuantity(items.getQuantity());
				guiGeCart.setPid(items.getPid());
				guiGeCart.setVid(items.getVid());
				guiGeCart.setImage(items.getImage());
				guiGeCart.setName(items.getName());
				guiGeCart.setPrice(items.getPrice());
				guiGeCart.setSalesCount(items.getSalesCount());			
				guiGeCart.setCartPKID(items.getCartPKID());
				guiGeCart.setCartProductPKID(items.getCartProductPKID());
				guiGeCart.setPurchasingNum(items.getPurchasingNum());
				guiGeCart.setActivityName(items.getActivityName());
				guiGeCart.setFlashSaleId(items.getFlashSaleId());
				guiGeCart.setProductSize(items.getProductSize());
				guiGeCart.setProductColor(items.getProductColor());
				guiGeCart.setIsSelected(items.isSelected());
				guiGeCart.setIsFailure(items.isFailure());
				guiGeCart.setSpecification(items.getSpecification());
				services_layout.setVisibility(View.GONE);
				md_layout.setVisibility(View.GONE);
				remarkLayout.setVisibility(View.GONE);
				// Each optional section of the dialog appears only when the row has a non-empty
				// service, install shop or vehicle name respectively.
				if (items.getServiceName() != null&& !items.getServiceName().equals("")) {
					services_layout.setVisibility(View.VISIBLE);
				}
				if (items.getInstallShopName() != null&& !items.getInstallShopName().equals("")) {
					md_layout.setVisibility(View.VISIBLE);
				}
				if (items.getVehicleName() != null&& !items.getVehicleName().equals("")) {
					remarkLayout.setVisibility(View.VISIBLE);
				}
				// The dialog opens at once with the cached row values; getData's reply then fills
				// in the specification options, images, name and price.
				jumpDialog();

				getData(items.getPid(), items.getVid());
			}
		});
		chouDanView = View.inflate(this, R.layout.choudanfootview, null);
		lunbo_la = (LinearLayout) chouDanView.findViewById(R.id.lunbo_la);

		// 监听滚动事件，更新轮播指示点
		myHorizontalScrollView = (MyHorizontalScrollView) chouDanView.findViewById(R.id.hs);

		myHorizontalScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(int x2, int y2, int x, int y) {
				// The inner width is re-read on every scroll, because checkIcon overwrites
				// MeasuredWidev with the width minus the screen width.
				MeasuredWidev = myHorizontalScrollView.getInnerMeasuredWide();
				checkIcon(x2);
			}
		});
		mGallery = (LinearLayout) chouDanView.findViewById(R.id.id_gallery);
		suishou = (LinearLayout) chouDanView.findViewById(R.id.car_suishoumai);
		suishou.setVisibility(View.GONE);
		horView = (LinearLayout) chouDanView.findViewById(R.id.arrowvisible);
		arrow = (ImageView) chouDanView.findViewById(R.id.click_arrow);
		arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				arrowClick();
			}
		});
		click_arrowla = (RelativeLayout) chouDanView.findViewById(R.id.click_arrowla);
		click_arrowla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				arrowClick();
			}
		});
		chouDanAdapter = new ChouDanAdapter(this);
		chouDanAdapter.setAddProduct(new ChouDanAdapter.AddProductListener() {
			@Override
			public void onAddProduct(FaouriteGood mproduct, int position) {
				isItem = false;
				// The click is logged with its position before the add request is sent.
				doShopPingcartClickLog(mproduct, position);
				chouDanAdd(mproduct);
			}
		});
		MyScrollView = (MyScrollView) findViewById(R.id.car_scroll);
		// 调到顶部
		MyScrollView.smoothScrollTo(0, 20);
		initBottomDialog();
	}

	/**
	 * 初始化筛选窗口
	 */
	private void initBottomDialog() {
		mChepinBottomDialog = new ChepinBottomDialog(ShopingCartUI.this,
				R.layout.chepin_bottom_dialog);
		mChepinBottomDialog.setCallback(this);
		View contentView = mChepinBottomDialog.getContentView();

		numText = (TextView) contentView.findViewById(R.id.buy_amount);// 数量
		price_text = (TextView) contentView.findViewById(R.id.price);// 价格
		select_text = (TextView) contentView.findViewById(R.id.select_text);// 选中的规格
		reduction = (RelativeLayout) contentView.findViewById(R.id.buy_amount_minus);
		reduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantity never drops below 1: from 1 the decrement is undone and a toast is
				// shown; otherwise the copy is updated and the summary text rebuilt.
				int num = Integer.parseInt(guiGeCart.getQuantity());
				num -= 1;
				if (num < 1) {
					num += 1;
					Toast.makeText(ShopingCartUI.this, "数量不可为0", Toast.LENGTH_SHORT).show();
				} else {
					guiGeCart.setQuantity(num + "");
					DebugLog.i("---Close---getQuantity--1111111111111----" + list.get(guiGePosition).getQuantity());
					setGuiGeData();
					// Refresh runs after setGuiGeData and replaces its summary with one built from
					// the adapter's current specification choice.
					ShopingCartUI.this.Refresh();// 如果有规格数据 改变选中规格
					DebugLog.i("---Close---getQuantity--000000000----" + list.get(guiGePosition).getQuantity());
				}
			}
		});
		// 初始化加号按钮
		add = (RelativeLayout) contentView.findViewById(R.id.buy_amount_plus);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num = Integer.parseInt(guiGeCart.getQuantity());
				num += 1;
				// The flash-sale limit is checked before the general cap, and a literal "null" id
				// counts as no flash sale. Example: limit "2" at quantity 2 gives 3 > 2, so
				// nothing changes; the toast appears only when the limit is above 0.
				if (guiGeCart.getFlashSaleId() != null
						&& !(("").equals(guiGeCart.getFlashSaleId()))
						&& !("null").equals(guiGeCart.getFlashSaleId())
						&& num > (Integer.parseInt(guiGeCart.getPurchasingNum()))) {
					// 处理活动商品限购 超出限购数量
					num -= 1;
					if (Integer.parseInt(guiGeCart.getPurchasingNum()) > 0) {
						Toast.makeText(ShopingCartUI.this, "该活动商品限购"
								+ guiGeCart.getPurchasingNum() + "件", Toast.LENGTH_SHORT).show();
					}
				} else if (num > 199) { // 单件商品限购199件
					num -= 1;
					Toast.makeText(ShopingCartUI.this, "单件商品不能超过199件", Toast.LENGTH_SHORT).show();
				} else {
					guiGeCart.setQuantity(num + "");
					setGuiGeData();
					ShopingCartUI.this.Refresh();// 如果有规格数据 改变选中规格
				}
			}
		});

		guige_layout = (View) contentView.findViewById(R.id.guige_layout);
		RelativeLayout.LayoutParams guige_rl_params = (RelativeLayout.LayoutParams) guige_layout.getLayoutParams();
		// Pushes the specification area down by a quarter of CGlobal.screenHeight.
		guige_rl_params.setMargins(0, (int) (0.25f * CGlobal.screenHeight), 0,0);

		remarkLayout = (LinearLayout) contentView.findViewById(R.id.RemarkLayout);// 备注
		remarkLayout.setVisibility(View.GONE);
		services_layout = (LinearLayout) contentView.findViewById(R.id.Services_layout);// 商品服务
		services_layout.setVisibility(View.GONE);
		md_layout = (LinearLayout) contentView.findViewById(R.id.md_layout);// 所选门店信息
		md_layout.setVisibility(View.GONE);
		biaoqian_layout = (View) contentView.findViewById(R.id.biaoqian_layout);

		// 初始化规格选项
		guige_list_layout = (ListView) contentView.findViewById(R.id.guige_list_layout);
		// Registering this activity as the adapter's data interface routes option taps to
		// dataCallBack and Refresh here.
		Specifications_Adapter = new StandardAdapter(this, 0);
		guige_list_layout.setAdapter(Specifications_Adapter);
		Specifications_Adapter.setmGetDataInterFace(this);
		// 监听窗体事件
		mChepinBottomDialog.setListener(new ChepinBottomDialog.DialogListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				DebugLog.i("--------------OK---------------");
				mChepinBottomDialog.dismiss();
				//手动改变 购物车里面 该产品的信息 
				if (guiGeCart != null) {
					ShopingCart item = list.get(guiGePosition);
					item.setQuantity(guiGeCart.getQuantity());
					item.setPid(guiGeCart.getPid());
					item.setVid(guiGeCart.getVid());
					item.setImage(guiGeCart.getImage());
					item.setName(guiGeCart.getName());
					item.setPrice(guiGeCart.getPrice());
					item.setSpecification(guiGeCart.getSpecification());
				}
				// 必须更新 否则adapter没有数据
				carAdapter.clear();
				carAdapter.setData(list);
				carAdapter.initMap(list);
				// 上传新的购物车数据信息
				doChangeGouWuChe(list);
				carAdapter.notifyDate();
			}

			@Override
			public void onDismiss() {

			}

		});

	}

	/**
	 * 点击跳出规格选项窗口
	 * 
	 */
	private void jumpDialog() {
		// guiGeCart must already be set. Old specification options are cleared so another
		// product's choices are not shown before getData answers.
		setGuiGeData();
		Specifications_Adapter.clearSpecificationsData();// 清除原有的数据
		Specifications_Adapter.notifyDataSetChanged();
		mChepinBottomDialog.reset();// 设置为未选中状态
		mChepinBottomDialog.show();
		biaoqian_layout.setVisibility(View.GONE);
		guige_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化规格选项数据
	 */
	private void setGuiGeData() {
		// 初始化数据
		price_text.setText("\u00A5" + PriceFormatUtil.format(guiGeCart.getPrice()));
		numText.setText(guiGeCart.getQuantity());
		StringBuffer sb = new StringBuffer("已选：");
		// 如果是加载 该产品规格信息已经加载完毕 那么就选中
		if (guiGeCart.getSpecification() != null
				&& !guiGeCart.getSpecification().isEmpty()) {
			for (int i = 0; i < guiGeCart.getSpecification().size(); i++) {
				// 是否全部都有值
				if (guiGeCart.getSpecification().get(i) != null
						&& !("").equals(guiGeCart.getSpecification().get(i))
						&& !TextUtils.isEmpty(guiGeCart.getSpecification().get(i)))
					sb.append(" “" + guiGeCart.getSpecification().get(i) + "”");
			}
		}
		sb.append(" “" + numText.getText().toString() + "件”");
		DebugLog.d("---------SB-----------setGuiGeData-" + sb.toString());
		
		select_text.setText(sb.toString());
		DebugLog.i("---Close---getQuantity--22222222222----" + list.get(guiGePosition).getQuantity());
	}

	/**
	 * 设置 规格选项已选中的项
	 */
	private void setChouDanGuige(List<Specifications> p_Specifications_Lists, String ProductID, String VariantID) {
		DebugLog.d("66666666666666666666666");
		// Fills the specification only when guiGeCart has none yet, so a specification already on
		// the row is kept.
		if (guiGeCart != null && guiGeCart.getSpecification() != null
				&& !guiGeCart.getSpecification().isEmpty()) {
			DebugLog.d("77777777777777777777777");
		} else {
			DebugLog.d("888888888888888888888888888");
		List<String> tempList = new ArrayList<String>();
		// 规格选项
		for (int i = 0; i < p_Specifications_Lists.size(); i++) {
			// 规格内容
			List<SpecificationsItem> weightList = p_Specifications_Lists.get(i).getSpecificationsItems();
			if (weightList != null && !weightList.isEmpty()) {
				int size = weightList.size();
				for (int j = 0; j < size; j++) {
					SpecificationsItem item = weightList.get(j);
					// Collects the value of every option whose product and variant ids match the
					// current pair. Example: two groups with one matching option each give two
					// values, in group order.
					if (TextUtils.equals(item.getProductId(), ProductID)
							&& TextUtils.equals(item.getVariantId(), VariantID)) {
						tempList.add(item.getSpecificationsValue());
					}

				}
			}
		}
		guiGeCart.setSpecification(tempList);// 手动添加 规格选项
		DebugLog.d("----Specification---"+tempList.toString());
		DebugLog.d("----Specification---"+guiGeCart.getSpecification().toString());
		}

	}

	/**
	 * 添加规格选项数据
	 */
	private void AddSpecificationsData(List<Specifications> p_Specifications_Lists, 
			String ProductID, String VariantID) {
		// The adapter is told the current product and variant before the data arrives, so it can
		// mark the matching options as chosen.
		Specifications_Adapter.setS_pid(ProductID);
		Specifications_Adapter.setS_vid(VariantID);
		Specifications_Adapter.AddSpecificationsData(p_Specifications_Lists);
	}

	private void setViewFlow(org.json.JSONArray ImagesArray, String ImageLink) {
		ArrayList<String> imgurllist = new ArrayList<String>();
		try {
			// Collects each image URL; a JSONException ends the loop and keeps the URLs read so
			// far.
			for (int i = 0; i < ImagesArray.length(); i++) {
				imgurllist.add(ImagesArray.getString(i).toString());
			}
		} catch (JSONException e) {
			DebugLog.d(e.getMessage());
		}
		// 轮播图设置
		if (ImageLink != null && !TextUtils.isEmpty(ImageLink)) {
			 
		} else {
			ImageLink = imgurllist.get(0);
		}
		// The working copy's image always ends as the first URL, and the dialog gets the whole
		// list; the caller only calls this with a non-empty array.
		if (imgurllist != null) {
			ImageLink = imgurllist.get(0);
		}
		mChepinBottomDialog.setImages(imgurllist);
		guiGeCart.setImage(ImageLink);
		 
	}

	/**
	 * 猜你喜欢折叠点击
	 */
	private void arrowClick() {
		// Both flags are set so the next checkViewLocation may scroll the strip into view.
		isFirstIn = true;
		isNeedMove = true;
		// Collapsing moves the strip to the bottom area first and then lets checkOffLocation
		// decide its final parent; expanding repositions it through checkViewLocation.
		if (isOn) {
			isOn = false;
			// 隐藏
			arrow.setImageResource(R.drawable.downarrow);
			horView.setVisibility(View.GONE);
			if (carView.getChildCount() > 1) {
				carView.removeViewAt(1);
			}
			if (bottomView.getChildCount() > 0) {
				bottomView.removeAllViews();
			}
			bottomView.addView(chouDanView);
			checkOffLocation();
		} else { // 折叠 点击
			isOn = true;
			arrow.setImageResource(R.drawable.uparrow);
			horView.setVisibility(View.VISIBLE);
			checkViewLocation();
		}
		// The new isOn value is sent after the toggle, so the server keeps the collapsed or
		// expanded state for the next load.
		upLoadOnOff();// 上传折叠状态

	}

	/**
	 * Sleeps on a background thread and then sends message 1 to mHandler, because the scroll view
	 * may only be touched on the main thread.
	 */
	class DelayedScrollTask implements Runnable {
		public int delayMillis = 100;

		public DelayedScrollTask() {

		}

		public DelayedScrollTask(int delay) {
			delayMillis = delay;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(delayMillis);
				Message msg = mHandler.obtainMessage();
				DebugLog.d("run()-------------");
				msg.what = 1;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getThread(int delayMillis) {
		DebugLog.d("getThread-------------");
		Thread thread = new Thread(new DelayedScrollTask(delayMillis));
		thread.start();
	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper; message 1
	 * scrolls the cart to its bottom.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DebugLog.d("msg.what--------" + msg.what);
			switch (msg.what) {
			case 1:
				MyScrollView.fullScroll(View.FOCUS_DOWN);
				break;
			default:
				super.handleMessage(msg);
				break;
			}
			mHandler.removeCallbacks(new DelayedScrollTask());
		}
	};

	@Override
	public void Close() {// 关闭窗口的回调方法
		DebugLog.i("---Close");
		DebugLog.i("---Close---getQuantity------" + list.get(guiGePosition).getQuantity());
		// Clearing the copy makes a late getData reply do nothing and makes onConfirm skip writing
		// back.
		guiGeCart = null;
	}

	@Override
	public void dataCallBack(int i, String ProductID, String VariantID, String Value, String Key) {// 获取 规格属性
		DebugLog.i("----i----" + i);
		DebugLog.i("----ProductID----" + ProductID);
		DebugLog.i("----VariantID----" + VariantID);
		DebugLog.i("----Value----" + Value);
		DebugLog.i("----Key----" + Key);
		// Replaces the first specification entry that contains Key with "Key:Value", e.g. "颜色:红"
		// with Key "颜色" and Value "蓝" becomes "颜色:蓝"; the chosen variant's ids then replace the
		// copy's ids.
		for (int j = 0; j < guiGeCart.getSpecification().size(); j++) {
			String spe = guiGeCart.getSpecification().get(j);
			if (spe != null && spe.contains(Key)) {
				guiGeCart.getSpecification().set(j, Key + ":" + Value);
				break;
			}
		}
		guiGeCart.setPid(ProductID);
		guiGeCart.setVid(VariantID);
	}

	@Override
	public void InitCommentListData(String Average) {
	}

	@Override
	public void getData(String pid, String vid) { // 获取规格选项的网络请求 --选中规格
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("ProductID", pid);
		params.put("VariantID", vid);
		params.put("channel", AppConfig.channelName);
		// activityId is sent only for a real flash-sale id: not null, not blank, not the text
		// "null".
		if(guiGeCart.getFlashSaleId() != null && !("").equals(guiGeCart.getFlashSaleId().trim())&& !("null").equals(guiGeCart.getFlashSaleId())){
			params.put("activityId", guiGeCart.getFlashSaleId());
		}
		final String userid = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
		if (userid != null) {
			params.put("userId", userid);
		}
		task.request(params, "/Product/FetchTiresDetail.html");
		task.setListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				// A reply that arrives after the dialog closed is ignored, because Close sets
				// guiGeCart to null.
				if (result != null && result.isSuccess() && guiGeCart != null) {
					// The product data is taken from AdProduct, and from ProductDetail when
					// AdProduct is absent; without either nothing is updated.
					org.json.JSONObject data = result.getJsonObject("AdProduct");
					if (data == null) {
						data =  result.getJsonObject("ProductDetail");
					}
					if (data != null) {
						if (Specifications_Lists != null) {
							Specifications_Lists.clear();
						}
						Specifications_Adapter.clearSpecificationsData();// 清除原有的数据
						//规格选项
						if(result.containsKey("Specifications")){
							// A reply with specifications fills the option list and then derives
							// the copy's chosen values from the current pid and vid.
							Specifications_Lists = result.getList("Specifications", new Specifications());
							if (Specifications_Lists != null && Specifications_Lists.size() > 0) {
								guige_list_layout.setVisibility(View.VISIBLE);
								has_guige = true;
								// 快捷加入购物车选项
								AddSpecificationsData(Specifications_Lists,pid, vid);
								// 设置 规格选项已选中的项--- 原本有规格选项的情况
								setChouDanGuige(Specifications_Lists, pid,vid);
							}
						}
						try {
							// A missing Images, DisplayName or Price key throws JSONException and
							// skips the remaining updates, so setGuiGeData runs only when all
							// three are read.
							org.json.JSONArray ImagesArray = data.getJSONArray("Images");
							if (ImagesArray != null && ImagesArray.length() > 0) {
								String ImageLink = "";
								setViewFlow(ImagesArray, ImageLink);
							}
							String Pname = data.getString("DisplayName");// 名字
							guiGeCart.setName(Pname);
							String Price = data.getString("Price");// 商品价格
							guiGeCart.setPrice(Price);
							setGuiGeData();
						} catch (JSONException e) {
							DebugLog.d(e.getMessage());
						}
					}
				}
			}
		});

		task.execute();
	}

	/**
	 * 选中规格时的回调方法
	 */
	@Override
	public void Refresh() {
		DebugLog.i("---Close---getQuantity--3333333333333----" + list.get(guiGePosition).getQuantity());
		StringBuffer sb = new StringBuffer("已选：");
		// 第一个规格
		List<Specifications> SpecificationsData = Specifications_Adapter.getSpecificationsData();
		int s_count = SpecificationsData.size();
		// For each specification group, appends "name : value" of the option matching the
		// adapter's current product and variant, then the quantity; a group with no matching
		// option adds nothing.
		for (int i = 0; i < s_count; i++) {
			Specifications specifications = SpecificationsData.get(i);
			String SpecificationsName = specifications
					.getSpecificationsName();
			// 规格内容
			List<SpecificationsItem> weightList = specifications
					.getSpecificationsItems();
			if (weightList != null && !weightList.isEmpty()) {
				int size = weightList.size();
				for (int j = 0; j < size; j++) {
					if (TextUtils.equals(Specifications_Adapter.getS_pid(),
							weightList.get(j).getProductId())
							&& TextUtils.equals(
									Specifications_Adapter.getS_vid(),
									weightList.get(j).getVariantId())) {
						// 规格选中
						sb.append(" “")
						.append(SpecificationsName + " : ")
						.append(weightList.get(j).getSpecificationsValue())
						.append("”");
						DebugLog.d("---------SB------------SpecificationsName" + SpecificationsName);
						DebugLog.d("---------SB------------" + sb.toString());
					}

				}
			}
		}
		sb.append(" “" + numText.getText().toString() + "件”");
		select_text.setText(sb.toString());
		DebugLog.i("---Close---getQuantity--444444444444----" + list.get(guiGePosition).getQuantity());
	}

	private void checkIcon(int x2) {
		// Scrollable width is inner width minus screen width, split into one band per dot.
		// Example: 3240 − 1080 = 2160 and 3 dots give bands of 720; x2 = 1500 lights dot 2, and x2
		// = 2160 gives 3, which lights the last dot.
		MeasuredWidev = MeasuredWidev - ScreenUtil.getScreenWidth(this);
		DebugLog.d("MeasuredWidev-ScreenWidth----------" + MeasuredWidev);
		for (int i = 0; i < lunbo_la.getChildCount(); i++) {// 先全部置为未选中
			// 第i个黑点
			ImageView imageView = (ImageView) lunbo_la.getChildAt(i);
			imageView.setBackgroundResource(R.drawable.lunbo_off);
		}
		// 每个点对应的滑动宽度
		int single = MeasuredWidev / lunbo_la.getChildCount();
		Log.d("", "-------single-----------" + single);
		Log.d("", "-------x-----------" + x2);
		for (int i = 0; i < lunbo_la.getChildCount(); i++) {
			if ((x2 / single) == i) {
				ImageView imageView = (ImageView) lunbo_la.getChildAt(i);
				imageView.setBackgroundResource(R.drawable.lunbo_on);
			}if ((x2 / single) == lunbo_la.getChildCount()) {
				ImageView imageView = (ImageView) lunbo_la.getChildAt(lunbo_la.getChildCount()-1);
				imageView.setBackgroundResource(R.drawable.lunbo_on);
			}
		}
	}
	/**
	 * 批量移入收藏夹
	 */
	private void moveMultiToCollect() {
		// One model per selected row, serialised by Gson with the field names ProductID,
		// VariantID, IsCollection and FlashSaleId as JSON keys.
		List<MoveToCollectModel> modelList = new ArrayList<MoveToCollectModel>();
		DebugLog.d(">>>>>>>>>-------mlist  " + mlist.toString());
		for (int i = 0; i < mlist.size(); i++) {
			MoveToCollectModel model = new MoveToCollectModel();
			model.setIsCollection("1");
			model.setProductID(mlist.get(i).getPid());
			model.setVariantID(mlist.get(i).getVid());
			model.setFlashSaleId(mlist.get(i).getFlashSaleId());
			modelList.add(model);
		}
		DebugLog.d(">>>>>>>>>-------modelList  " + modelList.toString());
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		DebugLog.d(">>>>>>>>>-------userid  " + userid);
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("UserId", userid);
			Gson gson = new Gson();
			params.put("JsonStr", gson.toJson(modelList));

			task.request(params, "/User/TakeCollectionProductListNew");
			task.setShowLoading(false);
			task.setCancelable(true);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response result) {

					if (result != null && result.isSuccess()) {
						// The rows are removed from the cart only after the favourites request
						// succeeds, through the same local-then-server deletion as the delete
						// button.
						doDelete();
					}

				}
			});
			task.execute();
		}

	}
	// 单个移入收藏夹 并从购物车删除
	private void moveSigleToCollection(String pid, String vid,String flashSaleId) {
		// 网络请求 删除 后台数据
		final String userid = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("UserId", userid);
			params.put("ProductID", pid);
			params.put("flashSaleId", flashSaleId);
			params.put("VariantID", vid);
			params.put("IsCollection", "1");
			task.request(params, "/User/TakeCollectionProductNew");
			task.setShowLoading(false);
			task.setCancelable(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response result) {

					if (result != null && result.isSuccess()) {
					}
				}
			});
			task.execute();
		}
		// Deletion from the cart is requested right away, whatever the favourites request returns.
		removeSingle(pid, vid);// 删除单个
	}

	/**
	 * 全选/全不选
	 */
	private void selectAll(String id, boolean isSelect) {
		// When the id is empty, the first non-null CartPKID in the list is used; the request sends
		// no user id, and its reply is not used.
		if (TextUtils.isEmpty(id)) {
			id = getCartPKID();
		}
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		if (isSelect) {
			params.put("SelectedAll", "1");// 全选
		} else {
			params.put("SelectedAll", "0");// 全不选
		}
		params.put("CartPKID", id);
		task.request(params, "/Cart/UpdateCartStatus");
		task.setShowLoading(false);
		task.setCancelable(false);
		task.setListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				if (result != null && result.isSuccess()) {

				}
			}
		});
		task.execute();
	}

	// 获取CartPKID
	private String getCartPKID() {
		String cartpkid = null;
		// Returns the first non-null CartPKID, or null when no row has one or the list is empty.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCartPKID() != null) {
				cartpkid = list.get(i).getCartPKID();
				break;
			}
		}
		return cartpkid;
	}

	/**
	 * 单选/反选
	 */
	private void singleSelected(ShopingCart shopingCart, boolean isSelect) {
		// A row without its own CartPKID uses the first one found in the list.
		String cartpkid = TextUtils.isEmpty(shopingCart.getCartPKID()) ? getCartPKID() : shopingCart.getCartPKID();// 获取CartPKID
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			if (isSelect) {
				params.put("Selected", "1");// 选中
			} else {
				params.put("Selected", "0");// 不选中
			}
			params.put("ProductID", shopingCart.getPid());
			params.put("VariantID", shopingCart.getVid());
			params.put("userId", userid);
			params.put("CartPKID", cartpkid);
			task.request(params, "/Cart/UpdateCartStatus");
			task.setShowLoading(false);
			task.setCancelable(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {

					}
				}
			});
			task.execute();
		}
	}

	private void removeSingle(String pid, String vid) {
		// 网络请求 删除 后台数据
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("UserId", userid);
			params.put("ProductID", pid);
			params.put("VariantID", vid);
			task.request(params, "/Cart/DelCartProduct");
			task.setShowLoading(false);
			task.setCancelable(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {
						Toast.makeText(ShopingCartUI.this, "操作成功", Toast.LENGTH_SHORT).show();

					}
				}
			});
			task.execute();
		}
	}

	/**
	 * Sends the current isOn as "1" or "0"; called after arrowClick has already flipped it.
	 */
	private void upLoadOnOff() {
		final String userid = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("userId", userid);
			if (isOn) {
				params.put("OnOff", "1");// 开
			} else {
				params.put("OnOff", "0");// 关
			}

			task.request(params, "/Cart/UpdateCartStatus");
			task.setShowLoading(false);
			task.setCancelable(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {
					}
				}
			});
			task.execute();
		}
	}

	/**
	 * Inflates and measures every row with unspecified width and height, so cost grows with the
	 * row count; returns 0 when the list has no adapter.
	 */
	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
			View listItem = mAdapter.getView(i, null, listView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}
		return totalHeight;
	}

	/**
	 * Logs the tapped suggestion as its position plus "pid|vid".
	 */
	private void doShopPingcartClickLog(FaouriteGood p, int position) {
		JSONObject param = new JSONObject();
		param.put("Position", position);
		param.put("Pid", p.getProductID() + "|" + p.getVariantID());
		String clickLog = JSON.toJSONString(param);
		TuHuLog.getInstance().log(context, PreviousClassName, "ShopingCartUI",
				"shoppingcart_click", clickLog);
	}

	private void checkEmpty(List<ShopingCart> list) {
		// Only switches to the empty state; a non-empty or null list changes nothing, and nothing
		// here shows the full state again.
		if (list != null && list.isEmpty()) {
			findViewById(R.id.shopingcart_empty).setVisibility(View.VISIBLE);
			findViewById(R.id.car_scroll).setVisibility(View.GONE);
			chouDanView.setVisibility(View.GONE);
			findViewById(R.id.shopingcart_full).setVisibility(View.GONE);
			findViewById(R.id.cart_footview).setVisibility(View.INVISIBLE);
			top_right_layout.setEnabled(false);
			top_right_center_text.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除的提示弹窗
	 * @param type 1:删除 2：移入收藏夹
	 */
	private void showTiShiDialog(final int type) {
		// Any earlier confirmation dialog is dismissed and replaced, so only one is shown; type 1
		// confirms deletion, any other value confirms moving to favourites.
		if(tishiDialog!=null){
			tishiDialog.dismiss();
			tishiDialog=null;
		}
		tishiDialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
		tishiDialog.setContentView(R.layout.car_delete_layout);
		TextView car_delete_tex=(TextView)tishiDialog.findViewById(R.id.car_delete_tex);
		if (type==1) {
			car_delete_tex.setText("确认删除选中的商品吗？");
		}else{
			car_delete_tex.setText("确认将选中的商品移入收藏夹吗？");
		}
		
		
		Button move_to_collect = (Button) tishiDialog
				.findViewById(R.id.move_to_ensure);
		move_to_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tishiDialog.dismiss();
				if (type==1) {
					doDelete();
				}else{
					moveMultiToCollect();
				}
			
			}
		});
		Button move_to_delete = (Button) tishiDialog
				.findViewById(R.id.move_to_unsure);
		move_to_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tishiDialog.dismiss();
				
			}
		});
		 
		if (tishiDialog != null && !tishiDialog.isShowing()) {
			tishiDialog.show();
		}
	}

	/**
	 * Same single-instance handling as showTiShiDialog, but with separate buttons for moving to
	 * favourites and deleting.
	 */
	private void showDeleteDialog() {
		if(dialog!=null){
			dialog.dismiss();
			dialog=null;
		}
		dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(R.layout.car_dialog);
		Button move_to_collect = (Button) dialog
				.findViewById(R.id.move_to_collect);
		move_to_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				moveMultiToCollect();
			}
		});
		Button move_to_delete = (Button) dialog
				.findViewById(R.id.move_to_delete);
		move_to_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 删除
				doDelete();
			}
		});

		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Request model for the batch favourites call; Gson uses these capitalised field names
	 * unchanged as the JSON keys.
	 */
	class MoveToCollectModel implements Serializable {
		private String ProductID;
		private String VariantID;
		private String IsCollection;
		private String FlashSaleId;

		public String getFlashSaleId() {
			return FlashSaleId;
		}

		public void setFlashSaleId(String flashSaleId) {
			FlashSaleId = flashSaleId;
		}

		public String getVariantID() {
			return VariantID;
		}

		public void setVariantID(String variantID) {
			VariantID = variantID;
		}

		public String getProductID() {
			return ProductID;
		}

		public void setProductID(String productID) {
			ProductID = productID;
		}

		public String getIsCollection() {
			return IsCollection;
		}

		public void setIsCollection(String isCollection) {
			IsCollection = isCollection;
		}

	}

	/**
	 * 猜你喜欢 添加
	 */
	private void addToList(FaouriteGood mproduct) {
		boolean flag = true;
		// Rows are matched by product id and variant id. A match adds 1 to its quantity, and otherwise a new
		// selected row with quantity 1 is put at the top.
		int j = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getPid().equals(mproduct.getProductID())
					&& TextUtils.equals(list.get(i).getVid(), mproduct.getVariantID())) {
				j = i;
				flag = false;
				break;
			}
		}
		if (flag) {// 新增
			//-----------创建对象---------
			ShopingCart p = new ShopingCart();
			p.setPid(mproduct.getProductID());
			p.setVid(mproduct.getVariantID());
			p.setName(mproduct.getDisplayName());
			p.setImage(mproduct.getProductImages());
			p.setPrice(mproduct.getPrice() + "");
			p.setIsSelected(true);//设置选中
			p.setIsFailure(false);//设置未失效
			p.setQuantity("1");
			p.setFlashSaleId(mproduct.getFlashSaleID());
			list.add(0, p);
			
		} else {// 添加数量
			String numStr = list.get(j).getQuantity();
			int num = Integer.parseInt(numStr);
			num += 1;
			list.get(j).setQuantity(num + "");
		}
		// 必须更新 否则adapter没有数据
		carAdapter.clear();
		carAdapter.setData(list);
		carAdapter.initMap(list);
		carAdapter.notifyDate();

		checkViewLocation();
	}

	/**
	 * 猜你喜欢 添加 - 网络请求
	 */
	private void chouDanAdd(final FaouriteGood mproduct) {
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		final String pid = mproduct.getProductID();
		final String vid = mproduct.getVariantID();
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("userID", userid);
			params.put("ProductID", pid);
			params.put("VariantID", vid);
			params.put("Count", "1");
			task.request(params, "/Cart/AddProductToCartNew");
			task.setShowLoading(false);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response result) {
					// The local list changes only after the server accepts the item, and the
					// stored cart count is taken from the reply; on failure the server's message
					// is shown if present.
					if (result != null) {
						if (result.isSuccess()) {
							int count = result.getInt("Count");
							PreferenceUtil.putInt(ShopingCartUI.this, "shopcar",
									count, "tuhu_table");
							DebugLog.i("------chouDanAdd------购物车" + count);
							addToList(mproduct);
						} else {
							if (result.containsKey("message")) {
								showToast(result.getString("message"));
							}
						}
					}
				}

			});
			task.execute();
		}
	}

	/**
	 * 上传购物车信息 在列表中的list里面的信息
	 */
	private void doChangeGouWuChe(List<ShopingCart> list) {
		// 网络请求 修改 后台数据
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("userID", userid);
			Gson gson = new Gson();
			// Sends every row as Gson JSON. The parameter shadows the field, so the success
			// callback names ShopingCartUI.this.list explicitly to refresh from the field.
			params.put("str", gson.toJson(list));
			task.request(params, "/Cart/ModifyCartProductNew");
			task.setShowLoading(true);
			task.setCancelable(true);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response result) {

					if (result != null && result.isSuccess()) {
						// The stored cart count comes from the server reply, not from local
						// quantities.
						int count = result.getInt("Count");
						PreferenceUtil.putInt(ShopingCartUI.this, "shopcar",count, "tuhu_table");
						DebugLog.i("------doChangeGouWuChe------购物车" + count);
						checkEmpty(ShopingCartUI.this.list);
						carAdapter.clear();
						carAdapter.setData(ShopingCartUI.this.list);
						carAdapter.initMap(ShopingCartUI.this.list);
						carAdapter.notifyDate();
						
						checkViewLocation();
					}
				}
			});
			task.execute();
		}
	}

	/**
	 * 获取已选商品的集合
	 */
	private void getmList(Map<Integer, Boolean> p_isSelected) {
		// Keeps selected rows that have not failed. Example: four rows with selection {true, true,
		// false, true} and row 3 failed give mlist of 2 against 3 valid rows, so select-all is
		// unchecked. Every index needs an entry, because a missing Boolean fails on unboxing.
		mlist.clear();// 清除原有数据
		
		int c_number = 0;//已经选中的 商品（部分数据 或 全部数据）
		for (int i = 0; i < list.size(); i++) {
				if (p_isSelected.get(i) && !list.get(i).isFailure()) {
					mlist.add(list.get(i));
					c_number++;
				}
		}

		// 未失效商品的数量
		int number = 0;
		for (int j = 0; j < list.size(); j++) {
			if (!list.get(j).isFailure()) {
				number++;
			}
		}
		// The button label shows the selected count with a checkout or delete prefix, depending on
		// edit mode.
		if (!isOpen) {
			go.setText("去结算(" + mlist.size()+ ")");
		} else {
			go.setText("删除(" + mlist.size() + ")");
		}

		if (c_number < number) {// 部分选中 或 未选中
			isAll = false;
			selectAll.setChecked(isAll);
		} else {// 全选中
			isAll = true;
			selectAll.setChecked(isAll);
		}
	}

	/**
	 * 获取 已选中商品的总价格（产品金额）
	 * @param mylist 已经选中的所有商品的信息
	 */
	private String getAllPrice(List<ShopingCart> mylist) {
		if (mylist==null) {
			return "";
		}
		// Sums price × quantity as BigDecimal, rounding to 2 places half-up after each row.
		// Example: "19.90" × "2" = 39.80, plus "5.5" × "1" gives 45.30; an empty list gives
		// "0.00", and a null list gives "".
		int count = mylist.size();
		String price = "0.00";
		for (int i = 0; i < count; i++) {
			ShopingCart sc = mylist.get(i);
			BigDecimal price1 = new BigDecimal(price);
			BigDecimal price2 = (new BigDecimal(sc.getPrice()));
			BigDecimal price3 = new BigDecimal(sc.getQuantity());
			BigDecimal price4 = price2.multiply(price3);
			price = price1.add(price4).setScale(2, BigDecimal.ROUND_HALF_UP)+ "";
		}
		return price;
	}

	/**
	 *设置price 价格
	 */
	private void setPriceText(String price) {
		TextView priceview = (TextView) findViewById(R.id.list_shoping_car_all_price);
		priceview.setText("\u00A5" + price);
		 
		// Example: mailPrice 59 and total 45.30 show a hint that 13.70 more is needed for free
		// shipping; a total of 59 or more shows the threshold itself.
		double p = Double.valueOf(price);
		DebugLog.d(".........p......"+p);
		DebugLog.d(".........price......"+price);
		DebugLog.d(".........39 - p......"+(39 - p));

		price_tishi1.setText("");
		price_tishi2.setText("");
		price_tishi3.setText("");
		if (p < mailPrice) {
			price_tishi1.setText("(您还需要");
			price_tishi2.setText(String.format("%.2f", (mailPrice - p)) + "元");
			price_tishi3.setText("包邮)");
		} else {
			price_tishi1.setText("（包含运费,满");
			price_tishi2.setText(mailPrice + "元");
			price_tishi3.setText("包邮)");
		}
		
	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(102, intent);
				// Saves the summed quantity before closing, as onKeyDown does, so the caller can
				// read the badge count.
				if (list != null && !list.isEmpty()) {
					int count = getCarCout(list);
					PreferenceUtil.putInt(ShopingCartUI.this, "shopcar", count, "tuhu_table");
				}
				finish();
			}
		});

		top_right_center_text.setVisibility(View.VISIBLE);

		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText("购物车");
		top_right_center_text.setText("编辑");
		top_right_center_text.setTextSize(20);

		top_right_center_text.setVisibility(View.VISIBLE);
		// Editing stays disabled until doGetData finds rows.
		top_right_layout.setEnabled(false);
		top_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (carAdapter.getCount() > 0) {
					// Leaving edit mode uploads the list and shows the strip again; entering edit
					// mode hides the strip and switches the button to delete.
					if (isOpen) {
						doChangeGouWuChe(list);
						isOpen = false;
						top_right_center_text.setText("编辑");
						carAdapter.setIsOpen(isOpen);
						carAdapter.notifyDate();
						chouDanView.setVisibility(View.VISIBLE);
						go.setText("去结算("+ mlist.size() + ")");
						move_la.setVisibility(View.GONE);
					} else { // 编辑
						isOpen = true;
						top_right_center_text.setText("完成");
						carAdapter.setIsOpen(isOpen);
						carAdapter.notifyDate();
						chouDanView.setVisibility(View.GONE);
						go.setText("删除(" + mlist.size() + ")");
						move_la.setVisibility(View.VISIBLE);
					}
				} else {
					// With no rows left, edit mode is reset, both buttons are disabled and the
					// whole server cart is cleared.
					isOpen = false;
					top_right_center_text.setText("编辑");
					top_right_layout.setEnabled(false);
					go.setEnabled(false);
					doCancellGouWuChe();
				}
			}
		});
		findViewById(R.id.cart_footview).setVisibility(View.INVISIBLE);
	}

	// 清空购物车
	private void doCancellGouWuChe() {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("UserID",PreferenceUtil.getString(context,"userid", null,"tuhu_table"));
		// Clears the user's entire cart on the server; the reply is not used.
		task.request(params, "/Cart/CleanCartDetail");
		task.setShowLoading(true);
		task.setListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				if (result != null && result.isSuccess()) {
				}
			}
		});
		task.execute();
	}

	// 购物车 上传信息
	private void doSendChangData() {
		// 网络请求 修改 后台数据
		final String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		if (userid != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			params.put("userID", userid);
			Gson gson = new Gson();
			// ActivityName is set to null on each selected row before serialising, and Gson leaves
			// null fields out of the JSON by default; only the selected rows are sent.
			for (int i = 0; i < mlist.size(); i++) {
				mlist.get(i).setActivityName(null);
			}
			String cartJson = gson.toJson(mlist);
			DebugLog.d("...........str........." + cartJson);

			params.put("str", cartJson);

			task.request(params, "/Cart/ModifyCartProductNew");
			task.setShowLoading(true);
			task.setCancelable(true);
			task.setListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response result) {
					if (result != null && result.isSuccess()) {

					}
				}
			});
			task.execute();

		}
	}

	private List<GoodsInfo> getGoodsList() {
		List<GoodsInfo> GoodsObjs = new ArrayList<GoodsInfo>();
		// Builds one order line per selected row. Missing vehicle fields become empty strings, and
		// the year is turned into a string by concatenation.
		for (int i = 0; i < mlist.size(); i++) {
			ShopingCart product = mlist.get(i);
			GoodsInfo g = new GoodsInfo();
			g.setOrderNum(product.getQuantity());
			g.setOrderPrice(product.getPrice());
			g.setProductID(product.getPid());
			g.setVariantID(product.getVid());
			g.setOrderTitle(product.getName());
			g.setProduteImg(product.getImage());
			g.setActivityId(product.getFlashSaleId());
			PriviRaDetailModel mPriviRaDetailModel = new PriviRaDetailModel();
			mPriviRaDetailModel.setVehicleID(product.getVehicleId() != null ? product.getVehicleId() : "");
			mPriviRaDetailModel.setVehicleName(product.getVehicleName() != null ? product.getVehicleName() : "");
			mPriviRaDetailModel.setBrand(product.getBrand() != null ? product.getBrand() : "");
			mPriviRaDetailModel.setPaiLiang(product.getDisplacement() != null ? product.getDisplacement() : "");
			mPriviRaDetailModel.setNian(product.getYear() + "");
			mPriviRaDetailModel.setTID(product.getTid() != null ? product.getTid() : "");
			mPriviRaDetailModel.setLiYangID(product.getLiyangid() != null ? product.getLiyangid() : "");
			g.setmPriviRaDetailModel(mPriviRaDetailModel);

			// A service is attached only when the id is present, non-empty and not "null"; an id
			// of "0" is sent as an empty string.
			if (product.getServiceId() != null && !("").equals(product.getServiceId()) && !("null").equals(product.getServiceId())) {
				TrieServices mTrieServices = new TrieServices();
				// ServiceId 为"0"时传空
				mTrieServices.setSeriverID("0".equals(product.getServiceId()) ? "" : product.getServiceId());
				mTrieServices.setSeriverNmae(product.getServiceName() != null ? product.getServiceName() : "");
				mTrieServices.setSeriverPrice(null);
				mTrieServices.setSeriverQuantity(product.getQuantity() != null ? product.getQuantity() : "");
				g.setmTrieServices(mTrieServices);
			}
			Shop mshop = new Shop();
			// The shop is attached only when the row has an install shop id.
			if (product.getInstallShopId() != null) {
				mshop.setShopId(product.getInstallShopId() != null ? product.getInstallShopId() : "");
				mshop.setShopName(product.getInstallShopName() != null ? product.getInstallShopName() : "");
				g.setMshop(mshop);
			}
			GoodsObjs.add(g);
		}
		return GoodsObjs;
	}
}
