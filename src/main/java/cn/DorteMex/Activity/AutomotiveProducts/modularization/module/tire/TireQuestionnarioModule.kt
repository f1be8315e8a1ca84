/*
 * Shows a tire satisfaction questionnaire card in a linear container that starts hidden. The card
 * becomes visible only when product detail data carries a question with exactly five options. A
 * close click hides it again. A submission posted on SUBMIT_QUESTIONNARIO goes to the view model
 * and is tracked with the last ProductDetailParam received. The view model's boolean result is
 * then reposted as SUBMIT_QUESTIONNARIO_SUCCESS for other modules. Tracking reads whatever param
 * arrived last on AUTO_PRODUCT_DETAIL_SENSOR, so it is still null if that key has not been posted
 * before a submit.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TireQuestionnarioCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.QuestionnaireModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.QuestionnarioSubmitBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TireQuestionnarioView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class TireQuestionnarioModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * QUESTIONNARIO_CLOSE_CLICK is an Int event id matched in the click handler. The two strings
     * are live-data keys shared with the card and with other modules.
     */
    companion object {
        // 关闭
        const val  QUESTIONNARIO_CLOSE_CLICK = 1;
        // 提交调查问卷
        const val SUBMIT_QUESTIONNARIO = "SUBMIT_QUESTIONNARIO";
        // 提交调查问卷成功
        const val SUBMIT_QUESTIONNARIO_SUCCESS = "SUBMIT_QUESTIONNARIO_SUCCESS";
    }

    /**
     * Replaced on every product detail emission, and null when that emission has no questionnaire.
     */
    private var mQuestionnaireModule: QuestionnaireModule? = null;
    private lateinit var mMainContainer: ComponentContainer
    /**
     * Written only by the sensor observer and read only when a submit is tracked.
     */
    private var mProductDetailParam:ProductDetailParam?=null
    override fun initModule(registry: CellRegistry) {
        registry.apply {
            // The type string must equal the one passed to parseCellFromT below, or the parsed
            // cell finds no view holder.
            register("TireQuestionnarioModule", TireQuestionnarioCell::class.java, ViewHolderCreator(
                    R.layout.tire_detail_questionnario,
                    TireQuestionnarioView::class.java,
                    RelativeLayout::class.java))
        }
        // The container is added and then hidden right away, so nothing shows before detail data
        // arrives.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
        // Only event id 1 (close) is handled; any other id from the card is ignored.
        addClickSupport { _, _, eventId ->
            when (eventId) {
                QUESTIONNARIO_CLOSE_CLICK -> {
                    mMainContainer.setVisible(false)
                }
            }
        }
    }

    /**
     * Ignores modelClass and always builds an AutoProductViewModel over the module's application
     * and data center.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T?>?): T {
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        // buildKey scopes the key to this view model, so this only receives detail posted through
        // the same view model key.
        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) {
            mQuestionnaireModule =it?.questionnaireModule;
            // The cell list is rebuilt and assigned whole on each emission, so earlier cells never
            // stack up.
            val cells = ArrayList<BaseCell<*, *>>()
            cells.add(parseCellFromT(CustomCellDataParser(this),mQuestionnaireModule,"TireQuestionnarioModule"))
            mMainContainer.cells = cells
            val questionnaireQuestionVo = mQuestionnaireModule?.questionnaireQuestionVo
            // Hiding first means a later emission without a valid five-option question hides a
            // card shown by an earlier one.
            mMainContainer.setVisible(false)
            if (questionnaireQuestionVo != null) {
                val questionnaireQuestionOptionVoList = questionnaireQuestionVo.questionnaireQuestionOptionVoList
                // Any other option count, including empty or null, leaves the container hidden.
                if (questionnaireQuestionOptionVoList != null && questionnaireQuestionOptionVoList.size == 5) {
                    mMainContainer.setVisible(true);
                }
            }
        }

        observeLiveData(SUBMIT_QUESTIONNARIO, QuestionnarioSubmitBean::class.java){
            // The bean comes straight from the card, and the view model performs the actual
            // submit.
            mViewModel.submitTireQuestionnaire(it)
            ProductTrackUtils.track(mProductDetailParam, "满意度调查")
        }

        // Relays the view model's scoped result onto an unscoped key, so listeners need not know
        // the view model key.
        observeLiveData(mViewModel.buildKey("SUBMIT_TIRE_QUESTIONNAIRE"), Boolean::class.java){
            postLiveData(SUBMIT_QUESTIONNARIO_SUCCESS,Boolean::class.java,it)
        }
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }
}
