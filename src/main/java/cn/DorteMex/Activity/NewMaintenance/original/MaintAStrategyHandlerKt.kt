/*
 * Builds the image strip and decides which recommendation blocks to show for maintenance package
 * strategies. combineImageList lays out error and normal photos in two rows of tiles. Tapping a
 * tile calls openPhotoViewer, which routes to the photo page and then logs the click through
 * trackClickListing. The scene helpers filter category items or recommended packages using shared
 * MaintenanceStore state (categories, maintenanceData, pageStyle). The should/has predicates gate
 * each text block on non-blank fields and, for most of them, on the current page style.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.router3.Router2
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PackageCheckErrorModel
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.Activity.NewMaintenance.simplever.PackageRecommendInfoBean
import cn.DorteMex.Activity.NewMaintenance.widget.CheckErrorImageLayout
import cn.DorteMex.ui.EventTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontDrawable
import com.dortemex.android.maintenance.R
import org.json.JSONObject
import java.io.Serializable

/**
 * Spacing in dp, converted by DisplayUtil.dpToPx. It is the top margin of the second row and the
 * left gap in front of a normal-image run.
 */
const val contentMargin: Float = 8f
/**
 * Corner radius in dp for the outer corners of each run of tiles. (r,0,0,r) is used for a run's
 * first tile, (0,r,r,0) for its last, and all four for a lone tile.
 */
const val cornerRadius: Float = 4f

/**
 * Gap in dp between neighbouring tiles inside one run.
 */
const val imageGap: Float = 1f


/**
 * Returns null only when both lists are null or empty. Otherwise it returns a vertical container
 * of two horizontal rows showing at most three error and three normal tiles. Row one takes the
 * error tiles, then normal tiles until it has three slots, and the remaining normal tiles go to
 * row two. For example, 2 errors and 3 normals give row one E0, E1, N0 and row two N1, N2.
 */
