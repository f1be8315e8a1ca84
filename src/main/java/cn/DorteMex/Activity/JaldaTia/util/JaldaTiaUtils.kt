package cn.DorteMex.Activity.JaldaTia.util

import android.app.Activity
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.domain.PriviRaDetailModel
import com.dortemex.android.models.ModelsManager

/**
 * Helpers for the car page modules.
 */
object JaldaTiaUtils {

    /**
     * Status value reported with the smart-check tracking events. The tree gives no mapping of
     * the card's status codes to labels, so the bean's status code is reported as it is.
     */
    @JvmStatic
    fun getSmartCheckTrackStatus(bean: JaldaTiaSmartCheckInfoBean): String {
        return bean.status.toString()
    }

    /**
     * A car that is not ready for the service (ModelsManager.getServiceStatus below 3) opens the
     * car completion screen at the missing field, as the my-centre modules do for level 5.
     */
    @JvmStatic
    fun handleServiceStatus(activity: Activity?, car: PriviRaDetailModel, source: String, status: Int) {
        if (activity == null || status == 3) return
        ModelsManager.getInstance().complementCarWithItem(activity, car, source, ModelsManager.LEVEL_LIMIT, status, 10002)
    }
}
