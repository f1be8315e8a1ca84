/*
 * Turns the cell's "title" JSON into title fields for a HomeRealBargainTitleView and uses the
 * first product's jumpUrl as the cell's click target.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.home.cms.view.HomeRealBargainTitleView
import cn.DorteMex.Activity.home.entity.HomeRealBargainData
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.JsonBaseCell
import com.android.tuhukefu.utils.JsonUtils

class HomeRealBargainTitleCell : JsonBaseCell<HomeRealBargainTitleView>() {

    /**
     * The URI is a fixed literal, so every instance of this cell reports the same value.
     */
    override fun getUri(): String = "低价频道"

    override fun getClickUrl(): String = super.getClickUrl()

    private var mainTitle: String? = null
    private var subTitleName: String? = null
    private var subTitleColor: String? = null
    private var mainTitleAe: String? = null
    private var mainTitleImg: String? = null

    override fun bindView(view: HomeRealBargainTitleView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        view.bindData(mainTitleAe, mainTitleImg, mainTitle, subTitleColor, subTitleName)
    }

    override fun unbindView(view: HomeRealBargainTitleView) {
        super.unbindView(view)
    }

    /**
     * Reads extraData's "title" entry as a JSON string and maps it to HomeRealBargainData; if the
     * entry is absent or the parse gives null, the title fields and clickUrl keep their earlier
     * values.
     */
    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)
        val data = extraData.getString("title")
        if (data != null) {
            val bean = JsonUtils.fromJson(data, HomeRealBargainData::class.java)
            if (bean != null) {
                mainTitleAe = bean.mainTitleAe
                mainTitleImg = bean.mainTitleImg
                mainTitle = bean.mainTitle
                subTitleColor = bean.subTitleColor
                subTitleName = bean.subTitleName
                // Only the first product supplies the click target; a null or empty list leaves
                // clickUrl unchanged.
                if (!bean.products.isNullOrEmpty()) {
                    clickUrl = bean.products[0]?.jumpUrl
                }
            }
        }
    }
}
