/*
 * Fills and clears the view fields of ResultSalesGuideBHolder. The constructor first lets the
 * parent binding set up the inherited fields, then finds each id in the source view and casts it
 * to the field's type. ButterKnife's findRequiredViewAsType fails with the quoted field
 * description when an id is missing or has the wrong type. unbind reverses this: it nulls every
 * field, then calls the parent's unbind, and a second call throws.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;

public class ResultSalesGuideBHolder_ViewBinding extends ResultSalesGuideHolder_ViewBinding {

    /**
     * Kept so unbind can reach the holder; setting it to null on unbind is what marks the bindings
     * as cleared.
     */
    private ResultSalesGuideBHolder target;

    @UiThread
    public ResultSalesGuideBHolder_ViewBinding(ResultSalesGuideBHolder target, View source) {
        // The parent binding runs first, so the inherited fields are bound before this class's
        // own.
        super(target, source);

        this.target = target;

        target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
        target.pgc_tag = Utils.findRequiredViewAsType(source, R.id.guide_tag, "field 'pgc_tag'", LabelLayout.class);
        target.mLlProductAttribute = Utils.findRequiredViewAsType(source, R.id.search_result_attribute_ll, "field 'mLlProductAttribute'", LinearLayout.class);
        target.rlGoodsGuideComment = Utils.findRequiredViewAsType(source, R.id.rl_goods_guide_comment, "field 'rlGoodsGuideComment'", ViewGroup.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // The name view is looked up with the common module's id, matching the annotation on the
        // holder field.
        target.tvName = Utils.findRequiredViewAsType(source, com.dortemex.android.common.R.id.tv_name, "field 'tvName'", TextView.class);
        target.llSameVehicle = Utils.findRequiredViewAsType(source, R.id.ll_same_vehicle, "field 'llSameVehicle'", LinearLayout.class);
        target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RatingBar.class);
        target.tvItemCommentRating = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_rating, "field 'tvItemCommentRating'", TextView.class);
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        target.tvCommentDetail = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail, "field 'tvCommentDetail'", TextView.class);
        target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'ivImage2'", ImageView.class);
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'ivImage1'", ImageView.class);
        target.ivImageMain = Utils.findRequiredViewAsType(source, R.id.iv_image_main, "field 'ivImageMain'", ImageView.class);
        target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tvImageNum'", TextView.class);
        target.rlPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.rl_photo_album, "field 'rlPhotoAlbum'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ResultSalesGuideBHolder target = this.target;
        // A second unbind throws rather than clearing a holder that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.tv_goods_title = null;
        target.pgc_tag = null;
        target.mLlProductAttribute = null;
        target.rlGoodsGuideComment = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.llSameVehicle = null;
        target.rbComment = null;
        target.tvItemCommentRating = null;
        target.rlUserInfo = null;
        target.tvCommentDetail = null;
        target.ivImage2 = null;
        target.ivImage1 = null;
        target.ivImageMain = null;
        target.tvImageNum = null;
        target.rlPhotoAlbum = null;

        // The parent's unbind comes last, after this class's fields are released.
        super.unbind();
    }
}
