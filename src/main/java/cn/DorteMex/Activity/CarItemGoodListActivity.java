/*
 * Loads one category's products page by page from the server and shows them either as a
 * single-column list or as a two-column grid, and both views read the same productDatas list.
 * onCreate reads the Oid and SecondName extras, builds the views and requests page 1. Scrolling to
 * the last row of either view requests the next page while totalPage is above pageNum, and each
 * sort tab resets paging and reloads through setIconStyle. Each response adds to productDatas
 * (cleared on page 1) and hands it to both adapters, while isLoading and requestSeq stop duplicate
 * and out-of-date responses from changing the list. Long-pressing a product opens a dialog that
 * adds it to favorites or to the cart; both need a stored user id, and without one the cart action
 * opens the login screen.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyHome.HomeEventLogger;
import cn.DorteMex.Activity.category.adapter.GoodsAdapter;
import cn.DorteMex.Activity.category.adapter.GoodsGbAdapter;
import cn.DorteMex.Activity.category.bean.CarItemGoods;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.search.adapter.FilterDrawerAdapter;
import cn.DorteMex.Activity.search.widget.CustomDrawerLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.GridViewWithHeaderAndFooter;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

/**
 * The category id this screen lists arrives as the Oid extra, which onCreate reads.
 */
@Router(value ="/accessory/category",transfer = "category=>Oid")
public class CarItemGoodListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, XGGListView.OnRefreshListener {

	/**
	 * Extra keys for the product detail screen, filled from the tapped item in both the list and
	 * grid click handlers.
	 */
	private static final String PRODUCT_ID = "ProductID";
	private static final String VARIANT_ID = "VariantID";
	private static final String BUY_NUM = "buyNum";
	private static final String IMAGE_URL = "imageUrl";

	/**
	 * True while the list is visible and the grid hidden; the switch button flips it along with
	 * the two views' visibility.
	 */
	private boolean qihuan = true;
	/**
	 * Each flag decides the next order for its tab: true means the next tap picks the first order
	 * (1 for sales, 5 for price), false the second (2 or 6). Choosing any other tab resets the
	 * flag to true.
	 */
	private boolean saleASC = true, priceASC = true;

	private ImageView iv_back_act,iv_filter;

	private EditText auto_search;

	private ImageView iv_qiehuanpic;
	private XGGListView lvGoods;

	private LinearLayout llAll, llSales, llPrice,ll_category;
	private TextView tvAll, tvSales, tvPrice;
	private View v_searchbar_line;
	private Dialog dialog;
	private DrawerLayout mDrawerLayout;
	private RecyclerView rv_index;
	private Button rv_reset,rl_ok;
	private TextView tv_index_intros;
	private CustomDrawerLayout filter_drawlayout;
	private Context context;
	private GoodsAdapter goodsAdapter;
	private GoodsGbAdapter goodsGbAdapter;
	private String Oid;
	private View footerViewList, footerViewGrid;
	/**
	 * Sent to the server as orderType: 0 for the All tab, 1 and 2 for the sales tab, 5 and 6 for
	 * the price tab; setIconStyle switches on the same values.
	 */
	private int orderBy = 0;
	private GridViewWithHeaderAndFooter gb_goods;

