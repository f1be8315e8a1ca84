/*
 * Builds a small FrameLayout of part images for a maintenance package card, with all sizes taken
 * from a 50 dp base square. Each of the three create functions collects the parts of one item or
 * product, sorts them by getPriorityRank and keeps one part per type. It then chooses a geometry
 * for each part: buildSingleItemImage when exactly one part remains; otherwise
 * buildPriorityItemImage for one part moved to the main spot (only when no "jiyou" part exists)
 * and buildPartImage for the rest. generateImageView turns each PartImageSpec into two stacked
 * ImageViews and loads the picture with Glide, then passes the loaded drawable and the lower view
 * to PartImageShadowBlock through runEndPoint. createShadowBitmap makes a vertically flipped,
 * fading copy of a bitmap region off the main thread.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.utils.runEndPoint
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 生成baseWidth * baseHeight内相应的部件
 */
val baseWidth = DisplayUtil.dpToPxStatic(50f)
/**
 * Both sides are the same 50 dp converted by dpToPxStatic when these top-level values are first
 * initialized. Every size and offset below is a fraction of them: where 50 dp is 100 px, 0.44 *
 * baseHeight is 44.
 */
val baseHeight = DisplayUtil.dpToPxStatic(50f)
/**
 * Returns one FrameLayout holding an image pair for each drawn part. An item with no PRODUCT-type
 * used items gives an empty layout, because the priority lookup finds nothing and the loop has
 * nothing to draw.
 */
fun createMaintenanceLayout(newCategoryItem: NewCategoryItem, context: AppCompatActivity): FrameLayout {
    val layout = FrameLayout(context)

    // Only PRODUCT results are drawn. The sort is stable and ascending by rank, so unknown types
    // (rank 0) come first, then qv, jiyou, jv and rv. distinctBy then keeps the first entry of
    // each baoYangType, which is its earliest one in usedItems.
    val processedItems = newCategoryItem.usedItems
        .filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
        .sortedWith(compareBy<NewMaintenanceItem> { getPriorityRank(it.baoYangType) })
        .distinctBy { it.baoYangType }

    // The list is a mutable copy so the priority part can be removed before the loop. Without the
    // removal, the loop would draw that part a second time with buildPartImage geometry.
    val sortedMaintenanceItems = processedItems.toMutableList()
    // Exactly one distinct part gets the single-item geometry. buildSingleItemImage handles any
    // type and never returns null, so this part is drawn even under a packageType that
    // buildPartImage rejects. Zero parts fall into the else branch and nothing is drawn.
    if (sortedMaintenanceItems.size == 1) {
        buildSingleItemImage(newCategoryItem.packageType, sortedMaintenanceItems[0].baoYangType, sortedMaintenanceItems[0].product.transparentImageUrl)
            .generateImageView(context, layout)
    } else {
        // 不含机油时，按优先级取一个部件放在主位置
        if (sortedMaintenanceItems.none { it.baoYangType == "jiyou" }) {
            // priorityTypes lists jiyou first, but jiyou is known to be absent here, so the pick
            // is the first of qv, jv and rv that is present. For example, parts [rv, jv, qv] sort
            // to qv, jv, rv; qv is taken and drawn first, and jv and rv follow via buildPartImage.
            val highestPriorityType = priorityTypes.firstOrNull { type ->
                sortedMaintenanceItems.any { it.baoYangType == type }
            }
            if (highestPriorityType != null) {
                val index = sortedMaintenanceItems.indexOfFirst { it.baoYangType == highestPriorityType }
                // index cannot be -1 here, because highestPriorityType was found in this same
                // list.
                val product = sortedMaintenanceItems.removeAt(index)
                buildPriorityItemImage(newCategoryItem.packageType, highestPriorityType, product.product.transparentImageUrl)
                    .generateImageView(context, layout)
            }
        }

        // These views are added after the priority view, so the FrameLayout draws them over it. A
        // type that buildPartImage does not know for this packageType produces null and is
        // skipped; for example, qv under xby is not drawn here.
        sortedMaintenanceItems.forEach { newMaintenanceItem ->
            buildPartImage(
                packageType = newCategoryItem.packageType,
                baoYangType = newMaintenanceItem.baoYangType,
                url = newMaintenanceItem.product.transparentImageUrl
            )?.let { spec ->
                spec.generateImageView(context, layout)
            }
        }
    }
    return layout
}

/**
 * Reads only the first product of the first item. A null anywhere along that chain, or an empty
 * childrenProducts, gives an empty FrameLayout. Apart from the source list and the filter and key,
 * the selection and placement steps match createMaintenanceLayout.
 */
