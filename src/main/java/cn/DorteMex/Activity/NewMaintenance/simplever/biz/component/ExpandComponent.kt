/*
 * Handles an expand command for a category item. A lazily built ExpandCommandBiz runs the command,
 * and only when it reports success does the component decide whether the clicked item's
 * packageType belongs to a recommended scene or package. If the item is selected and its type is
 * "xby", a message may be shown and a default-expand flag in config cleared. The completion
 * callback then gets the item's view.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBiz
import cn.DorteMex.util.NotifyMsgHelper

class ExpandComponent(
    private val config: ComponentParamConfig,
    private val primaryRecommendDataList: List<PrimaryRecommendData>?,
    private val maintenanceSceneList: List<MaintenanceScene>?,
    private val completedCallback: (view: View?) -> Unit
) : ComponentBase() {

    /**
     * Built from config on the first handle call; the factory is asked to create an
     * ExpandCommandBiz.
     */
    private val expandCommandBiz by lazy {
        ExpandCommandBizFactory(config).create(ExpandCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) {
        // When doCommand returns false nothing else runs, including the callback.
        if (expandCommandBiz.doCommand(param)) {
            val expandParam = (param as? SimpleCategoryItemHolder)

            // Ids of SCENE-type recommend entries; null ids are dropped, and a null list gives an
            // empty one.
            val sceneIds = primaryRecommendDataList?.filter {
                it.type == PrimaryDataType.SCENE.value
            }?.mapNotNull { it.primaryId } ?: emptyList()

            // Gathers the packageType of each recommended package in the matching scenes; e.g.
            // sceneIds [5] with scene 5 offering types A and B gives [A, B].
            val packageTypes = maintenanceSceneList?.filter {
                sceneIds.contains(it.sceneId)
            }?.mapNotNull { it.recommendPackages }?.flatten()?.mapNotNull { it.packageType } ?: emptyList()

            // For PACKAGE-type entries the primaryId itself is matched against packageType; a null
            // list stays null here and is replaced by empty below.
            val primaryRecommendDatasThatAreOnlyPackages = primaryRecommendDataList?.filter {
                it.type == PrimaryDataType.PACKAGE.value
            }?.mapNotNull { it.primaryId }

            // True only when the clicked item's packageType appears in either the scene package
            // types or the package ids.
            val isClickedPackageBelongsToScene = (packageTypes + (primaryRecommendDatasThatAreOnlyPackages
                ?: emptyList()))?.contains(expandParam?.getCategoryItem()?.packageType) ?: false
            if (isClickedPackageBelongsToScene) {
                if (expandParam?.isSelected() == true) {
                    // A null packageType returns from handle early, so completedCallback is
                    // skipped in that case.
                    val packageType = expandParam.getCategoryItem()?.packageType ?: return
                    if (packageType == "xby") {

                        // Notify the switch once, then stop the great-value card from expanding by default
                        config?.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand?.let {
                            if (it) {
                                NotifyMsgHelper.showMessage(
                                    config?.getComponentContext(),
                                    "已切换为" + expandParam.getCategoryItem()?.newCategoryItem?.zhName
                                )
                                // Once false, the check above fails on later selections, so no
                                // further message is shown.
                                config?.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand =
                                    false
                            }
                        }
                    }
                }
            }

            // Receives null when the param is not an SimpleCategoryItemHolder.
            completedCallback.invoke(expandParam?.getView())
        }
    }
}
