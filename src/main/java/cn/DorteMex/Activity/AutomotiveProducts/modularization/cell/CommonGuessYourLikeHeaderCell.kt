/*
 * Binds AutoGuessYourLikeData to CommonGuessYourLikeHeaderView. BaseCell's bindView runs first,
 * then the view receives t through setGuessYourlikeHead; unlike CommonGuessYourLikeCell, it sets
 * up no click or expose handling.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonGuessYourLikeHeaderView

import com.dortemex.ui.component.cell.BaseCell

class CommonGuessYourLikeHeaderCell : BaseCell<AutoGuessYourLikeData, CommonGuessYourLikeHeaderView>() {
    override fun bindView(view: CommonGuessYourLikeHeaderView) {
        super.bindView(view)
        view.setGuessYourlikeHead(t)
    }
}
