/*
 * Lint restricts annotated strings to the listed sort values, and the annotation is kept only in
 * source.
 */
package cn.DorteMex.Activity.stores.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only the SORT_ prefixed values are listed. The SORT_KEY_ constants below are not, so lint will
 * flag them when passed to an annotated parameter.
 */
@StringDef({
        StoreListSortType.SORT_BY_DEFAULT
        , StoreListSortType.SORT_UNUSED_TWO
        , StoreListSortType.SORT_BY_GRADE
        , StoreListSortType.SORT_BY_COMMENT_RATE
        , StoreListSortType.SORT_BY_INSTALL_QUANTITY
        , StoreListSortType.SORT_BY_INSTALL
        , StoreListSortType.SORT_UNUSED_ONE
        , StoreListSortType.SORT_BY_DISTANCE
        , StoreListSortType.SORT_UNUSED_THREE
        , StoreListSortType.SORT_BY_ACTIVITY})
@Retention(RetentionPolicy.SOURCE)
public @interface StoreListSortType {

    String SORT_BY_DISTANCE = "Distance";
    String SORT_BY_DEFAULT = "Default";
    String SORT_BY_GRADE = "Grade";
    String SORT_BY_INSTALL = "Install";
    String SORT_BY_COMMENT_RATE = "CommentRate";
    String SORT_BY_INSTALL_QUANTITY = "InstallQuantity";
    String SORT_BY_ACTIVITY = "Activity";
    String SORT_UNUSED_ONE = "";
    String SORT_UNUSED_TWO = "";
    String SORT_UNUSED_THREE = "";

    // These lowercase keys are a separate set from the capitalised sort values above, and no code
    // here maps one set to the other.
    String SORT_KEY_DEFAULT = "default";
    String SORT_KEY_DISTANCE = "distance";
    String SORT_KEY_LEVEL = "level";
    String SORT_KEY_INSTALL_QUANTITY = "installQuantity";
    String SORT_KEY_COMMENT_RATE = "commentRate";

}
