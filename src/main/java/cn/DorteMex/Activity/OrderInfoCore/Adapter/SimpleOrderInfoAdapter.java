/*
 * Feeds a list view with order rows built from a growing list of SimpleOrderList items, which
 * addList appends to and clear empties. getView inflates or recycles a row through a ViewHolder,
 * then decides from each order's fields which labels and buttons to show. It wires every button to
 * the OrderItemClickListener, passing the order number, order id, pid or row position. A static
 * timestamp shared by all instances throttles those clicks. When isTabType is set, each row shows
 * an empty-state panel instead of order data, and getOrderTypeSucces turns an order type string
 * and install shop id into the numeric code handed to the pay callback.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SimpleOrderInfoAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<SimpleOrderList> list;
	private ImageLoader imgLoader;// 图片

	private Context context;
	/**
	 * May be null; every click handler checks it before calling, so a null listener just makes the
	 * buttons do nothing.
	 */
	private OrderItemClickListener simpleOrderAdaterOnClicLiner;
	/**
	 * Zero enables the delete icon, status banner, charge icon and the orderId variant of the row
	 * click; any other value suppresses all of them.
	 */
	private int mType;
	/**
	 * Static, so it is shared by every adapter in the process: a click in one list can swallow a
	 * click in another list within the same 210 ms window.
	 */
	private static long LastIClickTime = 0;
	private boolean showDeleteBtn = false;
	public SimpleOrderInfoAdapter(Context context, OrderItemClickListener simpleOrderAdaterOnClicLiner, int mType) {
		super();
		this.context = context;
		imgLoader = ImageLoader.getInstance(context);
		layoutInflater = LayoutInflater.from(context);
		// Starts empty rather than null, so getCount and getItem work before the first addList.
		this.list = new ArrayList<SimpleOrderList>(0);
		this.simpleOrderAdaterOnClicLiner = simpleOrderAdaterOnClicLiner;
		this.mType = mType;
	}


	/**
	 * Appends without de-duplicating and ignores a null argument; it does not call
	 * notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void addList(List<SimpleOrderList> addlists) {
		if (addlists != null) {
			if (list == null) {
				list = new ArrayList<SimpleOrderList>(0);
			}
			list.addAll(addlists);
		}
	}

	/**
	 * Returns the live backing list, so edits made through it change the rows on the next refresh.
	 */
	public List<SimpleOrderList> getList() {
		return list;
	}

	public void setShowDeleteBtn(boolean showDeleteBtn) {
		this.showDeleteBtn = showDeleteBtn;
		notifyDataSetChanged();
	}

	/**
	 * 是否显示提示语
	 */
	private boolean isTabType=false;

	/**
	 * Takes effect only on the next getView, because no refresh is triggered here.
	 */
	public void setIsTabType(boolean isTabType){
		this.isTabType=isTabType;
	}

	public int getmListSzie() {
		return (list == null || list.isEmpty()) ? 0 : list.size();

	}
	/**
	 * 清空ListView中item使用
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids are not stable when items are inserted or
		// reordered.
		return arg0;
	}

	@Override
	public View getView(final int arg0, View bview, ViewGroup view) {
		final ViewHolder holder;
		// Views are recycled, so everything set below must be reset for both outcomes of each
		// condition, or a reused row keeps the previous order's state.
		if (bview==null) {
			bview = layoutInflater.inflate(R.layout.orderitem, view, false);
			holder = new ViewHolder();
			holder.topSimpleLayout = bview.findViewById(R.id.Layou_TopSimp);
			holder.topView = bview.findViewById(R.id.LayouViewTop);
			holder.orderWrap = bview.findViewById(R.id.order_wrao);
			holder.orderLayout = (LinearLayout) bview.findViewById(R.id.order);
			holder.clickLayout = (LinearLayout) bview
					.findViewById(R.id.Layout_SilClick);
			holder.buttonWrap = (LinearLayout) bview
					.findViewById(R.id.button_orderwrap);
			holder.stateText = (TextView) bview.findViewById(R.id.order_state);
			holder.numberText = (TextView) bview
					.findViewById(R.id.order_number);
			holder.detailsText = (TextView) bview
					.findViewById(R.id.order_details);
			holder.countText = (TextView) bview
					.findViewById(R.id.order_count);
			holder.priceText = (TextView) bview
					.findViewById(R.id.order_price);
			holder.picImage = (ImageView) bview.findViewById(R.id.order_pic);
			holder.commentButton = (Button) bview
					.findViewById(R.id.now_order_pj);
			holder.payButton = (Button) bview.findViewById(R.id.bt_order_pay);
			holder.deliveryButton = (Button) bview
					.findViewById(R.id.bt_order_DeliveryStatus);
			holder.repurchaseButton = (Button) bview
					.findViewById(R.id.bt_order_Repurchasepay);
			holder.showStatusText= (TextView) bview
					.findViewById(R.id.order_showStatusname);
			holder.checkText= (TextView) bview
					.findViewById(R.id.order_details_chex);
			holder.reserveButton= (Button)
					bview.findViewById(R.id.bt_order_yuye);
			holder.chargeIcon= (ImageView)
					bview.findViewById(R.id.chargejian_ico);
			holder.showStatusLayout= (RelativeLayout)
					bview.findViewById(R.id.order_showStatus);
			holder.picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.deleteButton= (Button) bview.findViewById(R.id.btnDelete);
            // Both delete controls start hidden; only deleteIcon can be made visible again during
            // binding.
            holder.deleteButton.setVisibility(View.GONE);           //强制将该按钮隐藏
			holder.deleteIcon= (ImageView) bview.findViewById(R.id.order_info_delete);
			holder.deleteIcon.setVisibility(View.GONE);
			holder.dataWrap= (LinearLayout) bview.findViewById(R.id.listview_data_wrap);
			holder.emptyLayout= (RelativeLayout) bview.findViewById(R.id.order_empty);
			holder.emptyTipText= (TextView) bview.findViewById(R.id.textNullTip);
			holder.contentLayout= (RelativeLayout) bview.findViewById(R.id.rl_neirong);

			bview.setTag(holder);
		} else {
			holder = (ViewHolder) bview.getTag();
		}
		// Becomes true when the pay or comment button is shown, and decides whether orderWrap is
		// visible.
		boolean isShowTop = false;

		if (!isTabType){
			holder.emptyLayout.setVisibility(View.GONE);
			holder.dataWrap.setVisibility(View.VISIBLE);

			// Any exception while binding, such as an index that is out of range after the list
			// changed, falls to the catch below and leaves the row partly bound.
			try {

                // mType==0表示1个tab选中，如果是其他Tab选中,不做添加删除操作
                if (mType==0&&("已取消".equals(list.get(arg0).getStatusName()) ||
                        "已完成".equals(list.get(arg0).getStatusName()))) {
                    // The icon appears only for the two finished statuses in tab 0. Unlike the
                    // else branch, this branch leaves showStatusLayout and the layout params as
                    // they were on the recycled view.
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }else {
                    // Besides hiding the controls, this zeroes orderLayout's margins and makes
                    // contentLayout fill its parent.
                    holder.showStatusLayout.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    LinearLayout.LayoutParams layoutPar = (LinearLayout.LayoutParams) holder.orderLayout.getLayoutParams();
                    layoutPar.setMargins(0, 0, 0, 0);
                    holder.orderLayout.setLayoutParams(layoutPar);
                }

				// The banner shows only when its name is not null, not empty and not the literal
				// text "null".
				if (mType==0&&list.get(arg0).isShowStatus()) {
					if (list.get(arg0).getShowStatusName() == null || "".equals(list.get(arg0).getShowStatusName())||"null".equals(list.get(arg0).getShowStatusName())) {
						holder.showStatusLayout.setVisibility(View.GONE);
					} else {
						holder.showStatusText.setText("" + list.get(arg0).getShowStatusName());
						holder.showStatusLayout.setVisibility(View.VISIBLE);
					}
				}else {
					holder.showStatusLayout.setVisibility(View.GONE);
				}

                if (mType==0&&list.get(arg0).isContainsMfqcjc() ){
					holder.chargeIcon.setVisibility(View.VISIBLE);
				}else {
					holder.chargeIcon.setVisibility(View.GONE);
				}
				holder.stateText.setText(list.get(arg0).getStatusName());
				holder.numberText.setText("订单编号：" + list.get(arg0).getOrderNo());
				// 获取图片url
				if (list.get(arg0).getProductImg() != null) {
					// The URL is trimmed before loading, and default_small is passed as the
					// placeholder; the else branch resets the image so a recycled row never keeps
					// another order's picture.
					imgLoader.loadImage(R.drawable.default_small,list.get(arg0).getProductImg().toString().trim(),holder.picImage);
				} else {
					holder.picImage.setImageResource(R.drawable.default_small);
				}
				holder.detailsText
						.setText(list.get(arg0).getProductName());
				// The count shows only for a real, non-zero value: "3" becomes "共3件", while null,
				// "", "null" or "0" hide it.
				if (list.get(arg0).getSumNumber()!=null && !"".equals(list.get(arg0).getSumNumber()) && !"null".equals(list.get(arg0).getSumNumber())) {
					if (!"0".equals(list.get(arg0).getSumNumber())) {
						holder.countText.setText("共"+list.get(arg0).getSumNumber()+"件");
						holder.countText.setVisibility(View.VISIBLE);
					}else {
						holder.countText.setVisibility(View.GONE);
					}
				}else {
					holder.countText.setVisibility(View.GONE);
				}


				// getSumMoney() goes through Double.valueOf; a null, empty or non-numeric value
				// leaves the price empty and the rest of the row is still drawn.
				try {
					// BigDecimal.valueOf goes through Double.toString, so "12.345" becomes 12.345
					// and rounds half-up to "¥12.35", and "5" shows as "¥5.00".
					BigDecimal bd_amount = BigDecimal.valueOf(
							Double.valueOf(list.get(arg0).getSumMoney()));
					bd_amount = bd_amount.setScale(2,
							BigDecimal.ROUND_HALF_UP);
					holder.priceText.setText("¥" + bd_amount);
				} catch (Exception e) {
					holder.priceText.setText("");
				}
				// The type check is case-insensitive and blocks the pay button for that order type
				// even when the order is awaiting payment.
				if ("待付款".equals(list.get(arg0).getStatusName()) && !"23车险".equalsIgnoreCase(list.get(arg0).getOrderType())) {
					holder.payButton.setVisibility(View.VISIBLE);
					isShowTop = true;
				} else {
					holder.payButton.setVisibility(View.GONE);
				}
				// Only comment status "1" or "4" shows the comment button.
				if("1".equals(list.get(arg0).getCommentStatus()) || "4".equals(list.get(arg0).getCommentStatus())){
					holder.commentButton.setVisibility(View.VISIBLE);
					isShowTop = true;
				}else {
					holder.commentButton.setVisibility(View.GONE);
				}
				if (isShowTop) {
					holder.orderWrap.setVisibility(View.VISIBLE);
				} else {
					holder.orderWrap.setVisibility(View.GONE);
				}


				// Listeners are replaced on every bind and capture this row's position. They read
				// the list when clicked, so a list changed since binding can give them a different
				// order or an index error. The null check on getOrderNo returns the same value
				// either way.
				holder.deliveryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isFastDoubleClick()) {
							if (simpleOrderAdaterOnClicLiner != null) {
								simpleOrderAdaterOnClicLiner
										.viewHolderbtNewOrderPay(
												list.get(arg0).getOrderNo() == null ? null
														: list.get(arg0)
														.getOrderNo());
							}

						}
					}
				});
				holder.commentButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isFastDoubleClick()) {
							if (simpleOrderAdaterOnClicLiner != null) {
								simpleOrderAdaterOnClicLiner
										.viewHolderbtNowOrderInfoPJ(list.get(arg0).getOrderNo() == null ? null
												: list.get(arg0).getOrderNo());
							}
						}
					}
				});
				// The third argument is the numeric code from getOrderTypeSucces turned into a
				// string, for example "2" for a regular order with a positive install shop id.
				holder.payButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isFastDoubleClick()) {
							if (simpleOrderAdaterOnClicLiner != null) {
								simpleOrderAdaterOnClicLiner
										.viewHolderbtOrderInfoPay(list.get(arg0)
														.getOrderNo() == null ? null : list.get(arg0).getOrderNo(),
												list.get(arg0).getTirePid(),
												getOrderTypeSucces(list.get(arg0)
														.getOrderType(),list.get(arg0)
														.getInstallShopId()) + "");
							}
						}
					}
				});
				holder.repurchaseButton
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!isFastDoubleClick()) {
									if (simpleOrderAdaterOnClicLiner != null) {
										simpleOrderAdaterOnClicLiner.viewHolderNowOrderPayRepurchase(list.get(arg0).getOrderNo() == null ? null
														: list.get(arg0).getOrderNo());
									}
								}
							}
						});
				// That order type goes to viewHolderOrderCheXian with an empty shop id. In tab 0
				// with the banner flag set, the orderId is sent with isShowCount true; otherwise
				// the order number is sent with false.
				holder.clickLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isFastDoubleClick()) {

							if (simpleOrderAdaterOnClicLiner != null) {
								if ("23车险".equalsIgnoreCase(list.get(arg0).getOrderType())) {
									simpleOrderAdaterOnClicLiner.viewHolderOrderCheXian(list.get(arg0).getOrderNo() == null ? null
													: list.get(arg0).getOrderNo(),arg0, "");
								} else {
									if (mType==0&&list.get(arg0).isShowStatus()) {

										simpleOrderAdaterOnClicLiner.viewHolderOrderAction(list.get(arg0).getOrderId() == null ? null
														: list.get(arg0).getOrderId(),
                                                list.get(arg0).getTirePid(), arg0, true,true);
									}else {
										simpleOrderAdaterOnClicLiner.viewHolderOrderAction(list.get(arg0).getOrderNo() == null ? null
														: list.get(arg0).getOrderNo(),
                                                list.get(arg0).getTirePid(), arg0, true,false);
									}
								}
							}
						}
					}
				});
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastDoubleClick()) {
                            if (simpleOrderAdaterOnClicLiner != null) {
                                // Only the position is passed, so the listener must resolve it
                                // against the same list this adapter holds.
                                simpleOrderAdaterOnClicLiner.viewHolderDeleteOrder(arg0);
                            }
                        }
                    }
                });
				//预约按钮
				if ("1".equals(list.get(arg0).getReceiveStatus())) {
					// Receive status "1" shows "预约" and "2" shows "已预约"; any other value hides the
					// button.
					holder.reserveButton.setText("预约");
					holder.reserveButton.setVisibility(View.VISIBLE);
				} else if ("2".equals(list.get(arg0).getReceiveStatus())) {
					holder.reserveButton.setText("已预约");
					holder.reserveButton.setVisibility(View.VISIBLE);
				} else {
					holder.reserveButton.setVisibility(View.GONE);
				}

				if ("1".equals(list.get(arg0).getReceiveStatus()) || "2".equals(list.get(arg0).getReceiveStatus())) {
					// The listener is attached only for those two statuses; for other statuses a
					// recycled button keeps its old listener but stays hidden.
					holder.reserveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!isFastDoubleClick()) {
								if (simpleOrderAdaterOnClicLiner != null) {
									simpleOrderAdaterOnClicLiner.viewHolderReceiveStatus(
											list.get(arg0).getReceiveStatus(),
											list.get(arg0).getOrderNo());
								}
							}

						}
					});

				}


			} catch (Exception e) {
				// Reports a failed bind so the listener can reload; nothing else is reset here.
				if (simpleOrderAdaterOnClicLiner!=null){
					simpleOrderAdaterOnClicLiner.viewHolderUpdateData();
				}
			}

		}else {

            // The empty panel takes the full screen width and 70% of the screen height: a 2000 px
            // tall screen gives 1400 px.
            LinearLayout.LayoutParams layoutPar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutPar.width = DensityUtil.getScreenWidth(context);
			layoutPar.height = (int) (Float.valueOf(DensityUtil.getScreenHeight(context)) * 0.7);
            holder.emptyLayout.setLayoutParams(layoutPar);
			holder.emptyLayout.setVisibility(View.VISIBLE);
			holder.dataWrap.setVisibility(View.GONE);
            // The tip comes from the row's item, so this mode still needs one list entry per row,
            // because getCount follows the list size.
            holder.emptyTipText.setText(list.get(arg0).getStatus());

		}




		return bview;
	}

	private void setOtherViewClickable(ViewHolder holder,boolean clickable){
		holder.deliveryButton.setEnabled(clickable);
		holder.commentButton.setEnabled(clickable);
		holder.payButton.setEnabled(clickable);
		holder.repurchaseButton.setEnabled(clickable);
		holder.clickLayout.setEnabled(clickable);
	}

	/**
	 * Changes only the model and sets the color string without a leading "#". No refresh follows,
	 * and the index must be in range.
	 */
	public void UpdaterStatus(int arg0) {
		list.get(arg0).setStatusName("已完成");
		list.get(arg0).setColor("6EB010");
	}

	/**
	 * Clearing the name makes the banner hide on the next bind, because getView hides it for an
	 * empty name. The guard checks only that the list is not empty, not that the index is within
	 * it.
	 */
	public void UpdaterShareByorderId(int arg0, boolean isShowStatus) {

		if (list!=null && !list.isEmpty()) {
			list.get(arg0).setShowStatus(isShowStatus);
			list.get(arg0).setShowStatusName("");
		}

	}

	/**
	 * 防止快速点击
	 */
	public boolean isFastDoubleClick() {
		// A click less than 210 ms after the last accepted click is rejected and does not move the
		// timestamp. Clicks at 0, 100 and 250 ms give accept, reject, accept, because 250 is
		// measured from 0. An interval of zero or less, as after a clock change, counts as
		// accepted.
		long currentTimeMillis = System.currentTimeMillis();
		long IClickInterval = currentTimeMillis - LastIClickTime;
		if (0 < IClickInterval && IClickInterval < 210) {

			return true;
		}
		LastIClickTime = currentTimeMillis;
		return false;
	}

	/**
	 * Stored on each inflated row with setTag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		RelativeLayout emptyLayout;
		LinearLayout dataWrap;
		View topSimpleLayout, topView, orderWrap;
		LinearLayout orderLayout;
		LinearLayout clickLayout;
		LinearLayout buttonWrap;
		TextView stateText;
		TextView numberText;
		TextView detailsText;
		TextView countText;
		TextView priceText;
		Button commentButton;
		Button payButton;
		Button deliveryButton;
		Button repurchaseButton;
		Button deleteButton;
		Button reserveButton;
		ImageView picImage;
		ImageView deleteIcon;
		TextView showStatusText;
		ImageView chargeIcon;
		RelativeLayout showStatusLayout;
		TextView checkText;
		TextView emptyTipText;
        RelativeLayout contentLayout;
	}

	/**
	 * Unknown types stay at 7. For the "1普通" and "13车品服务" types, the shop id decides: "15" gives
	 * 2, "0" or a negative number gives 3, and null, "", "null" or unparsable text like "abc"
	 * leaves 7.
	 */
	public int getOrderTypeSucces(String ordeyType,String installShopId){
		int orderType = 7;
		if ("6美容".equalsIgnoreCase(ordeyType)) { // 美容项目
			orderType = 1;
		}else if ("10服务".equalsIgnoreCase(ordeyType)
				|| "19美容团购".equalsIgnoreCase(ordeyType)) {
			orderType = 4;
		}else if ("11违章代缴".equalsIgnoreCase(ordeyType)) {
			orderType = 5;
		}else if ("12加油卡".equalsIgnoreCase(ordeyType)) {
			orderType = 6;
		}else if(("1普通".equalsIgnoreCase(ordeyType)
				|| "13车品服务".equalsIgnoreCase(ordeyType))){
			if (!TextUtils.isEmpty(installShopId) && !TextUtils.equals("null",installShopId)){
                try {
                    int instanType = Integer.valueOf(installShopId);
                    if (instanType > 0) {
                        orderType = 2;  // 有安装门店
                    } else {
                        orderType = 3;  // 无安装门店
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}else {
				orderType = 7;
			}
		}
		return orderType;
	}

	/**
	 * Every callback runs only after a click passes isFastDoubleClick, except
	 * viewHolderUpdateData, which getView calls when binding throws.
	 */
	public interface OrderItemClickListener{
		void viewHolderbtNewOrderPay(String orderID);
		void viewHolderbtNowOrderInfoPJ(String tiepid);
		void viewHolderNowOrderPayRepurchase(String tirepid);
		void viewHolderOrderAction(String orderID, String ordertype,
				int arg0, boolean isShowTime,boolean isShowCount);
		void viewHolderOrderCheXian(String orderNo, int type,
				String installShopId);
		void viewHolderbtOrderInfoPay(String orderNo, String pid,
				String orderType);

		void viewHolderDeleteOrder(int position);
		void viewHolderUpdateData();

		void viewHolderReceiveStatus(String receiveStatus,String orderNo);
	}
}
