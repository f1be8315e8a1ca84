/*
 * Builds a short status card for one car. The brand name comes from the car's display name, or
 * from ModelsManager when that is empty. Tapping the completion link passes the car, its position
 * and its missing field to ModelsManager, then logs a tracking event. Reset and margin calls do
 * nothing.
 */
package app.carstatus

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.DorteMex.domain.PriviRaDetailModel
import com.dortemex.android.models.ModelsManager
import com.dortemex.android.models.R

class PriviRaCardView(
    val activity: Activity,
    private val car: PriviRaDetailModel,
    private val position: Int
) : CarStatusView {

    /**
     * Both views are assigned only inside createView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brandNameView: TextView

    private lateinit var completeCarInfoView: TextView

    override fun createView(): View {
        // Inflated with a null parent, so no container is attached here.
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.love_car_short_status, null).apply {
                brandNameView = findViewById(R.id.tv_brandName)
                // TextUtils.isEmpty treats null and empty alike, so either one falls back to
                // getBrandSeries.
                brandNameView.text = if (TextUtils.isEmpty(car.modelDisplayName)) {
                    ModelsManager.getInstance().getBrandSeries(car)
                } else {
                    car.modelDisplayName
                }
                completeCarInfoView = findViewById(R.id.tv_complete_car_info)
                completeCarInfoView.setOnClickListener {
                    // The same level 5 is used to find the missing field and is stored as carLevel
                    // in the bundle.
                    val currentItem =
                        ModelsManager.getInstance().getMissingFieldCode(this@PriviRaCardView.car, 5)
                    val bundle = Bundle()
                    bundle.putInt("carLevel", 5)
                    bundle.putString("intoType", "MyJaldaTiaActivity")
                    bundle.putSerializable("car", car)
                    bundle.putSerializable("position", position)
                    bundle.putSerializable("CurrentItem", currentItem)
                    bundle.putSerializable("isChange", true)
                    // 10002 is the request code handed to complementCar; the status report below
                    // runs after this call returns.
                    ModelsManager.getInstance().complementCar(activity, bundle, 10002)
                    val carID = car.pkid
                    reportCarStatus("补充车型信息", carID)

                }
            }
        return rootView
    }

    override fun reset() {
    }

    override fun setTopMargin(topMargin: Int) {
    }

    override fun setBottomMargin(bottomMargin: Int) {
    }
}