fun createGreatValueCardComposeLayout(newCategoryItem: NewCategoryItem, context: AppCompatActivity): FrameLayout {
    val childrenProducts = newCategoryItem.items?.getOrNull(0)?.products?.getOrNull(0)?.childrenProducts
    if (!childrenProducts.isNullOrEmpty()) {
        val layout = FrameLayout(context)

        // sortedWith on a sequence is stable, so after ranking, distinctBy keeps the earliest
        // child for each value of GreatValueCardItemPartTypeKey.
        val sortedChildrenProducts = childrenProducts.asSequence()
            .filter(GreatValueCardItemPartTypeFilter)
            .sortedWith(compareBy<GreatValueCardChildrenProduct> { getPriorityRank(it.partType) })
            .distinctBy(GreatValueCardItemPartTypeKey)
            .toMutableList()

        if (sortedChildrenProducts.size == 1) {
            buildSingleItemImage(newCategoryItem.packageType, sortedChildrenProducts[0].partType, sortedChildrenProducts[0].transparentImageUrl)
                .generateImageView(context, layout)
        } else {
            // 不含机油时，按优先级取一个部件放在主位置
            if (sortedChildrenProducts.none { it.partType == "jiyou" }) {
                val highestPriorityType = priorityTypes.firstOrNull { type ->
                    sortedChildrenProducts.any { it.partType == type }
                }
                if (highestPriorityType != null) {
                    val index = sortedChildrenProducts.indexOfFirst { it.partType == highestPriorityType }
                    val product = sortedChildrenProducts.removeAt(index)
                    buildPriorityItemImage(newCategoryItem.packageType, highestPriorityType, product.transparentImageUrl)
                        .generateImageView(context, layout)
                }
            }

            sortedChildrenProducts.forEach { greatValueCardChildrenProduct ->
                buildPartImage(
                    packageType = newCategoryItem.packageType,
                    baoYangType = greatValueCardChildrenProduct.partType,
                    url = greatValueCardChildrenProduct.transparentImageUrl
                )?.let { spec ->
                    spec.generateImageView(context, layout)
                }
            }
        }
        return layout
    }
    return FrameLayout(context)
}

/**
 * Same steps as the NewCategoryItem overload, but the children come straight from newProduct and
 * packageType comes from the caller. This version uses the Product variants of the filter and key.
 */
fun createGreatValueCardComposeLayout(newProduct: NewProduct, packageType: String, context: AppCompatActivity): FrameLayout {
    val childrenProducts = newProduct.childrenProducts
    if (childrenProducts.isNullOrEmpty()) {
        return FrameLayout(context)
    }

    val layout = FrameLayout(context)

    val sortedChildrenProducts = childrenProducts.asSequence()
        .filter(GreatValueCardProductPartTypeFilter)
        .sortedWith(compareBy<GreatValueCardChildrenProduct> { getPriorityRank(it.partType) })
        .distinctBy(GreatValueCardProductPartTypeKey)
        .toMutableList()

    if (sortedChildrenProducts.size == 1) {
        buildSingleItemImage(packageType , sortedChildrenProducts[0].partType, sortedChildrenProducts[0].transparentImageUrl)
            .generateImageView(context, layout)
    } else {
        // 不含机油时，按优先级取一个部件放在主位置
        if (sortedChildrenProducts.none { it.partType == "jiyou" }) {
            val highestPriorityType = priorityTypes.firstOrNull { type ->
                sortedChildrenProducts.any { it.partType == type }
            }
            if (highestPriorityType != null) {
                val index = sortedChildrenProducts.indexOfFirst { it.partType == highestPriorityType }
                val product = sortedChildrenProducts.removeAt(index)
                buildPriorityItemImage(packageType, highestPriorityType, product.transparentImageUrl)
                    .generateImageView(context, layout)
            }
        }

        sortedChildrenProducts.forEach { greatValueCardChildrenProduct ->
            buildPartImage(
                packageType = packageType,
                baoYangType = greatValueCardChildrenProduct.partType,
                url = greatValueCardChildrenProduct.transparentImageUrl
            )?.let { spec ->
                spec.generateImageView(context, layout)
            }
        }
    }

    return layout
}

