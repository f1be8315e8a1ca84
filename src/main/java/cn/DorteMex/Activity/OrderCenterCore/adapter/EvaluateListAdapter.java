package cn.DorteMex.Activity.OrderCenterCore.adapter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * Evaluation list of the order centre (waiting for comment: listType 0, commented: listType 1).
 * The rows are the ones RecyclerEvaluateAlreadyAdapter binds (listType is its mode); this class
 * gives them the page's callback set and footer controls. Each row click is passed on slot for
 * slot: the list id is the comment page's click type (0 shop, 1 product, 3 follow-up comment) and
 * the order list type id is the install shop id.
 */
public class EvaluateListAdapter extends RecyclerEvaluateAlreadyAdapter {

    private EvaluateActionListener actionListener;

    public EvaluateListAdapter(BaseRxActivity activity, int listType, LoadMoreListener loadMoreListener) {
        super(activity, listType, loadMoreListener::onLoadMore);
        setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onEmptyButtonClick() {
                if (actionListener != null) {
                    actionListener.goHome();
                }
            }

            @Override
            public void onTechnicianEvaluate(int orderId, int type, int installShopId, int technicianId, int commentStatus) {
                if (actionListener != null) {
                    actionListener.onCommentClick(String.valueOf(orderId), type, installShopId, technicianId, commentStatus);
                }
            }

            @Override
            public void onGoodsClick(int orderId, int type, int installShopId, int productCommentId, int commentStatus, int productType, String productName, String imageUrl, OrdersItemsModelBean model) {
                if (actionListener != null) {
                    actionListener.onProductCommentClick(String.valueOf(orderId), type, installShopId, String.valueOf(productCommentId), commentStatus, productType, productName, imageUrl, model);
                }
            }

            @Override
            public void onEvaluateClick(String title, String describe, int installShopId, int evaluateType, int commentId, int mode, String kind) {
                if (actionListener != null) {
                    actionListener.onOrderItemClick(title, describe, installShopId, evaluateType, commentId, mode, kind);
                }
            }

            @Override
            public void onShopEvaluate(int orderId, int type, int installShopId, int shopCommentId, int commentStatus) {
                if (actionListener != null) {
                    actionListener.onShopCommentClick(String.valueOf(orderId), type, installShopId, shopCommentId, commentStatus);
                }
            }

            @Override
            public void onProductClick(int orderId, int type, int installShopId, int packageId, int commentStatus, String productId, int productCommentId, OrdersItemsModelBean model) {
                if (actionListener != null) {
                    actionListener.onItemCommentClick(String.valueOf(orderId), type, installShopId, packageId, commentStatus, productId, String.valueOf(productCommentId), model);
                }
            }
        });
    }

    public void setPageActionListener(EvaluateActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Footer text of the no-more-data state (51). */
    public void setNoMoreTextRes(int resId) {
        setNoDataResId(resId);
    }

    /** 0: the load-more footer row, 1: the footer text as a plain message. */
    public void setFooterMode(int mode) {
        setFooterStyleView(mode);
    }

    /** Footer state: 17 load more, 34 loading, 51 no more data, 68 load error. */
    public void setFooterStatus(int status) {
        setFootType(status);
    }

    public void setFooterVisible(boolean visible) {
        setEnabledFoot(visible);
    }

    /** Lets the footer leave the no-more-data state again, for a reload from page 1. */
    public void setLoadMoreEnabled(boolean enabled) {
        setResetFootType(enabled);
    }

    public void setShowEmptyView(boolean showEmptyView) {
        setShowEmpty(showEmptyView);
    }

    public void setEmptyView(String emptyText, int emptyType) {
        setEmptyContent(emptyText, emptyType);
    }

    /** Number of orders, without the empty placeholder row. */
    public int getDataCount() {
        return getNewItemCount();
    }

    public interface EvaluateActionListener {
        void goHome();

        void onCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus);

        void onShopCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus);

        void onProductCommentClick(String orderId, int listId, int orderListTypeId, String productId, int status, int isCommentMechanic,
                                   String productName, String productImage, OrdersItemsModelBean item);

        void onItemCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus,
                                String productId, String orderListId, OrdersItemsModelBean item);

        void onOrderItemClick(String orderId, String linkUrl, int listId, int orderListTypeId, int jumpType, int type, String orderItemListJson);
    }
}
