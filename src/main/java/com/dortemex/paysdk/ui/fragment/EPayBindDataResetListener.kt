/*
 * Reset button handler. It calls the fragment's reset, then tells the card adapter its data
 * changed and refreshes the fragment UI, so both redraw from the reset data. Finally it reports
 * the click to analytics.
 */
package com.dortemex.paysdk.ui.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.paysdk.ui.widget.adapter.EkAdapter
import com.dortemex.paysdk.model.CardListModel

internal class EPayBindDataResetListener(
    private val mEkAdapter: EkAdapter,
    private val mFragment: EPayDialogFragment,
    private val cardList: ArrayList<CardListModel>
) :
    View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        mFragment.reset()
        this.mEkAdapter.notifyDataSetChanged()
        mFragment.updateUI()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
