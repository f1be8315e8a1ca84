/*
 * Shows, for one order, the items whose product comment status is 1 and an optional carousel of
 * promotional images. onCreate reads OrderId, Title and Content from the launching intent and
 * builds the views once. Each onResume clears the adapter and reloads the order's comment data
 * through the EvaluateInt loader. Its callback fills the list, appends a shop row, switches the
 * empty-state views, feeds the carousel and shows a Title/Content dialog when the static flag is
 * set. Carousel taps log a click event and open a floor built from the tapped entry, and finish
 * reports result code 100 to the caller.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyHome.AdvertiseFloorHelper;
import cn.DorteMex.Activity.MyHome.entity.AdvertiseFloor;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.EvaluateEndShopAdater;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateInt;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.EvaluateImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.dialog.DialogBase;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;

public class EvaluateEndShopList extends BaseActivity implements View.OnClickListener {
	private ImageView mBtnTopLeft;
	private TextView text_top_center;
	private FrameLayout fl_pic;
	private XGGListView listevaluate;
	private EvaluateEndShopAdater evaluateEndShopAdater;
	private LinearLayout order_empty;
	private LinearLayout ll_pingjiatishi;
	private TextView tv_pingjia;
	private String OrderId = "";
	private String Title = "";
	private String Content = "";
	/**
	 * Static, so it is shared by every instance of this screen. Each load callback reads it and
	 * then resets it to false, so the dialog appears at most once until other code sets it to true
	 * again.
	 */
	public static boolean flag = false;
	private EvaluateInt evaluateInt;
    /**
     * Holds the last non-empty activity list received. The carousel click handler indexes it by
     * page position, so it must stay in the same order as the image list given to the pager.
     */
    private List<CommentActivity> commentList = new ArrayList<>();
    private LinearLayout ll_nopictitle;
    private LinearLayout ll_center;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateendshopui);
		// Must be assigned before EvaluateImpl and initview, because both use it.
		mcontext = this;
        evaluateInt = new EvaluateImpl(mcontext);

        // getStringExtra returns null for a missing extra, so a missing extra replaces the
        // empty-string default with null.
        if (getIntent() != null) {
            OrderId = getIntent().getStringExtra("OrderId");
            Title = getIntent().getStringExtra("Title");
            Content = getIntent().getStringExtra("Content");
        }

        initview();

        // Writes this preference flag on every creation of the screen, not only the first.
        PreferenceUtil.putBoolean(mcontext,
                "actfirst", true, "tuhu_location");

    }


	@Override
	protected void onStart() {
		super.onStart();
	}


	/**
	 * Declared here, but it is only assigned in onCreate, before any other method uses it.
	 */
	private Context mcontext;

	@Override
	protected void onResume() {
		super.onResume();

		// The adapter is created in initview during onCreate, which runs before onResume. Clearing
		// it first keeps a return to this screen from stacking a second copy of the rows.
		evaluateEndShopAdater.clear();
		EvaluateShopListData(OrderId);

    }

	@Override
	public void finish() {
		// The result must be set before super.finish for the caller to receive it. It is 100
		// whether the user closed the screen or pressed back.
		setResult(100, new Intent());
		super.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_top_left:
				// The close button goes through back handling, which ends in the overridden finish
				// and its result code.
				onBackPressed();
				break;
			default:
				break;
		}

	}

	RoundCornerIndicaor AutomotivePager_indicator;
	AutomotivePager AutomotivePager;
	private void initview() {
		listevaluate = (XGGListView) findViewById(R.id.listevaluate);
        evaluateEndShopAdater = new EvaluateEndShopAdater(mcontext);
        evaluateEndShopAdater.setShoplist(true);
		listevaluate.setAdapter(evaluateEndShopAdater);
		text_top_center = (TextView) findViewById(R.id.text_top_center); // 标题
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
		text_top_center.setText("");
		mBtnTopLeft = (ImageView) findViewById(R.id.btn_top_left);
		mBtnTopLeft.setOnClickListener(this);
		mBtnTopLeft.setImageDrawable(getResources().getDrawable(
				R.drawable.closedc));
		order_empty = (LinearLayout) findViewById(R.id.order_empty);
        ll_nopictitle = (LinearLayout) findViewById(R.id.ll_nopictitle);
		ll_pingjiatishi = (LinearLayout) findViewById(R.id.ll_pingjiatishi);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);

        AutomotivePager = (AutomotivePager) findViewById(R.id.AutomotivePager);
        AutomotivePager.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(final int position) {
                if (commentList != null && commentList.size() >= position) {
                    // Type 3 makes the logger store the second argument under the "Image" key.
                    comment_success_clickLog(""+OrderId,commentList.get(position).getImage(), 3);

                    AdvertiseFloorHelper helper = AdvertiseFloorHelper.getInstance();
                    String mActivityInfo = commentList.get(position).getAndroidProcessValue();
                    AdvertiseFloor mFloor = new AdvertiseFloor();
                    // A non-empty process value builds the floor through the helper. Otherwise a
                    // non-empty link opens in the web view class. If neither is set, an empty
                    // AdvertiseFloor is passed to openFloor.
                    if (!"".equals(mActivityInfo) && mActivityInfo != null) {
                        mFloor = helper.createFloor(mActivityInfo, commentList.get(position).getAndroidCommunicationValue());
                    } else {
                        String url = commentList.get(position).getLink();
                        if (url != null && !"".equals(url)) {
                            mFloor.setJumph5url(url);
                            mFloor.setAppoperateval("cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI");
                        }
                    }
                    helper.openFloor(EvaluateEndShopList.this,mFloor);

                }
            }
        });
        AutomotivePager_indicator = (RoundCornerIndicaor) findViewById(R.id.AutomotivePager_indicator);

        fl_pic = (FrameLayout) findViewById(R.id.fl_pic);

    }

	/**
	 * Fetches the order's comment data and, in the callback, rebuilds every dynamic part of the
	 * screen.
	 */
	private void EvaluateShopListData(String orderId) {
		String userid = PreferenceUtil.getString(
                 context, "userid", null,
				"");
		// 去掉首尾字符
		userid = userid.substring(1, userid.length() - 1);
		evaluateInt.loadOrderComments(orderId, new EvaluateImpl.BackSelectOrderToUI() {
			@Override
			public void onOrderCommentsLoaded( SelectOrderCommentsModel selectOrderCommentsModel, ShopEmployee employee, List<CommentActivity> commentActivity) {

				// The items are copied into remarklist, and only those with product comment status
				// 1 are kept. For example, statuses [1, 0, 1] leave two items.
				List<SelectShopItemsModel> remarklist = new ArrayList<>();
                List<SelectShopItemsModel> resultlist = new ArrayList<>();
                if (null != selectOrderCommentsModel
                        && null != selectOrderCommentsModel.getItems()) {
                    // An order type of null also passes this test, because only the empty string
                    // is excluded. Otherwise, every item is kept unfiltered.
                    if(!"".equals(selectOrderCommentsModel.getOrderType()) && !"".equals(selectOrderCommentsModel.getOrderType())){
                        remarklist.addAll(selectOrderCommentsModel.getItems());
                        for (int i = 0; i < remarklist.size(); i++) {
                            if (remarklist.get(i).getProductCommentStatus() == 1) {
                                resultlist.add(remarklist.get(i));
                            }
                        }
                        if(remarklist.size()>0){
                            remarklist.clear();
                        }
                        remarklist.addAll(resultlist);
                    }
                    // This first visibility decision looks only at the filtered items. The check
                    // after notifyDataSetChanged below overrides it using the final adapter count.
                    if (remarklist.size() > 0) {
                        order_empty.setVisibility(View.GONE);
                        ll_pingjiatishi.setVisibility(View.VISIBLE);
                        tv_pingjia.setText("感谢您对云帆的支持~");
                    } else {
                        order_empty.setVisibility(View.VISIBLE);
                        ll_pingjiatishi.setVisibility(View.GONE);
                        tv_pingjia.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
                    }
                }else {
                    order_empty.setVisibility(View.VISIBLE);
                    ll_pingjiatishi.setVisibility(View.GONE);
                    tv_pingjia.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
                }

                if(commentActivity != null && commentActivity.size() > 0) {
                    // Empties the list in place before copying, so the click handler sees only the
                    // current entries.
                    commentList.removeAll(commentList);
                    commentList.addAll(commentActivity);
                    fl_pic.setVisibility(View.VISIBLE);
                    ll_nopictitle.setVisibility(View.GONE);
                    List<String> imgList = new ArrayList<>();
                    for(int i = 0; i < commentActivity.size(); i++){
                        imgList.add(commentActivity.get(i).getImage().replaceAll("\\\\",""));
                    }
                    AutomotivePager.setSource(imgList).startScroll();
                    // With one image, auto-scroll is turned off and the indicator is hidden. The
                    // indicator is still bound to the pager's ViewPager.
                    if(imgList.size() == 1){
                        AutomotivePager.setAutoScrollEnable(false);
                        AutomotivePager_indicator.setViewPager(AutomotivePager.getViewPager(), imgList.size());
                        AutomotivePager_indicator.setVisibility(View.GONE);
                    }else{
                        AutomotivePager.setAutoScrollEnable(true);
                        AutomotivePager_indicator.setViewPager(AutomotivePager.getViewPager(), imgList.size());
                    }
                }else{
                    // With no entries, the carousel is hidden, and commentList keeps whatever it
                    // held from an earlier load.
                    ll_nopictitle.setVisibility(View.VISIBLE);
                    fl_pic.setVisibility(View.GONE);
                }

                // Sets the filtered items first. The shop row below is then appended through
                // getList, so it always comes after the product items.
                evaluateEndShopAdater.setList(remarklist);
                if (selectOrderCommentsModel != null) {
                    // 门店评价加到列表末尾
                    if (selectOrderCommentsModel.getShopCommentStatus() == 1) {
                        SelectShopItemsModel model = new SelectShopItemsModel();
                        model.setProductImage(selectOrderCommentsModel.getShopImage());
                        model.setProductName(selectOrderCommentsModel.getInstallShop());
                        model.setProductID(selectOrderCommentsModel.getInstallShopID() + "");
                        model.setRemark(PreferenceUtil.getString(
                                  mcontext,
                                "commentListCellPointText",
                                "", "tuhu_location"));
                        evaluateEndShopAdater.getList().add(model);
                    }

                    // Passes the order id, shop id and shop status to the adapter. These are only
                    // set when the model is present.
                    evaluateEndShopAdater.setOrderId(selectOrderCommentsModel.getOrderID() + "");
                    evaluateEndShopAdater.setShopID(selectOrderCommentsModel.getInstallShopID());
                    evaluateEndShopAdater.setShopCommentStatus(selectOrderCommentsModel.getShopCommentStatus());
                }

                       // One refresh after both the item list and the shop row have changed.
                       evaluateEndShopAdater.notifyDataSetChanged();
				// Recomputes the empty state from the final count, which includes the shop row.
				// This can reverse the decision made earlier in this callback, but the hint
				// layout's visibility is left unchanged.
				if (evaluateEndShopAdater.getCount() > 0) {
					order_empty.setVisibility(View.GONE);
					tv_pingjia.setText("感谢您对云帆的支持~");
				} else {
                    order_empty.setVisibility(View.VISIBLE);
					tv_pingjia.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
				}


                // The dialog is built on every load but shown only while the flag is true.
                final DialogBase dialog = new DialogBase(mcontext,
                        R.layout.evaluate_msg);
                TextView message = (TextView) dialog.getView().findViewById(
                        R.id.title);
                message.setText(Title);
                TextView message2 = (TextView) dialog.getView().findViewById(
                        R.id.message);
                message2.setText(Content);
                dialog.getView().findViewById(R.id.ll_positiveButton)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.closewindow();
                            }
                        });
                if (flag) {
                    dialog.show();
                }
                // Reset on every load, so a later resume does not show the dialog again.
                flag = false;

			}
		});


	}

    /**
     * Builds a JSON payload of user id, location and the order number, then sends it as a
     * comment_success_click event. The imgUrl argument is stored under ShopID, ProductID or Image
     * for types 1, 2 or 3, and any other type adds nothing.
     */
    public void comment_success_clickLog(String orderNo,String imgUrl,int type) {
        JSONObject jo = new JSONObject();
        String userid = PreferenceUtil.getString(
                context, "userid", null,
                "");
        try {
            jo.put("", userid);
            jo.put("", ScreenManager.getInstance().getLat());
            jo.put("", ScreenManager.getInstance().getLng());
            jo.put("", ScreenManager.getInstance().getProvince());
            jo.put("OrderNo", orderNo);
            if (type == 1) {
                jo.put("ShopID", imgUrl);
            } else if (type == 2) {
                jo.put("ProductID", imgUrl);
            }else if(type == 3){
                jo.put("Image",imgUrl);
            }
        } catch (JSONException e) {

        }
        TuHuLog.getInstance().trackEvent(this, PreviousClassName, "EvaluateEndShopList", "comment_success_click", jo.toString());
    }
}