fun PackageCheckErrorModel.combineImageList(context: Context, packageType: String?): LinearLayout? {
    if ((this.errorImages.isNullOrEmpty()) && (this.normalImages.isNullOrEmpty())) {
        return null
    }

    // orEmpty lets the size checks and the errorImages + normalImages concatenation run when only
    // one list is present.
    val errorImages: List<String> = this.errorImages.orEmpty()
    val normalImages: List<String> = this.normalImages.orEmpty()

    val stripContainer = LinearLayout(context)
    stripContainer.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    stripContainer.orientation = LinearLayout.VERTICAL

    val errorImageContainer = LinearLayout(context)
    errorImageContainer.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Second row, which holds the normal tiles whose slot number is above three.
    val overflowImageContainer = LinearLayout(context)
    overflowImageContainer.layoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DisplayUtil.dpToPx(context, contentMargin)
        }


    // Only indices 0 to 2 become tiles. Any further images can still be reached in the viewer,
    // because each click passes the whole combined list.
    errorImages.forEachIndexed { index, entry ->
        if (index <= 2) {
            // The viewer list is errors then normals, so an error tile's position in it equals its
            // own index.
            val imageLayout = CheckErrorImageLayout(context) {
                val mutableListOf: MutableList<String> = mutableListOf()
                mutableListOf.addAll(errorImages + normalImages)
                openPhotoViewer(context, mutableListOf, index, false, packageType)
            }.also {
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // The first error tile carries the error icon. It is rounded on all corners when it is
            // the only error image.
            if (index == 0) {
                if (errorImages.size > 1) {
                    imageLayout.setRadius(
                        DisplayUtil.dpToPx(context, cornerRadius),
                        0,
                        0,
                        DisplayUtil.dpToPx(context, cornerRadius)
                    )
                } else {
                    imageLayout.setRadius(
                        DisplayUtil.dpToPx(context, cornerRadius),
                        DisplayUtil.dpToPx(context, cornerRadius),
                        DisplayUtil.dpToPx(context, cornerRadius),
                        DisplayUtil.dpToPx(context, cornerRadius),
                    )
                }
                imageLayout.setLeftIcon(R.drawable.icon_check_error_image)
            } else if (index == 1) {
                // The middle tile gets square corners when a third error tile follows it;
                // otherwise it closes the run.
                if (errorImages.size > 2) {
                    imageLayout.setRadius(0, 0, 0, 0).setMarginLeft(
                        DisplayUtil.dpToPx(context, imageGap)
                    )
                } else {
                    imageLayout.setRadius(
                        0,
                        DisplayUtil.dpToPx(context, cornerRadius),
                        DisplayUtil.dpToPx(context, cornerRadius),
                        0
                    ).setMarginLeft(DisplayUtil.dpToPx(context, imageGap))
                }
            } else if (index == 2) {
                imageLayout.setRadius(
                    0,
                    DisplayUtil.dpToPx(context, cornerRadius),
                    DisplayUtil.dpToPx(context, cornerRadius),
                    0
                ).setMarginLeft(
                    DisplayUtil.dpToPx(context, imageGap)
                )
                // The third tile receives the full count when more errors exist than are shown,
                // for example setImageNum(5) for five errors.
                if (errorImages.size > 3) {
                    imageLayout.setImageNum(errorImages.size)
                }
            }
            imageLayout.setImageUrl(entry)
            errorImageContainer.addView(imageLayout)
        }
    }

    // Number of error tiles actually placed in row one, min(size, 3). It is used to compute each
    // normal tile's slot.
    val errorImageSize = errorImages.size.run {
        if (this > 3) {
            3
        } else {
            this
        }
    }

    normalImages.forEachIndexed { index, entry ->
        if (index <= 2) {
            val imageLayout = CheckErrorImageLayout(context) {
                val mutableListOf: MutableList<String> = mutableListOf()
                mutableListOf.addAll(errorImages + normalImages)
                // The offset uses the full errorImages.size, not errorImageSize, because the
                // combined list holds every error image. With 5 errors, normal index 1 opens at
                // position 6.
                openPhotoViewer(
                    context,
                    mutableListOf,
                    errorImages.size + index,
                    true,
                    packageType
                )
            }.also {
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // The value is the tile's 1-based slot counting error tiles first; slots 1 to 3 are
            // row one and 4 to 6 are row two. Each branch's inner index test identifies how many
            // error tiles precede it.
            when (errorImageSize + index + 1) {
                3 -> {
                    // Slot 3 with index 0 means two error tiles precede it, so this normal tile
                    // stands alone after a wider contentMargin gap.
                    if (index == 0) {
                        imageLayout.setLeftIcon(R.drawable.icon_check_normal_image)
                        imageLayout.setRadius(
                            DisplayUtil.dpToPx(context, cornerRadius),
                            DisplayUtil.dpToPx(context, cornerRadius),
                            DisplayUtil.dpToPx(context, cornerRadius),
                            DisplayUtil.dpToPx(context, cornerRadius),
                        ).setMarginLeft(DisplayUtil.dpToPx(context, contentMargin))
                    } else {
                        imageLayout.setRadius(
                            0,
                            DisplayUtil.dpToPx(context, cornerRadius),
                            DisplayUtil.dpToPx(context, cornerRadius),
                            0
                        ).setMarginLeft(DisplayUtil.dpToPx(context, imageGap))
                    }
                    // Index 2 at slot 3 means there are no error tiles, so this is row one's last
                    // normal tile and it carries the count.
                    if (index == 2) {
                        if (normalImages.size > 3) {
                            imageLayout.setImageNum(normalImages.size)
                        }
                    }
                }

                // Slot 4 opens row two. Index 0, 1 or 2 here means 3, 2 or 1 error tiles
                // respectively.
                4 -> {
                    when (index) {
                        0 -> {
                            if (normalImages.size > 1) {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    0,
                                    0,
                                    DisplayUtil.dpToPx(context, cornerRadius)
                                )
                            } else {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                )
                            }
                            imageLayout.setLeftIcon(R.drawable.icon_check_normal_image)
                        }

                        1 -> {
                            if (normalImages.size > 2) {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    0,
                                    0,
                                    DisplayUtil.dpToPx(context, cornerRadius)
                                )
                            } else {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                )
                            }
                        }

                        // Index 2 at slot 4 has no normal tile after it, so it is rounded all
                        // round and shows the count when there are more than three normals.
                        2 -> {
                            imageLayout.setRadius(
                                DisplayUtil.dpToPx(context, cornerRadius),
                                DisplayUtil.dpToPx(context, cornerRadius),
                                DisplayUtil.dpToPx(context, cornerRadius),
                                DisplayUtil.dpToPx(context, cornerRadius),
                            )
                            if (normalImages.size > 3) {
                                imageLayout.setImageNum(normalImages.size)
                            }
                        }
                    }
                }

                else -> {
                    // The remaining slots are 1, 2, 5 and 6. Index 0 lands here only at slot 1 or
                    // 2, starting a normal run in row one. Index 2 lands here only at slot 5 or 6
                    // in row two.
                    when (index) {
                        0 -> {
                            if (normalImages.size > 1) {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    0,
                                    0,
                                    DisplayUtil.dpToPx(context, cornerRadius)
                                )
                            } else {
                                imageLayout.setRadius(
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                )
                            }
                            // The contentMargin gap is applied even at slot 1, where no error tile
                            // precedes it.
                            imageLayout.setMarginLeft(DisplayUtil.dpToPx(context, contentMargin))
                            imageLayout.setLeftIcon(R.drawable.icon_check_normal_image)
                        }

                        1 -> {
                            if (normalImages.size > 2) {
                                imageLayout.setRadius(0, 0, 0, 0)
                                    .setMarginLeft(DisplayUtil.dpToPx(context, imageGap))
                            } else {
                                imageLayout.setRadius(
                                    0,
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    DisplayUtil.dpToPx(context, cornerRadius),
                                    0
                                ).setMarginLeft(DisplayUtil.dpToPx(context, imageGap))
                            }
                        }

                        2 -> {
                            imageLayout.setRadius(
                                0,
                                DisplayUtil.dpToPx(context, cornerRadius),
                                DisplayUtil.dpToPx(context, cornerRadius),
                                0
                            ).setMarginLeft(DisplayUtil.dpToPx(context, imageGap))
                            if (normalImages.size > 3) {
                                imageLayout.setImageNum(normalImages.size)
                            }
                        }
                    }
                }
            }
            imageLayout.setImageUrl(entry)
            // 前三张放在第一行，其余放到第二行
            if ((errorImageSize + index + 1) > 3) {
                overflowImageContainer.addView(imageLayout)
            } else {
                errorImageContainer.addView(imageLayout)
            }
        }
    }

    // Both rows are always added, so the second row can be present with no children.
    stripContainer.addView(errorImageContainer)
    stripContainer.addView(overflowImageContainer)
    return stripContainer
}

