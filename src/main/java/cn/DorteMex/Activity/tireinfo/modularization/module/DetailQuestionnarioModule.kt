/*
 * Shows a satisfaction questionnaire card on the tire detail page once the view model publishes
 * questionnaire data, and opens a questionnaire dialog when the user answers. initModule registers
 * the cell type, adds a hidden linear container and installs one click handler that branches on
 * the event-type constants in the companion. onCreated observes "GET_TIRE_QUESTIONNAIRE", rebuilds
 * the single cell and reveals the container only when the nested questionnaire is present. The
 * latest payload is kept in a field so the click handler can pass it to the dialog. Both answer
 * paths publish SUBMIT_QUESTIONNARIO once the dialog confirms, and each reports a click tracking
 * event.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.fragments.TireQuestionnaireFragment
import cn.DorteMex.Activity.tireinfo.modularization.holder.QuestionnarioHolder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailQuestionnarioCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData
import cn.DorteMex.util.TrackUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService
import org.json.JSONException
import org.json.JSONObject

class DetailQuestionnarioModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    private lateinit var mMainContainer: BaseContainer
    /**
     * Most recent questionnaire payload from the view model. It is null until the first emission,
     * and the click handlers read it at click time, so the dialog always receives whatever was
     * last observed.
     */
    private var mTireQuestionnaireData: TireQuestionnaireData? = null

    override fun initModule(registry: CellRegistry) {
        // The cell is registered under this class's simple name, the same key later passed to
        // parseCellFromT, so the two must stay equal for the parser to resolve this cell type.
        registry.registerCell(
            DetailQuestionnarioModule::class.java.simpleName,
            DetailQuestionnarioCell::class.java,
            ViewHolderCreator(
                R.layout.tire_detail_questionnario,
                QuestionnarioHolder::class.java,
                LinearLayout::class.java
            )
        )

        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // Starts hidden so nothing shows until onCreated has seen a questionnaire.
        mMainContainer.setVisible(false)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Event types other than the three companion constants fall through and do
                // nothing.
                when (eventType) {
                    QUESTIONNARIO_AGREE_BUTTON_CLICK -> {
                        val detailQuestionnaireFragment =
                            TireQuestionnaireFragment.newInstance(
                                mTireQuestionnaireData?.tireSatisfieQuestionnaire, true
                            )
                        detailQuestionnaireFragment.setConfirmCallBack {
                            // On confirm, true is published under SUBMIT_QUESTIONNARIO for other
                            // observers of that key; this module never reads it back.
                            setLiveData(
                                SUBMIT_QUESTIONNARIO,
                                Boolean::class.java,
                                true
                            )
                        }
                        detailQuestionnaireFragment.show(fragment.fragmentManager)
                        val agreeJson = JSONObject()
                        // put may throw JSONException; a failure is only printed, and the partly
                        // filled object is still reported below.
                        try {
                            agreeJson.put("content", "满意")
                            agreeJson.put("url", "/tire/item")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        TrackUtil.reportClickTrackObject(
                            agreeJson,
                            "satisfaction",
                            "a1.b10.c382.clickElement"
                        )
                    }
                    QUESTIONNARIO_DISAGREE_BUTTON_CLICK -> {
                        val disagreeDialog =
                            TireQuestionnaireFragment.newInstance(
                                mTireQuestionnaireData?.tireSatisfieQuestionnaire, false
                            )
                        disagreeDialog.setConfirmCallBack {
                            setLiveData(
                                SUBMIT_QUESTIONNARIO,
                                Boolean::class.java,
                                true
                            )
                        }
                        disagreeDialog.show(fragment.fragmentManager)
                        val disagreeJson = JSONObject()
                        try {
                            disagreeJson.put("content", "不满意")
                            disagreeJson.put("url", "/tire/item")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        TrackUtil.reportClickTrackObject(
                            disagreeJson,
                            "satisfaction",
                            "a1.b10.c382.clickElement"
                        )
                    }
                    // Closing only hides the container; the cells and cached data stay, and a
                    // later emission carrying a questionnaire makes the card visible again.
                    QUESTIONNARIO_CLOSE_CLICK -> {
                        mMainContainer.setVisible(false)
                    }
                }
            }
        })
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        // Builds a fresh TireDetailViewModel around a new TireInfoViewModel whatever class is
        // requested; the unchecked cast holds because onBindViewModel names the same class.
        return TireDetailViewModel(
            application, TireInfoViewModel(application), dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.getLiveData("GET_TIRE_QUESTIONNAIRE"),
            TireQuestionnaireData::class.java
        ) { t ->
            mTireQuestionnaireData = t
            // The cell is rebuilt on every emission, including a null one, and replaces whatever
            // the container held before.
            val cells: MutableList<BaseCell<*, *>> = ArrayList()
            cells.add(
                parseCellFromT(
                    CustomCellDataParser(this@DetailQuestionnarioModule),
                    mTireQuestionnaireData,
                    DetailQuestionnarioModule::class.java.simpleName
                )
            )
            mMainContainer.setCells(cells)
            // Visibility is only switched on here, never off, so an emission without a
            // questionnaire keeps the previous visibility. A show event is reported once for each
            // emission that has a questionnaire.
            if (mTireQuestionnaireData != null && mTireQuestionnaireData!!.tireSatisfieQuestionnaire != null) {
                mMainContainer.setVisible(true)
                val questionnarioShowJson = JSONObject()
                try {
                    questionnarioShowJson.put("track_id", "a1.b10.c382.showElement")
                    questionnarioShowJson.put("url", "/tire/item")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                TrackUtil.reportShowElementObject("satisfaction", questionnarioShowJson)
            }
        }
    }

    companion object {
        const val QUESTIONNARIO_AGREE_BUTTON_CLICK = 1
        const val QUESTIONNARIO_DISAGREE_BUTTON_CLICK = 2
        const val QUESTIONNARIO_CLOSE_CLICK = 3
        const val SUBMIT_QUESTIONNARIO = "SUBMIT_QUESTIONNARIO"
    }
}
