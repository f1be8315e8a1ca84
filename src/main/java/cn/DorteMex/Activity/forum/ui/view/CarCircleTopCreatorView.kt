/*
 * Custom FrameLayout showing a top-creator strip: a fixed banner image, a ranking link label and
 * up to three round avatar slots. The init block inflates the layout, looks up the views and puts
 * the three avatar images and their containers into two index-aligned lists. bindData sets the
 * label from the login state and loads the banner. It then walks the user list so that entry i
 * fills slot i, ignoring entries past the third.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.model.BBSCircleTopCreatorData
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.weidget.THDesignTextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

class CarCircleTopCreatorView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    /**
     * Index i of imgList and llList refers to the same avatar slot, and the add order in init
     * fixes it: entry 0 goes to head_1 and entry 2 to head_3.
     */
    private val imgList = mutableListOf<ShapeableImageView>()
    private val llList = mutableListOf<RelativeLayout>()

    lateinit var img_top_creator: ImageView
    lateinit var tv_top_creator_rank: THDesignTextView
    lateinit var img_top_creator_head_1: ShapeableImageView
    lateinit var ll_img_top_creator_head_1: RelativeLayout
    lateinit var img_top_creator_head_2: ShapeableImageView
    lateinit var ll_img_top_creator_head_2: RelativeLayout
    lateinit var img_top_creator_head_3: ShapeableImageView
    lateinit var ll_img_top_creator_head_3: RelativeLayout

    init {
        inflate(context, R.layout.bbs_car_circle_top_creator_layout, this)
        img_top_creator = findViewById(R.id.img_top_creator)
        tv_top_creator_rank = findViewById(R.id.tv_top_creator_rank)
        img_top_creator_head_1 = findViewById(R.id.img_top_creator_head_1)
        ll_img_top_creator_head_1 = findViewById(R.id.ll_img_top_creator_head_1)
        img_top_creator_head_2 = findViewById(R.id.img_top_creator_head_2)
        ll_img_top_creator_head_2 = findViewById(R.id.ll_img_top_creator_head_2)
        img_top_creator_head_3 = findViewById(R.id.img_top_creator_head_3)
        ll_img_top_creator_head_3 = findViewById(R.id.ll_img_top_creator_head_3)

        imgList.add(img_top_creator_head_1)
        imgList.add(img_top_creator_head_2)
        imgList.add(img_top_creator_head_3)
        llList.add(ll_img_top_creator_head_1)
        llList.add(ll_img_top_creator_head_2)
        llList.add(ll_img_top_creator_head_3)
    }

    /**
     * The label and banner are set even when data or its user list is null; only the avatar loop
     * is skipped. Slots with no matching user entry keep whatever visibility and image they had
     * before.
     */
    fun bindData(data: BBSCircleTopCreatorData?) {
        tv_top_creator_rank.text = if (UserUtil.getInstance().isLoggedIn)
            "查看我的排名" else "查看全部排名"
        ImageLoader2.withContext(context).loadSimple(
            "https://img1.cdn.example/orgrimmar/3082/wI3wfGMsFKBeUuVNZHih9w_w216_h42.png",
            img_top_creator)

        // PILL corner size rounds every corner fully, so each avatar is clipped round; one model
        // instance is shared by all three slots.
        val shapeAppearanceModel: ShapeAppearanceModel =
            ShapeAppearanceModel.Builder(ShapeAppearanceModel())
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        data?.userInfos?.forEachIndexed { index, topCreatorUser ->
            val userImg = topCreatorUser.avatar
            // Keeps indexing inside the three-slot lists: with five users, indexes 3 and 4 fall
            // outside 0..2 and are skipped.
            if (index in 0..2) {
                val view = imgList[index]
                view.shapeAppearanceModel = shapeAppearanceModel
                val llView = llList[index]

                // A null, empty or whitespace-only avatar hides the whole slot container;
                // otherwise the slot is shown and the URL is loaded together with a default avatar
                // drawable.
                if (userImg.isNullOrBlank()) {
                    llView.visibility = View.GONE
                } else {
                    llView.visibility = View.VISIBLE
                    ImageLoader2.createForContext(context)
                        .loadCircleImage(cn.dortemex.kf.R.drawable.icon_user_avatar_default, userImg, view)
                }
            }
        }
    }

}