// 生成上下翻转并渐隐的倒影图
suspend fun createShadowBitmap(originalBitmap: Bitmap, y: Int, width: Int, height: Int): Bitmap = withContext(Dispatchers.Default) {
    // The whole body runs on Dispatchers.Default. The source region starts at column 0 and row y,
    // spans width by height, and must lie inside originalBitmap, or createBitmap throws
    // IllegalArgumentException. Scaling y by -1 turns that region upside down.
    val matrix = Matrix().apply { postScale(1f, -1f) }
    val reflectionBitmap = Bitmap.createBitmap(originalBitmap, 0, y, width, height, matrix, true)

    // A fresh bitmap of the same config serves as the Canvas target, since a bitmap made by
    // createBitmap with a matrix is not guaranteed to be mutable.
    Bitmap.createBitmap(width, height, reflectionBitmap.config).apply {
        Canvas(this).apply {
            drawBitmap(reflectionBitmap, 0f, 0f, null)

            Paint().apply {
                // The gradient runs from the top row to the bottom, from alpha 0x26 (38 of 255,
                // about 15 percent) down to 0. Under DST_IN only the paint's alpha matters, not
                // its colour channels.
                shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    0x26FFFFFF.toInt(),
                    0x00FFFFFF.toInt(),
                    Shader.TileMode.CLAMP
                )
                // DST_IN keeps the reflection's pixels scaled by the paint alpha. The copy is
                // therefore faint at the top and fully transparent at the bottom.
                xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)
            }.also { paint ->
                drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            }
        }
    }
}

/**
 * This list is only consulted when no jiyou part is present, so its first entry never matches
 * there; the order qv, jv, rv decides which part takes the main spot. This is not the order of
 * getPriorityRank, which puts qv ahead of jiyou.
 */
val priorityTypes = listOf("jiyou", "qv", "jv", "rv")


/**
 * Gives the geometry for parts left after any single or priority pick. dby accepts all four types,
 * while xby, bynk and nkdk accept only jiyou and jv; every other pair yields null. In each spec
 * the fifth number is the first times the last, e.g. 0.25 * baseWidth * 0.6 for jv.
 */
fun buildPartImage(packageType: String, baoYangType: String, url: String?): PartImageSpec? {
    return when (packageType) {
        "dby" -> {
            when (baoYangType) {
                "qv" -> PartImageSpec(
                    packageType,
                    baoYangType,
                    url,
                    "https://img1.parts.example/orgrimmar/6230/wfyDhLMohiqKAPvrdAqoXA_w242_h317.png",
                    0.4 * baseWidth,
                    0.31 * baseHeight,
                    0.47 * baseHeight,
                    0.4 * baseWidth,
                    0.4 * baseWidth * 0.15,
                    0.15
                )
                "jiyou" -> PartImageSpec(
                    packageType,
                    baoYangType,
                    url,
                    "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
                    0.6 * baseWidth,
                    0.44 * baseHeight,
                    0.14 * baseHeight,
                    0.2 * baseWidth,
                    0.6 * baseWidth * 0.15,
                    0.15
                )
                "jv" -> PartImageSpec(
                    packageType,
                    baoYangType,
                    url,
                    "https://img2.parts.example/orgrimmar/7228/aF97z6JiBFoEUJcHemq0mA_w150_h196.png",
                    0.25 * baseWidth,
                    0.2 * baseHeight,
                    0.51 * baseHeight,
                    0.55 * baseWidth,
                    0.25 * baseWidth * 0.6,
                    0.6
                )
                "rv" -> PartImageSpec(
                    packageType,
                    baoYangType,
                    url,
                    "https://img2.parts.example/orgrimmar/8299/XR_SNynmyGby_Dpu_tzDVA_w133_h359.png",
                    0.47 * baseWidth,
                    0.18 * baseHeight,
                    0.68 * baseHeight,
                    0.33 * baseWidth,
                    0.47 * baseWidth * 0.15,
                    0.15
                )
                else -> null
            }
        }
        "xby", "bynk", "nkdk" -> {
            // These two specs repeat the dby values except for the third number: 0.22 against 0.14
            // for jiyou, and 0.58 against 0.51 for jv.
            if (baoYangType == "jiyou") PartImageSpec(
                packageType,
                baoYangType,
                url,
                "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
                0.6 * baseWidth,
                0.44 * baseHeight,
                0.22 * baseHeight,
                0.2 * baseWidth,
                0.6 * baseWidth * 0.15,
                0.15
            ) else if (baoYangType == "jv") PartImageSpec(
                packageType,
                baoYangType,
                url,
                "https://img2.parts.example/orgrimmar/7228/aF97z6JiBFoEUJcHemq0mA_w150_h196.png",
                0.25 * baseWidth,
                0.2 * baseHeight,
                0.58 * baseHeight,
                0.55 * baseWidth,
                0.25 * baseWidth * 0.6,
                0.6
            ) else null
        }
        else -> null
    }
}

