/*
 * Binds a RecommendBean to CommonGuessYourLikeView. After BaseCell's binding it resets the expose
 * URI to "为你推荐", registers the view for clicks with 0, and then passes t on.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonGuessYourLikeView

import com.dortemex.ui.component.cell.BaseCell

class CommonGuessYourLikeCell: BaseCell<RecommendBean, CommonGuessYourLikeView>() {
    override fun bindView(view: CommonGuessYourLikeView) {
        super.bindView(view)
        clearExposeUri()
        addExposeUri("为你推荐")
        setOnClickListener(view, 0)
        view.setGuessYourlikeItem(t)
    }
}
