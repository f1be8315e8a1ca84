/*
 * Click handler for the case study page's close control. It behaves exactly like the back handler:
 * it finishes the hosting activity, then reports the click to analytics.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CaseStudyCloseListener implements View.OnClickListener {
    public final CaseStudyPage caseStudyPage;

    public CaseStudyCloseListener(CaseStudyPage caseStudyPage) {
        this.caseStudyPage = caseStudyPage;
    }

    @Override
    public final void onClick(View v) {
        caseStudyPage.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