	/**
	 * Both adapters are given this one list, so an index into it means the same product in the
	 * list and in the grid.
	 */
	private ArrayList<CarItemGoods> productDatas = new ArrayList<>();
	/**
	 * pageNum is the last page requested: it starts at 0 so the first request asks for page 1, and
	 * it is stepped back when a request fails. totalPage comes from the latest response; the tabs
	 * set it to -1 so the scroll checks (totalPage > pageNum) stay false until the new first page
	 * arrives.
	 */
	private int totalPage=0,pageNum=0;
	private boolean isLoading=false;
	/**
	 * Raised on every request and captured by its callback; a callback whose captured value no
	 * longer matches returns without touching any state.
	 */
	private int requestSeq = 0;
	private FilterDrawerAdapter filterAdapter;
	private String SecondName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.car_item_good_list_new);
		super.onCreate(savedInstanceState);

		context = this;

		// A missing category id falls back to "0", and that value is sent as the Oid request
		// parameter.
		Oid = getIntent().getStringExtra("Oid");

		if(TextUtils.isEmpty(Oid)){
			Oid = "0";
		}

		SecondName = getIntent().getStringExtra("SecondName");

		if(TextUtils.isEmpty(SecondName)){
			SecondName = "";
		}

		// Shown only by setIconStyle and dismissed when a page response arrives, so the first load
		// in initData runs without it.
		dialog = createLoadingDialog(context, "正在加载");

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Two footers are inflated from one layout because a view can have only one parent.
		// footerViewList is added to the grid and footerViewGrid to the list, and both stay hidden
		// until the last page is reached.
		footerViewList = layoutInflater.inflate(R.layout.car_kind_foot, null);
		footerViewList.setVisibility(View.GONE);

		footerViewGrid = layoutInflater.inflate(R.layout.car_kind_foot, null);
		footerViewGrid.setVisibility(View.GONE);

		initViews();

		initData();


		// The search hint shows the second-level name and is empty when that extra is absent.
		auto_search.setHint(SecondName + "");

	}



	private void initViews() {

		iv_back_act = (ImageView) findViewById(R.id.iv_back_act);
		iv_back_act.setOnClickListener(this);
		
		auto_search = (EditText) findViewById(R.id.auto_search);
		// The search field works as a button: a tap goes to onClick, which opens the search
		// screen.
		auto_search.clearFocus();
		auto_search.setOnClickListener(this);
		auto_search.setHintTextColor(getResources().getColor(R.color.shop_text_color1));

		iv_qiehuanpic = (ImageView) findViewById(R.id.iv_qiehuanpic);
		iv_filter = (ImageView) findViewById(R.id.iv_filter);
		iv_filter.setOnClickListener(this);

		v_searchbar_line = findViewById(R.id.v_searchbar_line);
		// The filter button and its divider are hidden, so the iv_filter branch in onClick cannot
		// be reached from this layout.
		iv_filter.setVisibility(View.GONE);
		v_searchbar_line.setVisibility(View.GONE);


		tvAll = (TextView) findViewById(R.id.tv_all);
		tvSales = (TextView) findViewById(R.id.tv_sales);
		tvPrice = (TextView) findViewById(R.id.tv_price);

		llAll = (LinearLayout) findViewById(R.id.ll_all);
		llSales = (LinearLayout) findViewById(R.id.ll_sales);
		llPrice = (LinearLayout) findViewById(R.id.ll_price);

		llAll.setOnClickListener(this);
		llSales.setOnClickListener(this);
		llPrice.setOnClickListener(this);

		lvGoods = (XGGListView) findViewById(R.id.lv_goods);

		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// getItem on the view's own adapter counts any header rows, so no offset is needed
				// here. The null check skips rows that have no product, unlike the long-click
				// handler, which subtracts one itself.
				CarItemGoods goods = (CarItemGoods) lvGoods.getAdapter().getItem(position);

				if(goods != null){
					JSONObject object =  new JSONObject();
					// Pid joins the two ids with a bar, for example product "A" and variant "B"
					// give "A|B". Page is the last page requested, not necessarily the page the
					// item came from.
					object.put("Pid", goods.getProductId()+"|"+goods.getVariantId());
					object.put("Page", pageNum);
					object.put("Id", position);

					String data = JSON.toJSONString(object);

					TuHuLog.getInstance().log(context, BaseActivity.PreviousClassName, "CarItemGoodListActivity", "listingpage_goods_click", data);

					Intent intent = new Intent(CarItemGoodListActivity.this, AutomotiveProductsDetialUI.class);
					intent.putExtra(PRODUCT_ID, goods.getProductId());
					intent.putExtra(VARIANT_ID, goods.getVariantId());
					intent.putExtra(IMAGE_URL, goods.getImageUrl());
					intent.putExtra(BUY_NUM, goods.getBuyNum());
					// The transition is set before startActivity so that it applies to this
					// launch.
					ActivityAnimUtil.setPendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					startActivity(intent);

				}
				
			}
		});

		lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
										   View view, int position, long id) {
				// Subtracting one turns the list position into an index in productDatas by
				// skipping one header row. A header tap at position 0 becomes -1, and the bounds
				// check in addSoucangjiaOrGouwuche ignores it.
				addSoucangjiaOrGouwuche(position-1);

				return true;
			}
		});

		lvGoods.setOnRefreshListener(this);
		// The footer is added before setAdapter because older Android ListView versions do not
		// accept footers once an adapter is set; pull-to-refresh is switched off at the end.
		lvGoods.setIsAddFoot(true);
		lvGoods.initView();
		goodsAdapter = new GoodsAdapter(this);
		lvGoods.addFooterView(footerViewGrid);
		lvGoods.setAdapter(goodsAdapter);
		lvGoods.setOnScrollListener(this);
		lvGoods.addFooter();
		lvGoods.setFooterText(R.string.loading);
		lvGoods.setRefreshEnable(false);


		/**
		 * gridview
		 */
		gb_goods = (GridViewWithHeaderAndFooter) findViewById(R.id.gb_goods);
		gb_goods.setNumColumns(2);

		// Attaches footerViewList to the grid once. It stays hidden until a response shows the
		// last page has loaded.
		addgridviewfoot();

		goodsGbAdapter = new GoodsGbAdapter(this);
		gb_goods.setAdapter(goodsGbAdapter);
		gb_goods.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Asks for the next page when more pages remain, the last visible cell is the
				// final item (the footer included) and no request is running. For example, with
				// totalPage 3 and pageNum 1 this loads page 2. Unlike the list listener, it does
				// not change the footer text first.
				if (totalPage > pageNum) {
					if (view.getLastVisiblePosition() == totalItemCount - 1
							&& !isLoading) {
						getDataFromServerWithConditions();
					}
				}

			}
		});

		gb_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				CarItemGoods entity = (CarItemGoods) gb_goods.getAdapter()
						.getItem(position);

				if(entity != null){
					JSONObject object =  new JSONObject();
					object.put("Pid", entity.getProductId()+"|"+entity.getVariantId());
					object.put("Page", pageNum);
					object.put("Id", position);

					String data = JSON.toJSONString(object);

					TuHuLog.getInstance().log(context, BaseActivity.PreviousClassName, "CarItemGoodListActivity", "listingpage_goods_click", data);
					Intent intent = new Intent(CarItemGoodListActivity.this, AutomotiveProductsDetialUI.class);
					intent.putExtra(PRODUCT_ID, entity.getProductId());
					intent.putExtra(VARIANT_ID, entity.getVariantId());
					intent.putExtra(IMAGE_URL, entity.getImageUrl());
					intent.putExtra(BUY_NUM, entity.getBuyNum());
					ActivityAnimUtil.setPendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					startActivity(intent);

				}
			}

		});

		gb_goods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
										   View view, int position, long id) {
				// The grid has no header, so the position is used as an index directly. The
				// footer's position is at or past productDatas.size() and fails the bounds check.
				addSoucangjiaOrGouwuche(position);
				return true;
			}
		});

		iv_qiehuanpic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (qihuan) {
					iv_qiehuanpic.setImageResource(R.drawable.lines_view);
					lvGoods.setVisibility(View.GONE);
					gb_goods.setVisibility(View.VISIBLE);
					qihuan = false;
				} else {
					iv_qiehuanpic.setImageResource(R.drawable.col_view);
					lvGoods.setVisibility(View.VISIBLE);
					gb_goods.setVisibility(View.GONE);
					qihuan = true;
				}
			}
		});
		
		// The starting icon matches qihuan being true, which means the list is showing.
		iv_qiehuanpic.setImageResource(R.drawable.col_view);
	}

	private void initData() {
		// Requests page 1 with the default order 0; pageNum goes from 0 to 1 inside the call.
		getDataFromServerWithConditions();
	}

	private void getDataFromServerWithConditions() {
		// isLoading blocks both scroll listeners from firing a second request for the same page;
		// it is cleared when the response arrives, and after a failed or null result the page
		// number is stepped back so scrolling can request that page again.
		isLoading = true;

		// The page number is raised before the request is built, so pageNum already holds the
		// requested page while it is in flight.
		pageNum++;
		Logger.log("pageNum======="+pageNum, new Object[0]);
		final int seq = ++requestSeq;

		XGGnetTask task = new XGGnetTask(this);
		AjaxParams localParams = new AjaxParams();
		localParams.put("orderType", orderBy + "");
		localParams.put("Pageindex", pageNum + "");
		localParams.put("Oid", Oid);
		task.setRequest(localParams,"/Advertise/SelectOperationCategoryProducts");

		// The response may come from the request cache, and no progress indicator is shown; any
		// spinner comes from the dialog set up in setIconStyle.
		task.setUseCache(true);
		task.setShowProgress(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response res) {
				// A response to a request superseded by a newer one is ignored.
				if (seq != requestSeq) {
					return;
				}
				if (res != null) {
					if (res.isSuccess()) {
						// More pages keep the loading-more footer. Reaching the last page shows
						// both end footers and also a toast unless there is only one page: with
						// totalPage 1 and pageNum 1, the footers appear with no toast. A total
						// below the requested page removes the footer.
						totalPage = res.getInt("TotalPage");

						if (totalPage > pageNum) {
							lvGoods.addFooter();
							lvGoods.setFooterText(R.string.loadingmore);
						} else if(totalPage == pageNum){
							footerViewList.setVisibility(View.VISIBLE);
							footerViewGrid.setVisibility(View.VISIBLE);

							if(totalPage != 1) {
								Toast.makeText(CarItemGoodListActivity.this, R.string.no_loaddata, Toast.LENGTH_LONG).show();
							}
						} else {
							lvGoods.removeFooter();
						}

						// A null product list is handled like an empty page: the adapters are
						// refreshed with what is held (cleared first on page 1) and the empty toast
						// shows if nothing has loaded at all.
						ArrayList<CarItemGoods> CarKinds = (ArrayList<CarItemGoods>) res.getList("SkuProducts",new CarItemGoods());

						if(CarKinds != null) {

							if (pageNum == 1) {
								productDatas.clear();
							}

							productDatas.addAll(CarKinds);
							goodsAdapter.setList(productDatas);
							goodsAdapter.notifyDataSetChanged();
							goodsGbAdapter.setList(productDatas);
							goodsGbAdapter.notifyDataSetChanged();
							if(productDatas.size() == 0){
								Toast.makeText(CarItemGoodListActivity.this, "亲，没有对应类目的商品哦！", Toast.LENGTH_LONG).show();
							}

						}else{
							if (pageNum == 1) {
								productDatas.clear();
							}
							goodsAdapter.setList(productDatas);
							goodsAdapter.notifyDataSetChanged();
							goodsGbAdapter.setList(productDatas);
							goodsGbAdapter.notifyDataSetChanged();
							if(productDatas.size() == 0){
								Toast.makeText(CarItemGoodListActivity.this, "亲，没有对应类目的商品哦！", Toast.LENGTH_LONG).show();
							}
						}


						// The category-entry log is sent only for the first page of each load, so
						// a new sort order logs again.
						if(pageNum == 1){
							doLogForClick(productDatas);
						}

						lvGoods.removeFooter();
						// Clearing isLoading here marks success, so the fallback below does not
						// step pageNum back.
						isLoading = false;

					} else {

						Logger.log("Data->run here: request not success!", new Object[0]);
					}
				} else {
					Logger.log("Data->run error: res == null", new Object[0]);
				}

				// Reached with isLoading still true only when the request failed or returned null.
				// For example, a failed request for page 3 puts pageNum back to 2, so the next
				// scroll to the end asks for page 3 again.
				if (isLoading) {
					pageNum--;
					isLoading = false;
					lvGoods.removeFooter();
				}

				// Dismissed for every response that is not out of date, whether it succeeded or
				// failed.
				dialog.dismiss();
			}

		});
		task.execute();
	}

	/**
	 * Left empty; initViews switches refreshing off for the list.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// The same next-page rule as the grid listener. It counts header and footer rows in
		// totalItemCount and shows the loading-more footer before requesting.
		if (totalPage > pageNum) {
			if (view.getLastVisiblePosition() == totalItemCount - 1
					&& !isLoading) {
				lvGoods.setFooterText(R.string.loadingmore);
				lvGoods.addFooter();
				getDataFromServerWithConditions();
			}
		}

	}

	private void addgridviewfoot() {
		gb_goods.addFooterView(footerViewList);

	}

	/**
	 * Detaches the end-of-list footer from the grid, undoing addgridviewfoot.
	 */
	private void delgridviewfoot() {
		gb_goods.removeFooterView(footerViewList);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {


			case R.id.auto_search://搜索
				HomeEventLogger.getInstance().logClick(this, "home_search", "搜索");
				Intent search = new Intent(this,
						HomeSearchActivity.class);
				// SINGLE_TOP reuses the search screen if it is already at the top of the task
				// instead of stacking another copy.
				search.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(search);
				break;
			case R.id.ll_all:
				// Each sort tab sets pageNum to 0 and totalPage to -1, then calls setIconStyle,
				// which requests page 1; page 1 clears the old items. Tapping Sales twice gives
				// orderBy 1 and then 2, and Price gives 5 and then 6. Moving to another tab resets
				// the other tab's flag, so returning to it starts again from its first order.
				pageNum = 0;
				totalPage = -1;
				orderBy = 0;
				saleASC = true;
				priceASC = true;
				setIconStyle();
				break;
			case R.id.ll_sales:
				pageNum = 0;
				totalPage = -1;
				if (saleASC) {
					orderBy = 1;
					saleASC = false;
				} else {
					orderBy = 2;
					saleASC = true;
				}
				priceASC = true;
				setIconStyle();

				break;
			case R.id.ll_price:
				pageNum = 0;
				totalPage = -1;
				if (priceASC) {
					orderBy = 5;
					priceASC = false;
				} else {
					orderBy = 6;
					priceASC = true;
				}

				saleASC = true;
				setIconStyle();
				break;
			case R.id.iv_back_act:
				onBackPressed();
				break;

			case R.id.iv_filter:
				mDrawerLayout.openDrawer(Gravity.END);
				break;

			default:
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Out-of-range indexes, such as list headers (-1) or the grid footer, are dropped before the
	 * dialog is built. Both buttons close the dialog, look the product up by index in goodsAdapter
	 * and replace null ids with empty strings.
	 */
	private void addSoucangjiaOrGouwuche(final int position) {
		if (position < 0 || position >= productDatas.size()) {
			return;
		}

		final DialogBase select = new DialogBase(context,
				R.layout.car_kind_tab_dialog);
		Button add_soucangjia, add_gouwuche;
		add_soucangjia = (Button) select.getView().findViewById(
				R.id.add_soucangjia);
		add_soucangjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				select.closewindow();

				CarItemGoods goods = (CarItemGoods) goodsAdapter.getItem(position);

				moveSigleToCollection(
						goods.getProductId() == null ? ""
								: goods.getProductId(),
						goods.getVariantId() == null ? ""
								: goods.getVariantId());
			}
		});

		add_gouwuche = (Button) select.getView().findViewById(
				R.id.bt_add_gouwuche);
		add_gouwuche.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				select.closewindow();

				CarItemGoods goods = (CarItemGoods) goodsAdapter.getItem(position);

				addToShopCart(
						goods.getProductId() == null ? ""
								: goods.getProductId(),
						goods.getVariantId() == null ? ""
								: goods.getVariantId());

			}
		});
		select.show();

	}

	/**
	 * 加入购物车
	 */
	private void addToShopCart(String productID, String variantID) {
		// Set at the start, so it is raised even when there is no stored user and the login screen
		// opens instead.
		ScreenUtil.needRefresh = true;

		// A null stored user id means nobody is signed in; that case opens LoginActivity instead
		// of sending a request.
		String userId = PreferenceUtil.getString(context,
				"userid", null, "tuhu_table");

		if (userId != null) {

			XGGnetTask task = new XGGnetTask(this);
			AjaxParams localParams = new AjaxParams();

			localParams.put("userID", userId);
			localParams.put("ProductID", productID);
			localParams.put("VariantID", variantID);
			// Each call adds one unit of the product to the cart.
			localParams.put("Count", 1 + "");
			task.setRequest(localParams,"/Cart/AddProductToCartNew");
			task.setShowProgress(true);
			task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response res) {
					if (res != null) {
						if (res.isSuccess()) {

							showToast("添加成功");
						} else {
							// A failed add shows the server's message only when the response has
							// one; otherwise the failure is silent.
							if (res.has("message")) {

								showToast(res.getString("message"));
							}

						}

					}

				}
			});
			task.execute();

		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 移入收藏夹
	 */
	private void moveSigleToCollection(String productID, String variantID) {
		// Unlike the cart action, this one does nothing at all when no user id is stored, and it
		// shows a toast only on success.
		Logger.log("pid======"+productID+"vid====="+variantID, new Object[0]);
		String userId = PreferenceUtil.getString(context,
				"userid", null, "tuhu_table");

		if (userId != null) {

			XGGnetTask task = new XGGnetTask(this);
			AjaxParams localParams = new AjaxParams();
			localParams.put("UserId", userId);
			localParams.put("ProductID", productID);
			localParams.put("VariantID", variantID);
			localParams.put("IsCollection", 1 + "");

			task.setRequest(localParams,"/User/TakeCollectionProductNew");
			task.setShowProgress(false);
			task.setUseCache(false);
			task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response res) {
					if (res != null) {
						if (res.isSuccess()) {
							showToast("添加成功");
						}
					}

				}
			});
			task.execute();

		}

	}

	/**
	 * Sends a cart-removal request for the given product and variant when a user id is stored;
	 * success shows a short toast, and a failure or missing user is silent.
	 */
	private void removeSingle(String productID, String variantID) {

		String userId = PreferenceUtil.getString(context,
				"userid", null, "tuhu_table");

		if (userId != null) {

			XGGnetTask task = new XGGnetTask(this);
			AjaxParams localParams = new AjaxParams();
			localParams.put("UserId", userId);
			localParams.put("ProductID", productID);
			localParams.put("VariantID", variantID);

			task.setRequest(localParams,"/Cart/DelCartProduct");
			task.setShowProgress(false);
			task.setUseCache(false);
			task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

				@Override
				public void onTaskFinish(Response res) {
					if (res != null) {
						if (res.isSuccess()) {

							Toast.makeText(CarItemGoodListActivity.this, "操作成功",
									Toast.LENGTH_SHORT).show();
						}
					}

				}
			});
			task.execute();

		}

	}

	private void setIconStyle() {
		// All three arrow icons take their bounds from the up arrow's minimum size, so they are
		// drawn at one size. After the tab styling is updated, the method shows the loading dialog
		// and requests a page, so the caller must reset pageNum first.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_select_up);
		Drawable bm = getResources().getDrawable(R.drawable.icon_select_down);
		Drawable sanjiao = getResources().getDrawable(R.drawable.sanjiao);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		bm.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		sanjiao.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		switch (orderBy) {

			case 0:
				tvSales.setCompoundDrawables(null, null, sanjiao, null);
				tvPrice.setCompoundDrawables(null, null, sanjiao, null);
				tvAll.setTextColor(getResources().getColor(R.color.ensure));
				tvSales.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvPrice.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				// Case 0 makes the All tab unclickable while it is active, so tapping it again
				// does not reload; every other order makes it clickable again.
				llAll.setClickable(false);
				break;
			// 销量降序
			case 1:
				tvSales.setCompoundDrawables(null, null, bm, null);
				tvPrice.setCompoundDrawables(null, null, sanjiao, null);
				tvAll.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvSales.setTextColor(getResources().getColor(
						R.color.ensure));
				tvPrice.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				llAll.setClickable(true);
				break;
			// 销量升序
			case 2:
				tvSales.setCompoundDrawables(null, null, drawable, null);
				tvPrice.setCompoundDrawables(null, null, sanjiao, null);
				tvAll.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvSales.setTextColor(getResources().getColor(
						R.color.ensure));
				tvPrice.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				llAll.setClickable(true);
				break;
			case 5:
				tvSales.setCompoundDrawables(null, null, sanjiao, null);
				tvPrice.setCompoundDrawables(null, null, bm, null);
				tvAll.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvSales.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvPrice.setTextColor(getResources().getColor(
						R.color.ensure));
				llAll.setClickable(true);
				break;
			case 6:
				tvSales.setCompoundDrawables(null, null, sanjiao, null);
				tvPrice.setCompoundDrawables(null, null, drawable, null);
				tvAll.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvSales.setTextColor(getResources().getColor(
						R.color.car_item_name_color));
				tvPrice.setTextColor(getResources().getColor(
						R.color.ensure));
				llAll.setClickable(true);
				break;

		}
		// Every tab change passes through here, so this dialog and request are the only reload
		// path for a new sort order.
		dialog.show();
		getDataFromServerWithConditions();
	}


	/**
	 *  进入类目的记录
	 */
	private void doLogForClick(ArrayList<CarItemGoods> pds){
		// An empty list logs nothing. Otherwise every loaded product is logged as a
		// "productId|variantId" string. The names are read raw from the intent, so SecondName may
		// be null here even though the field was defaulted to an empty string.
		if (!pds.isEmpty()) {

			JSONObject object = new JSONObject();
			object.put("FristName", getIntent().getStringExtra("FristName"));
			object.put("SecondName", getIntent().getStringExtra("SecondName"));
			JSONArray array = new JSONArray();
			for(int i=0; i< pds.size(); i++){
				CarItemGoods pd = pds.get(i);
				array.add(pd.getProductId()+"|"+pd.getVariantId());
			}

			object.put("Pid", array);

			String data = JSON.toJSONString(object);

			TuHuLog.getInstance().log(this, PreviousClassName, "CarItemGoodListActivity", "listingpage_goods", data);
		}
	}
}