/**
 * Puts an icon-font drawable on the right side of the TextView with 5dp padding. setBounds is
 * required because setCompoundDrawables draws using the drawable's existing bounds.
 */
fun setupAttentionIcon(context: Context, attentionView: TextView) {
    val drawable = IconFontDrawable.inflate(
        context,
        R.xml.icon_font_recommend_strategy_attention
    )
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    attentionView.compoundDrawablePadding = DisplayUtil.dpToPx(context, 5f)
    attentionView.setCompoundDrawables(null, null, drawable, null)
}

/**
 * 收集当前场景下所有含 packageCheckError 的 PackageRecommendStrategyModel
 */
fun MaintenanceScene.getRecommendStrategiesWithErrors(): List<PackageRecommendStrategyModel> {
    // Keeps the order of getRecommendCategoryItems.
    return getRecommendCategoryItems()
        .filter { c: NewCategoryItem -> c.recommendStrategy?.packageCheckError != null }
        .map { packageInItem: NewCategoryItem -> packageInItem.recommendStrategy }
}

/**
 * Filters on expirationReminder only, not checkExpirationReminder. Order follows
 * getRecommendCategoryItems.
 */
fun MaintenanceScene.getRecommendStrategiesWithExpiration(): List<PackageRecommendStrategyModel> {
    return getRecommendCategoryItems()
        .filter { c: NewCategoryItem -> c.recommendStrategy?.expirationReminder != null }
        .map { packageInItem: NewCategoryItem -> packageInItem.recommendStrategy }
}

/**
 * Folds the first valid category item whose packageType is "xby", only when isAuiRecallOne() holds
 * and the item is not default-expanded. In every other case nothing changes.
 */
fun foldDefaultXbyItem() {
    val xbyItem =
        flattenValidCategoryItems(MaintenanceStore.categories)
            .firstOrNull { it.packageType == "xby" }
    if (isAuiRecallOne() && xbyItem != null) {
        xbyItem.apply {
            // return@apply leaves only the apply block, so a default-expanded item keeps its
            // current fold state.
            if (isDefaultExpand) {
                return@apply
            }
            setFold(true)
        }
    }
}

/**
 * Routes to the photo view page with the list and start position as extras, sliding in from the
 * left, and then logs the click. itemId is passed as the tracking item id.
 */
fun openPhotoViewer(
    context: Context,
    imagesList: List<String>,
    itemPosition: Int,
    isNormal: Boolean,
    itemId: String?
) {
    val bundle = Intent().apply {
        // The cast needs a Serializable list, such as the ArrayList that mutableListOf returns in
        // combineImageList; any other list fails here with ClassCastException.
        putExtra("image", imagesList as Serializable)
        putExtra("ItemPosition", itemPosition)
    }
    // The Intent only collects extras; its Bundle is handed to the router.
    Router2.fromUrl(FilterRouterAtivityEnums.photoView.format).putExtras(bundle.extras)
        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(context)
    trackClickListing(itemId, isNormal)
}

