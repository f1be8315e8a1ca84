/*
 * Declares the comment operations for an order: loading comment labels and the shop, product and
 * order comments, and submitting order and technician comments. Each operation reports back
 * through a callback interface nested in EvaluateImpl.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.Activity.OrderInfoCore.model.impl.EvaluateImpl;

public interface EvaluateInt {

	void loadCommentLabels(EvaluateImpl.BackLableToUI back);
	
	void loadShopComments(String orderId, String userId,EvaluateImpl.BackSelectShopToUI back);
	
	void loadProductComments(String orderId, EvaluateImpl.BackSelectProductCommentByOrderListId back);

	void submitOrderComment(String jsonStr, EvaluateImpl.BackSubmitCommentOrderVersion1ToUI back);

	void submitTechnicianComment(String labels, String orderId, String score, String shopId, String technicianId,EvaluateImpl.BackSubmitTechnicianCommentToUI back);


	void loadOrderComments(String orderId, EvaluateImpl.BackSelectOrderToUI back);
}
