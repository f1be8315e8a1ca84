/*
 * Attaches the C-style sales-guide row's views to its holder, on top of whatever the parent
 * binding attaches. The constructor lets the parent bind first, then finds each extra view by id
 * in the same row view and stores it in the holder's field. unbind() reverses this in the opposite
 * order: it clears this class's own fields first and then hands off to the parent. A second
 * unbind() is rejected with an exception instead of being ignored.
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

/**
 * C样式 - 销售引导
 */

public class ResultSalesGuideCHolder_ViewBinding extends ResultSalesGuideHolder_ViewBinding {

    /**
     * Holder whose fields were filled; it is set to null by unbind(), and that null is what marks
     * the bindings as already cleared.
     */
    private ResultSalesGuideCHolder target;

    @UiThread
    public ResultSalesGuideCHolder_ViewBinding(ResultSalesGuideCHolder target,
                                               View source) {
        // The parent binds its own holder fields from the same source view first, so this
        // constructor only adds the fields specific to the C layout.
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view
        // is of another type. The quoted text is used only in that error message.
        target.rlGoodsGuideComment = Utils.findRequiredViewAsType(source, R.id.rl_goods_guide_comment, "field 'rlGoodsGuideComment'", ViewGroup.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // This id comes from the common module's R class rather than the app's R, so the layout
        // must contain a view with that module's id.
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
        target.ivWangpai = Utils.findRequiredViewAsType(source, R.id.iv_wangpai, "field 'ivWangpai'", ImageView.class);
        target.ivTagLevel = Utils.findRequiredViewAsType(source, R.id.iv_tag_level, "field 'ivTagLevel'", ImageView.class);
        // The field name and the layout id differ here, and only the id is used for the lookup.
        target.pgc_tag = Utils.findRequiredViewAsType(source, R.id.guide_tag, "field 'pgc_tag'", LabelLayout.class);
        target.mLlProductAttribute = Utils.findRequiredViewAsType(source, R.id.search_result_attribute_ll, "field 'mLlProductAttribute'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ResultSalesGuideCHolder target = this.target;
        // Calling unbind() twice is treated as an error rather than a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
        target.ivWangpai = null;
        target.ivTagLevel = null;
        target.pgc_tag = null;
        target.mLlProductAttribute = null;

        // The parent's bindings are released only after this class's own fields have been cleared.
        super.unbind();
    }
}