fun trackClickListing(itemId: String?, isNormal: Boolean) {
    // Sends a clickListing event for the maintenance page, labelled by whether a normal or an
    // error image was tapped. With org.json, a null itemId leaves itemIdStr out of the payload.
    val data = JSONObject()
    data.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
    data.put("itemIdStr", itemId)
    data.put("clickArea", if (isNormal) "正常图片" else "异常图片")
    data.put("track_id", "a1.b9.c981.clickListing")
    EventTracker.getInstance().track2("clickListing", data)
}

/**
 * 根据MaintenanceSceneDataBean中各场景推荐包的勾选状态，设置对应类目的默认展开状态
 */
fun applyPackageCheckDefaults(bean: MaintenanceSceneDataBean?, allCategoryItems: List<NewCategoryItem>) {
    // For every scene's recommended package, the first category item with the same packageType
    // takes pkg.isCheck as its default-expand flag. A type repeated in later scenes overwrites
    // earlier values, unmatched packages are skipped, and a null bean or list does nothing.
    bean?.maintScenes?.forEach { scene ->
        scene.recommendPackages?.forEach { pkg ->
            allCategoryItems.firstOrNull { it.packageType == pkg.packageType }
                ?.apply { setIsDefaultExpand(pkg.isCheck) }
        }
    }
}

/**
 * 移除升级场景中已出现的包
 */
fun MaintenanceScene.removePrimaryPackageTypeInUpgradePage() {
    // Gathers the package types of every scene that is neither in the primary list nor this scene,
    // then drops this scene's packages with those types. If this scene has [A, B] and another such
    // scene has [B, C], the result is [A]. With no maintenanceData the list is empty and nothing
    // is removed.
    val upgradeSceneData =
        MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.filterNot {
            it.isSceneInPrimaryList
                    || it.sceneId == sceneId
        }
    val upgradeScenePackageTypeList =
        upgradeSceneData?.mapNotNull { it.recommendPackages }?.flatten()?.mapNotNull {
            it.packageType
        } ?: emptyList()
    recommendPackages = recommendPackages?.filterNot { upgradeScenePackageTypeList.contains(it.packageType) }
}

/**
 * A null receiver yields false, since each null field counts as blank. The feature flag is read
 * only after both text fields pass, because && short-circuits.
 */
fun PackageRecommendStrategyModel?.shouldShowPackageCheckError(): Boolean =
    !this?.packageCheckError?.typeDesc.isNullOrBlank()
            && !this?.packageCheckError?.error.isNullOrBlank()
            && isPackageCheckErrorEnabled()

/**
 * Needs both text fields and the primary recommend page style.
 */
fun PackageRecommendStrategyModel?.shouldShowCheckExpirationReminder(): Boolean =
    !this?.checkExpirationReminder?.typeDesc.isNullOrBlank()
            && !this?.checkExpirationReminder?.reasonForRecommendation.isNullOrBlank()
            && (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE)

/**
 * Same rule as the other primary-page reminders, but reads expirationReminder's warningText.
 */
fun PackageRecommendStrategyModel?.shouldShowExpirationWarning(): Boolean =
    !this?.expirationReminder?.typeDesc.isNullOrBlank()
            && !this?.expirationReminder?.warningText.isNullOrBlank()
            && (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE)

/**
 * True only when a non-blank lastRecordTime exists; a null receiver gives false.
 */
fun PackageRecommendStrategyModel?.hasLastRecord(): Boolean =
    !this?.lastRecord?.lastRecordTime.isNullOrBlank()

/**
 * Unlike its neighbours, this check has no page-style condition.
 */
fun PackageRecommendStrategyModel?.shouldShowOfficialRecommendation(): Boolean =
    !this?.officialRecommendation?.typeDesc.isNullOrBlank()
            && !this?.officialRecommendation?.reasonForRecommendation.isNullOrBlank()

/**
 * Needs both oil text fields and the primary recommend page style.
 */
fun PackageRecommendStrategyModel?.shouldShowOilRecommendation(): Boolean =
    !this?.oilRecommendation?.typeDesc.isNullOrBlank()
            && !this?.oilRecommendation?.reasonForRecommendation.isNullOrBlank()
            && (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE)

/**
 * Shown only on the bonus recommend page when the cycle text is non-blank.
 */
fun PackageRecommendInfoBean?.shouldShowBonusMaintenanceCycle(): Boolean =
    !this?.MaintenanceCycleText.isNullOrBlank() && (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE)

/**
 * False for a null receiver or a blank reason.
 */
fun PackageRecommendInfoBean?.hasPositiveRecommendReason(): Boolean =
    !this?.PositiveRecommendReason.isNullOrBlank()
