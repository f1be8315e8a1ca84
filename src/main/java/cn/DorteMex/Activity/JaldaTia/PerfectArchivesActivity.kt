package cn.DorteMex.Activity.JaldaTia

import android.os.Bundle
import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.Activity.JaldaTia.ui.page.PerfectArchivesPage
import cn.DorteMex.domain.PriviRaDetailModel
import com.dortemex.ui.component.core.BaseComponentPage
import com.dortemex.ui.component.util.BundleUtil

class PerfectArchivesActivity : BaseUIActivity() {
    private var jaldaTiaInfo: PriviRaDetailModel? = null
    override fun createPage(): BaseComponentPage<*> {
        return PerfectArchivesPage(
            this,
            BundleUtil.getBundle(intent.extras, "")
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
                if (containsKey("")) jaldaTiaInfo = getSerializable("") as PriviRaDetailModel?
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onPerfectArchivesDestroyed(jaldaTiaInfo, isBackExitWay)
    }

    companion object {
        var isBackExitWay = false
    }
}
