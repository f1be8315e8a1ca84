/*
 * Groups constants as an annotation with no elements: four comment type codes, a router path per
 * type, and two int flags. It also annotates the intoType field in CommentPictureFragment.
 */
package cn.DorteMex.Activity.tireinfo.entity;

public @interface ICommentType {
    String TYPE_TIRE = "tire";
    String TYPE_CP = "cp";
    String TYPE_HUB = "hub";
    String TYPE_STORE = "md";

    String COMMENT_DETAIL_ROUTER_TIRE = "/tire/item/comments/comment";
    String COMMENT_DETAIL_ROUTER_CP = "/accessory/item/comments/comment";
    String COMMENT_DETAIL_ROUTER_HUB = "/wheelRim/item/comments/comment";
    String COMMENT_DETAIL_ROUTER_MD = "/shop/commentDetail";


    int PRODUCT_DETAIL_TYPE = 0x01;
    int COMMENT_TYPE = 0x02;
}
