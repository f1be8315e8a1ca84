/*
 * Header for the guess-your-like list that is visible only when the given data holds at least one
 * recommended item.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.android.R

class CommonGuessYourLikeHeaderView (context: Context):LinearLayout(context){
    private val llGuessYourLikeHead : LinearLayout
    init {
        val view = inflate(context, R.layout.common_guess_your_like_header, this)
        llGuessYourLikeHead = view.findViewById(R.id.ll_guess_your_like_head)
    }

    fun setGuessYourlikeHead(data: AutoGuessYourLikeData?){//猜你喜欢头部布局是否显示
        // A null data object or a null list counts as size 0, so the header is hidden in those
        // cases as well as for an empty list.
        if ((data?.RecommendList?.size ?: 0) > 0){
            llGuessYourLikeHead.visibility = View.VISIBLE
        }else{
            llGuessYourLikeHead.visibility = View.GONE
        }
    }
}
