/*
 * Hosts the archives page built from the launching intent's extras and keeps the model passed in
 * those extras. When the screen is destroyed, it reports that model and whether the user left with
 * the back button.
 */
package cn.DorteMex.Activity.JaldaTia

import android.os.Bundle
import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.Activity.JaldaTia.ui.page.PerfectArchivesPage
import cn.DorteMex.domain.PriviRaDetailModel
import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

class PerfectArchivesActivity : BaseUIActivity() {
    private var jaldaTiaInfo: PriviRaDetailModel? = null
    override fun createPage(): BasePage {
        return PerfectArchivesPage(
            this,
            BundleArgsUtil.withPageUrl(intent.extras, "")
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        isBackExitWay = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBackExitWay = false
        if (intent.extras != null) {
            intent.extras?.apply {
                // The model is read only when the key is present, so jaldaTiaInfo stays null
                // otherwise and is reported as null.
                if (containsKey("")) jaldaTiaInfo = getSerializable("") as PriviRaDetailModel?
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VehicleDataHelper.trackArchivesClose(jaldaTiaInfo, isBackExitWay)
    }

    companion object {
        /**
         * This flag lives in the companion, so every instance shares it. onCreate clears it so
         * that a back exit from an earlier screen does not carry over.
         */
        var isBackExitWay = false
    }
}
