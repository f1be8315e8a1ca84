package callback

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData

/**
 * Receives the match-degree result the user confirmed on the product page's match sheets
 * (TireMatchDegreeResultFragment, TireSceneMatchFragment).
 */
interface MatchDegreeResultListener {
    fun onResult(data: MatchDegreeResultData?)
}
