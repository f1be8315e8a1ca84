/*
 * Holds a row whose one text view, once bindClickListener has been called, opens the router's web
 * view page when tapped. The page URL is the ApiUrls host followed by the shopping-process path.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.TextView

import app.api.ApiUrls

import cn.DorteMex.util.StringUtils

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.dortemex.router.api.FilterRouterAtivityEnums

class TireProgressGoViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private val progressGoText = getView(R.id.tv_progress_go) as TextView

    fun bindClickListener() {
        progressGoText.setOnClickListener {
            // The URL is passed to the router bundle under the key Url and is built again on every
            // tap.
            val bundle = StringUtils.createStringBundle(
                "Url",
                ApiUrls.wxHost + ApiUrls.shoppingProcessPath
            )
            StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle).start(context)
        }
    }

}
