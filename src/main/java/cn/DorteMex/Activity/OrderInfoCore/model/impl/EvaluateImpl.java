/*
 * Sends the comment-related requests through OrderCaliBackDao and turns each successful Response
 * into model objects that are handed to a nested callback interface. Every public method follows
 * the same path: it returns silently if context is null, puts a new AjaxParams into the shared
 * params field, creates a fresh dao, and requests a server path with an XGGnetTask, and the
 * Response is parsed in onTaskFinish. The four load methods call back only on success. The two
 * submit methods also show the server's Message through NotifyMsgHelper and report failure. Calls
 * need no fixed order, since each one replaces params with a new object.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentsLable;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateInt;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SeleltShopCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class EvaluateImpl implements EvaluateInt {
	/**
	 * Used for every request and toast; when it is null, every public method returns without
	 * requesting or calling back.
	 */
	Context context;
	/**
	 * Reassigned at the start of each request, so it holds only the most recent call's parameters;
	 * an earlier call's object is left unchanged.
	 */
	private AjaxParams params;

	public EvaluateImpl(Context context) {
		this.context = context;
	}

	@Override
	public final void loadCommentLabels(final BackLableToUI back) {
		if (context != null) {
			// Nothing is put into these params, so the label config request carries no arguments.
			params = new AjaxParams();
			OrderCaliBackDao dao = new OrderCaliBackDao();
			dao.request(context, "/comment/GetShopCommentsLableConfig", params,true, true,new XGGnetTask(context), new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response response) {
							// A null or unsuccessful response never reaches the callback, so the
							// caller gets no signal in that case.
							if (response != null && response.isSuccessful()) {
								List<CommentsLable> _Config = response.getList(
										"Config",
										new CommentsLable());
								// Unlike the other loaders, this one also drops a null list
								// instead of forwarding it.
								if (back != null && _Config != null) {
									back.onLabelsLoaded(_Config);
								}
							}

						}
					});
		}
	}

	@Override
	public final void loadShopComments(String orderId,
			String userId,
			final BackSelectShopToUI back) {

		if (context != null) {
			params = new AjaxParams();
			params.put("orderId", orderId);
			params.put("userId", userId);
			OrderCaliBackDao dao = new OrderCaliBackDao();
			dao.request(context, "/Comment/SeleltShopCommentsByOrderId",
					params, true, true, new XGGnetTask(context),
					new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response response) {
							if (response != null && response.isSuccessful()) {
								SeleltShopCommentsModel _order = response.getObject(
										"Order", new SeleltShopCommentsModel());
								ShopEmployee _shop = response.getObject(
										"ShopEmployee", new ShopEmployee());
								List<CommentShop> _CommentShop = response.getList(
										"Comments", new CommentShop());
								// The order, employee and list are forwarded as parsed, with no
								// null checks on them.
								if (back != null) {
									back.onShopCommentsLoaded(_order, _shop, _CommentShop);
								}
							}
						}
					});
		}
	}

	@Override
	public final void loadProductComments(String orderListId, final BackSelectProductCommentByOrderListId back) {
		if (context != null) {
			params = new AjaxParams();
			params.put("orderListId", orderListId);
			OrderCaliBackDao dao = new OrderCaliBackDao();
			dao.request(context,
					"/Comment/SelectProductCommentByOrderListId", params, true,
					true, new XGGnetTask(context),
					new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response response) {
							if (response != null && response.isSuccessful()) {
								List<CommentShop> _CommentShop = response.getList(
										"Comments", new CommentShop());
								if (back != null) {
									back.onProductCommentsLoaded(_CommentShop);
								}
							}
						}
					});

		}
	}

	@Override
	public final void loadOrderComments(String orderId, final BackSelectOrderToUI back) {

		if (context != null) {
			params = new AjaxParams();
			params.put("orderId", orderId);
			OrderCaliBackDao dao = new OrderCaliBackDao();
			dao.request(context,
					"/Comment/SelectOrderCommentsByOrderId", params, true, true,
					new XGGnetTask(context),
					new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public void onTaskFinish(Response response) {
							if (response != null && response.isSuccessful()) {
								SelectOrderCommentsModel _order = response.getObject(
										"Order", new SelectOrderCommentsModel());
								ShopEmployee _shop = response.getObject(
										"ShopEmployee", new ShopEmployee());
								// The activity list is read from the CommentActivity key, not from
								// Comments as in the shop and product loaders.
								List<CommentActivity> _CommentActivity = response.getList(
										"CommentActivity",
										new CommentActivity());

                                if (back != null) {
									back.onOrderCommentsLoaded(_order, _shop, _CommentActivity);
								}
							}
						}
					});
		}
	}

 


	@Override
	public final void submitOrderComment(String jsonStr, final BackSubmitCommentOrderVersion1ToUI back) {
		if (context != null) {
			params = new AjaxParams();
			params.put("jsonStr", jsonStr);
			OrderCaliBackDao dao = new OrderCaliBackDao();
			// Both submit methods call setEnabled(false) and pass false as the fifth request
			// argument, where the loaders pass true.
			dao.setEnabled(false);
			dao.request(context, "/Comment/SubmitCommentOrderVersion1", params, true,
					false, new XGGnetTask(context),
					new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public final void onTaskFinish(Response response) {
							if (response != null && response.isSuccessful()) {
								String msg = response.getString("Message");
								// The success message is shown only when it is non-empty; the
								// callback runs either way.
								if (!TextUtils.isEmpty(msg)) {
									NotifyMsgHelper.show(context, msg, true);
								}
								String Title = "";
								String Content = "";
								// If reading Title throws, Content is never read, so both keep
								// their initial values; if only Content throws, Title is already
								// set.
								try {
									Title = response.getString("Title");
									 Content = response.getString("Content");
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (back != null) {
									back.onSubmitSucceeded(Title,
											Content);
								}

							} else {
								// This branch also handles a null response: no message is shown
								// then, but onSubmitFailed still runs.
								if (response != null && response.has("Message")) {
									NotifyMsgHelper.show(context, response.getString("Message"), true);
								}
								if (back != null) {
									back.onSubmitFailed();
								}

							}

						}
					});
		}
	}

	@Override
	public final void submitTechnicianComment(String labels,
			String orderId,
			String score,
			String shopId,
			String technicianId,
			final BackSubmitTechnicianCommentToUI back) {
		if (context != null) {
			params = new AjaxParams();
			// All five values are sent as strings as given, score included.
			params.put("labels", labels);
			params.put("orderId", orderId);
			params.put("score", score);
			params.put("shopId", shopId);
			params.put("technicianId", technicianId);

			OrderCaliBackDao dao = new OrderCaliBackDao();
			dao.setEnabled(false);
			dao.request(context, "/Comment/SubmitTechnicianComment", params, true,
					false, new XGGnetTask(context),
					new XGGnetTask.XGGnetTaskCallBack() {
						@Override
						public final void onTaskFinish(Response response) {
							// The callback hears onSuccess or onFailure, and also gates whether a
							// failure message is shown.
							if (response != null && response.isSuccessful()) {
								String msg = response.getString("Message");
								if (!TextUtils.isEmpty(msg)) {
									NotifyMsgHelper.show(context, msg, true);
								}
								if (back != null) {
									back.onSuccess();
								}

							} else {
								if (back != null) {
									if (response != null
											&& response.has("Message")) {
										NotifyMsgHelper.show(context, response.getString("Message"), true);
									}
									back.onFailure();

								}

							}

						}
					});
		}

	}

	/**
	 * For each finished submit with a non-null callback, exactly one of these two methods is
	 * invoked.
	 */
	public interface BackSubmitCommentOrderVersion1ToUI {
		void onSubmitFailed();

		void onSubmitSucceeded(String title,String content);
	}

	/**
	 * Invoked only after a successful response; this and the other load callbacks have no failure
	 * method.
	 */
	public interface BackSelectOrderToUI {
		void onOrderCommentsLoaded(SelectOrderCommentsModel order,
                                   ShopEmployee shop, List<CommentActivity> _CommentActivity);
	}


	public interface BackSelectShopToUI {
		void onShopCommentsLoaded(SeleltShopCommentsModel order,
				ShopEmployee shop, List<CommentShop> _CommentActivity);
	}


	public interface BackSelectProductCommentByOrderListId {
		void onProductCommentsLoaded(
				List<CommentShop> CommentProducts);
	}
	
	
	public interface BackLableToUI {
		void onLabelsLoaded(List<CommentsLable> mLable);
	}

	
	public interface BackSubmitTechnicianCommentToUI {
		void onSuccess();

		void onFailure();
	}

}
