/*
 * Click handler for the case study page's back control. It finishes the activity that hosts the
 * page, then reports the click to the analytics auto-tracker.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CaseStudyBackListener implements View.OnClickListener {
    public final CaseStudyPage caseStudyPage;

    public CaseStudyBackListener(CaseStudyPage caseStudyPage) {
        this.caseStudyPage = caseStudyPage;
    }

    @Override
    public final void onClick(View v) {
        caseStudyPage.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