/**
 * Adds two views to parent: the part image, and directly below it a view of the same width that
 * receives the reflection once loading succeeds.
 */
fun PartImageSpec.generateImageView(context: AppCompatActivity, parent: ViewGroup) {
    val imageView = ImageView(context).apply {
        // FIT_END scales the picture to fit and aligns it to the bottom and right edges, so the
        // picture's base rests on the view that follows below.
        scaleType = ImageView.ScaleType.FIT_END
        // Sizes and margins are truncated to Int; for example, 0.47 * 100 px gives 47.
        layoutParams = FrameLayout.LayoutParams(this@generateImageView.width.toInt(), this@generateImageView.height.toInt()).apply {
            leftMargin = this@generateImageView.leftMargin.toInt()
            topMargin = this@generateImageView.topMargin.toInt()
        }
    }
    parent.addView(imageView)

    //添加第二张图以 实现镜像效果
    val secondImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_END
        layoutParams = FrameLayout.LayoutParams(this@generateImageView.width.toInt(), this@generateImageView.secondHeight.toInt()).apply {
            leftMargin = this@generateImageView.leftMargin.toInt()
            // The reflection view starts exactly at the main view's bottom edge: with a top of 22
            // and a height of 44, it begins at 66.
            topMargin = (this@generateImageView.height + this@generateImageView.topMargin).toInt()
        }
    }
    parent.addView(secondImageView)

    // A null or blank url falls back to the spec's defaultImageUrl, so every part still requests a
    // picture.
    GlideImageLoader.withActivity(context).loadWithRequestListener(
        if (url.isNullOrBlank()) defaultImageUrl else url,
        imageView,
        object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // The loaded drawable, this spec, the activity and the lower view are handed to
                // PartImageShadowBlock via runEndPoint. What then runs, and when, is decided by
                // those two.
                context.runEndPoint(
                    block = PartImageShadowBlock(
                        resource,
                        this@generateImageView,
                        context,
                        secondImageView
                    )
                )
                // Returning false lets Glide still place the drawable into imageView; returning
                // true would leave the main view for this listener to fill.
                return false
            }

            // This also returns false, so Glide's own failure handling for imageView proceeds. No
            // reflection work is started, and the lower view receives no image.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean = false
        }
    )
}


/**
 * Every branch has the same geometry and differs only in its default image; any unlisted type
 * reuses the jiyou default image. The third number, 0.28, is the only value that differs from
 * buildPriorityItemImage.
 */
fun buildSingleItemImage(
    packageType: String,
    baoYangType: String,
    url: String?
): PartImageSpec {
    return when (baoYangType) {
        "qv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img1.parts.example/orgrimmar/6230/wfyDhLMohiqKAPvrdAqoXA_w242_h317.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.28 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "jiyou" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.28 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "jv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img2.parts.example/orgrimmar/7228/aF97z6JiBFoEUJcHemq0mA_w150_h196.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.28 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "rv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img2.parts.example/orgrimmar/8299/XR_SNynmyGby_Dpu_tzDVA_w133_h359.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.28 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        else -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.28 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
    }
}

/**
 * Same layout as buildSingleItemImage but with 0.22 as the third number. It never returns null, so
 * the part taken for the main spot is drawn whatever the packageType.
 */
fun buildPriorityItemImage(
    packageType: String,
    baoYangType: String,
    url: String?
): PartImageSpec {
    return when (baoYangType) {
        "qv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img1.parts.example/orgrimmar/6230/wfyDhLMohiqKAPvrdAqoXA_w242_h317.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.22 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "jiyou" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.22 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "jv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img2.parts.example/orgrimmar/7228/aF97z6JiBFoEUJcHemq0mA_w150_h196.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.22 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        "rv" -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img2.parts.example/orgrimmar/8299/XR_SNynmyGby_Dpu_tzDVA_w133_h359.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.22 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
        else -> PartImageSpec(
            packageType,
            baoYangType,
            url,
            "https://img3.parts.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png",
            0.6 * baseWidth,
            0.44 * baseHeight,
            0.22 * baseHeight,
            0.2 * baseWidth,
            0.6 * baseWidth * 0.15,
            0.15
        )
    }
}


/**
 * Callers sort ascending on this value, so a lower number comes first. Any type not listed gets 0
 * and sorts ahead of qv (1), jiyou (2), jv (3) and rv (4).
 */
fun getPriorityRank(baoYangType: String): Int {
    return when (baoYangType) {
        "jiyou" -> 2
        "jv" -> 3
        "rv" -> 4
        "qv" -> 1
        else -> 0
    }
}
