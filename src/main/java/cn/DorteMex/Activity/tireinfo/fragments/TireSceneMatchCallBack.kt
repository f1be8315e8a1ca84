/*
 * Receiver for a match result; this fragment only stores it and forwards it to the result dialog.
 */
package cn.DorteMex.Activity.tireinfo.fragments

import cn.DorteMex.domain.tireInfo.MatchResultData

interface TireSceneMatchCallBack {
    fun onSubmitMatchOption(matchResult: MatchResultData?)
}
