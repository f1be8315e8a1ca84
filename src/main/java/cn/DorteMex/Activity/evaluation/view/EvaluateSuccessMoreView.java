/*
 * Fills a list with at most two "evaluate" rows taken from order results. For each order it may
 * add a shop row, a technician row and product rows, skipping any whose comment status is 3. Every
 * row routes to the comment page with its order id. After filling, the view hides itself and asks
 * its EvaluateSuccessMoreCell to hide the module when no row was added; otherwise it shows itself
 * and tracks exposure once. The hide request reaches the cell only if cellInitialized stored one
 * before bindView runs.
 */
package cn.DorteMex.Activity.evaluation.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.evaluation.module.EvaluateSuccessMoreCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.domain.WaitingCommentItemActivityInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import track.EvaluateTrackHelper;

import java.util.List;

public class EvaluateSuccessMoreView extends LinearLayout implements CellLifecycleListener {
  /**
   * Stored by cellInitialized. It is read only to ask an EvaluateSuccessMoreCell to hide its
   * module.
   */
  private BaseCell cell;
  private boolean init = false;
  /**
   * Limits the exposure event to once per view instance, however many times the view is rebound.
   */
  private boolean hasShow = false;
  private LinearLayout ll_comment_list;
  private TextView tv_check_more;

  public EvaluateSuccessMoreView(Context context) {
    super(context);

    View view =
        View.inflate(getContext(), R.layout.item_cell_evaluate_success_more_evaluate, this);
    ll_comment_list = view.findViewById(R.id.ll_comment_list);
    tv_check_more = view.findViewById(cn.dortemex.kf.R.id.tv_check_more);
  }

  @Override
  public void cellInitialized(BaseCell cell) {
    // A repeat call with the same cell returns early. A different cell replaces the stored one.
    init = this.cell != cell;
    if (!init) return;
    this.cell = cell;
  }

  @Override
  public void postBindView(BaseCell cell) {

  }

  @Override
  public void postUnBindView(BaseCell cell) {

  }

  /**
   * Builds the hint in one of three forms, falling back as fields go missing. With all three
   * fields set, it returns name, then the value wrapped in a colored font tag, then the remaining
   * time. Without the time, it returns name plus colored value. With only the name, it returns the
   * name alone. Otherwise it returns an empty string. For example, name "A", value "B" and empty
   * time give "A<font color='#FF270A'>B</font>".
   */
  private String getHintHtmlString(WaitingCommentItemActivityInfo waitingCommentItemActivityInfo) {
    if (waitingCommentItemActivityInfo != null) {
      if (!TextUtils.isEmpty(waitingCommentItemActivityInfo.getActivityRewardName())
          && !TextUtils.isEmpty(waitingCommentItemActivityInfo.getActivityRewardValue())
          && !TextUtils.isEmpty(waitingCommentItemActivityInfo.getRemainingCommentTime())) {
        return waitingCommentItemActivityInfo.getActivityRewardName() + "<font color='#FF270A'>"
            + waitingCommentItemActivityInfo.getActivityRewardValue() + "</font>" + waitingCommentItemActivityInfo.getRemainingCommentTime();
      } else if (!TextUtils.isEmpty(waitingCommentItemActivityInfo.getActivityRewardName())
          && !TextUtils.isEmpty(waitingCommentItemActivityInfo.getActivityRewardValue())) {
        return waitingCommentItemActivityInfo.getActivityRewardName() + "<font color='#FF270A'>"
            + waitingCommentItemActivityInfo.getActivityRewardValue() + "</font>";
      } else if (!TextUtils.isEmpty(waitingCommentItemActivityInfo.getActivityRewardName())) {
        return waitingCommentItemActivityInfo.getActivityRewardName();
      }
    }
    return "";
  }

