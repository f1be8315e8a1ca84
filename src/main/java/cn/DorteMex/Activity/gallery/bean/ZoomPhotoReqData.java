/*
 * Carries the picture viewer's request parameters as one Serializable object, built in one of
 * three ways. The two page-based constructors record paging state, ids, a request tag and the
 * label type, and the longer one adds a label id, sku ids and a category code; both leave
 * swipeForMore false. The third constructor serves swipe-for-more mode and sets only the product
 * detail, the swipe flag, the starting picture position and the entry and source strings. Getters
 * return the fields as stored, except getKeyPosition, which normalises its value.
 */
package cn.DorteMex.Activity.gallery.bean;

import java.io.Serializable;

/**
 * 图片查看器请求参数
 * 这里同时支持无限滚动  & 接口请求回来的图片列表
 */
public class ZoomPhotoReqData implements Serializable {
    /**
     * Defaults to -1, which only the third constructor keeps, since both page-based constructors
     * assign it.
     */
    private int labelType = -1;
    private boolean swipeForMore = false;
    private int page;
    private int allPages;
    private int keyPosition;
    private String productId;
    private String vehicleId;
    private String requestTag;
    private CommentDetailParamsEntity productDetail;
    private int picturePosition;
    private String intoType;
    private String from;
    private int labelId;
    private java.util.List<String> skuIds;
    private String categoryCode;

    public ZoomPhotoReqData(int page, int allPages, int keyPosition,
                            String productId, String vehicleId, String requestTag, int labelType, CommentDetailParamsEntity productDetail, int picturePosition, String intoType, String from) {
        this.page = page;
        this.allPages = allPages;
        this.keyPosition = keyPosition;
        this.productId = productId;
        this.vehicleId = vehicleId;
        this.requestTag = requestTag;
        this.labelType = labelType;
        // Matches the field's default, so every object built through the page-based constructors
        // reports isSwipeForMore false.
        this.swipeForMore = false;
        this.productDetail = productDetail;
        this.picturePosition = picturePosition;
        this.intoType = intoType;
        this.from = from;
    }

    /**
     * Page mode of the car-goods comment lists: as the page-based constructor, plus the comment
     * label id, the product's sku ids and its category code for the further page requests.
     */
    public ZoomPhotoReqData(int page, int allPages, int keyPosition, String productId, String vehicleId, String requestTag,
                            int labelId, int labelType, CommentDetailParamsEntity productDetail, int picturePosition,
                            String intoType, String from, java.util.List<String> skuIds, String categoryCode) {
        // Delegates the shared fields first, then adds the three extras; with the shorter
        // constructor alone, labelId stays 0 and skuIds and categoryCode stay null.
        this(page, allPages, keyPosition, productId, vehicleId, requestTag, labelType, productDetail, picturePosition, intoType, from);
        this.labelId = labelId;
        this.skuIds = skuIds;
        this.categoryCode = categoryCode;
    }

    public ZoomPhotoReqData(CommentDetailParamsEntity productDetail, boolean swipeForMore,
                            int picturePosition, String intoType, String from) {
        // Leaves page, allPages and keyPosition at 0, the id strings and request tag null, and
        // labelType at -1, so getKeyPosition returns 1 for such an object.
        this.productDetail = productDetail;
        this.swipeForMore = swipeForMore;
        this.picturePosition = picturePosition;
        this.intoType = intoType;
        this.from = from;
    }

    public int getAllPages() {
        return allPages;
    }

    public String getFrom() {
        return from;
    }

    public String getIntoType() {
        return intoType;
    }

    public int getKeyPosition() {
        // any value other than 2 is reported as 1
        if (keyPosition != 2) {
            return 1;
        }
        return keyPosition;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getPage() {
        return page;
    }

    public int getPicturePosition() {
        return picturePosition;
    }

    public CommentDetailParamsEntity getProductDetail() {
        return productDetail;
    }

    public String getProductId() {
        return productId;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public boolean isSwipeForMore() {
        return swipeForMore;
    }

    public int getLabelId() {
        return labelId;
    }

    public java.util.List<String> getSkuIds() {
        // Returns the same list reference the constructor stored, so later changes the caller
        // makes to that list show through here.
        return skuIds;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