  public void bindView(EvaluateAlreadyData evaluateAlreadyData) {
    // Null, absent or empty results only clear the list, which leads to the hidden state below.
    if (evaluateAlreadyData == null || evaluateAlreadyData.getResults() == null || evaluateAlreadyData.getResults().isEmpty()) {
      ll_comment_list.removeAllViews();
    } else {
      // Clearing before repopulating keeps a rebind from appending to the previous rows.
      ll_comment_list.removeAllViews();
      // Counts rows across all orders. Each row kind checks it, so the list never holds more than
      // two rows.
      int count = 0;
      List<OrdersModel> resultsBeans = evaluateAlreadyData.getResults();
      for (OrdersModel order : resultsBeans) {
        // Checked at the top because an earlier order may already have filled both slots.
        if (count >= 2) break;
        if(order == null){
          continue;
        }
        if (order.getShopInfo() != null && order.getShopCommentStatus() != 3) {
          EvaluateSuccessMoreCommentItemView view = new EvaluateSuccessMoreCommentItemView(getContext());
          view.setImage(order.getShopInfo().getShopImage(), cn.dortemex.kf.R.drawable.def_image);
          view.setName(order.getShopInfo().getShopName());
          view.setHint(order.getRemark());
          view.setOnEvaluateClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
              Bundle bundle = new Bundle();
              // Each listener captures its own loop variable, so a click routes with the id of the
              // order that produced the row.
              bundle.putString("OrderId", String.valueOf(order.getOrderId()));
              RouteFactory.buildRoute(FilterRouterAtivityEnums.comment, bundle).navigate(getContext());
            }
          });
          ll_comment_list.addView(view);
          count++;
        }
        // The count is rechecked because the shop row may have taken the second slot. For example,
        // a shop row makes count 1, this row makes it 2, and the item loop then breaks on its
        // first pass.
        if (count < 2 && order.getShopEmployee() != null && order.getShopCommentStatus() != 3) {
          EvaluateSuccessMoreCommentItemView view = new EvaluateSuccessMoreCommentItemView(getContext());
          view.setImage(order.getShopEmployee().getEmployeeImageUrl(), R.drawable.technician_default_head_portrait);
          // No hint is set for technician rows, so the hint view keeps its layout default.
          view.setName("技师：" + order.getShopEmployee().getEmployeeName());
          view.setOnEvaluateClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
              Bundle bundle = new Bundle();
              bundle.putString("OrderId", String.valueOf(order.getOrderId()));
              RouteFactory.buildRoute(FilterRouterAtivityEnums.comment, bundle).navigate(getContext());
            }
          });
          ll_comment_list.addView(view);
          count++;
        }

        List<OrdersItemsModelBean> items = order.getItems();
        if (items != null && !items.isEmpty()) {
          int size = items.size();
          for (int i = 0; i < size; i++) {
            if (count >= 2) break;
            OrdersItemsModelBean item = items.get(i);
            if (item != null) {
              // A product status of -1 falls back to the shop's comment status
              int commentStatus = -1 != item.getProductCommentStatus() ? item.getProductCommentStatus() : order.getShopCommentStatus();
              // For example, a product status of -1 with a shop status of 3 resolves to 3, and the
              // item is skipped.
              if (commentStatus != 3) {
                EvaluateSuccessMoreCommentItemView view = new EvaluateSuccessMoreCommentItemView(getContext());
                view.setImage(item.getProductImage(), cn.dortemex.kf.R.drawable.def_image);
                view.setName(item.getProductName());
                // Activity info takes precedence over the remark. If it yields an empty string,
                // setHint ignores it and the remark is not used either.
                if (item.getWaitingCommentItemActivityInfo() != null) {
                  view.setHint(getHintHtmlString(item.getWaitingCommentItemActivityInfo()));
                } else {
                  view.setHint(item.getRemark());
                }
                view.setOnEvaluateClick(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderId", String.valueOf(order.getOrderId()));
                    // Product rows additionally carry the order detail id, so the comment page can
                    // target a single item.
                    bundle.putString("OrderDetailID", String.valueOf(item.getOrderDetailID()));

                    RouteFactory.buildRoute(FilterRouterAtivityEnums.comment, bundle).navigate(getContext());
                  }
                });
                ll_comment_list.addView(view);
                count++;
              }
            }


          }
        }
      }
    }
    // Visibility follows the rows actually added, not the size of results. Results whose entries
    // are all skipped still hide the view.
    if(ll_comment_list.getChildCount() == 0){
      setVisibility(GONE);
      if(cell instanceof EvaluateSuccessMoreCell){
        ((EvaluateSuccessMoreCell) cell).setModuleGone();
      }
    }else{
      setVisibility(VISIBLE);
      if(!hasShow){
        EvaluateTrackHelper.trackMoreEvaluateShow();
        hasShow = true;
      }
    }
    // Reassigned on every bind, replacing the previous listener. It is debounced by 300 ms and
    // tracked before opening the wait-comment order list.
    tv_check_more.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isFastClickWithin(300L)) return;
        EvaluateTrackHelper.trackCheckMoreClick();
        AppRouter.openUrl(getContext(), "/orders?type=waitComment");
      }
    });
  }
}
