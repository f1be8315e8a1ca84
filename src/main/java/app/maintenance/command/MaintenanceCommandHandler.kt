/*
 * Turns command messages from the RN layer into typed events on the default EventBus, or into a
 * rule dialog for one command. Each command carries a JSON string that handleRnCommand parses. The
 * handler then looks up the matching category, maintenance item or scene in the config's
 * computeCategoryList or its new maintenance data. It wraps what it finds in the state object that
 * the target Command expects and posts it. No state is kept between calls, so every command
 * resolves its targets again from the config passed in.
 */
package app.maintenance.command

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import app.maintenance.pricing.hasDefaultExpandPackage
import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.mergepage.MaintenanceRnCommandDataBean
import cn.DorteMex.Activity.NewMaintenance.original.buildSimpleItemBean
import cn.DorteMex.Activity.NewMaintenance.original.findSceneForPackage
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeDto
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendWorkFeeReductionItemBean
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryItemState
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryMaintenanceState
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendServiceHolder
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendChangeServiceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandableViewState
import cn.DorteMex.Activity.NewMaintenance.simplever.HeaderViewState
import cn.DorteMex.Activity.NewMaintenance.simplever.MaintenanceSelectionState
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceState
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.SingleGiftParam
import cn.DorteMex.Activity.NewMaintenance.simplever.VirtualPackageState2
import cn.DorteMex.Activity.NewMaintenance.simplever.WorkFeeReductionItemParam
import cn.DorteMex.view.dialog.GreetValueCardRuleDialog
import cn.dortemex.baseutility.util.JsonUtil
import command.CarHistoryConverter
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * RN 维保 command 的处理链。
 */
object MaintenanceCommandHandler {

    /**
     * Resolves the pid, partType and packageType in the JSON into a built item bean, or returns
     * null when no category or item matches. It uses the same matching rules as the inline lookups
     * in handleRnCommand, so callers that pass the same JSON object get the same category and
     * item.
     */
    @JvmStatic
    fun findMaintenanceItemBean(
        componentParamConfig: ComponentParamConfig,
        dataJsonObject: JSONObject
    ): SimpleMaintenanceItemBean? {
        // Missing keys give empty strings instead of null, so a missing field only shows up as a
        // failed match below.
        val pid = dataJsonObject.optString("pid")
        val partType = dataJsonObject.optString("partType")
        val packageType = dataJsonObject.optString("packageType")

        // Only the first flattened category whose packageType matches is used. Later categories
        // with the same packageType are never reached.
        val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
        val categoryItem = categoryItems.find { it.packageType == packageType } ?: return null
        // An item must match both partType and pid. An item whose product is null never matches,
        // because its pid compares as null.
        val maintenanceItem = categoryItem.usedItems?.find {
            it.baoYangType == partType && it.product?.pid == pid
        } ?: return null
        // The scene is looked up from the current new maintenance data on every call, so the built
        // bean reflects the config at the time of the call.
        return buildSimpleItemBean(
                categoryItem,
                maintenanceItem,
                categoryItem.findSceneForPackage(componentParamConfig.getNewMaintenanceData())
        )
    }

    /**
     * Dispatches a single RN command by its command string. Every branch first rejects null or
     * blank data. Malformed JSON throws JSONException out to the caller, as declared. When a
     * lookup fails, the branch returns quietly without posting anything. A command that matches no
     * branch is ignored.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun handleRnCommand(
        rnCommandDataBean: MaintenanceRnCommandDataBean,
        componentParamConfig: ComponentParamConfig
    ) {
        // The branches are compared against PriviRaConverter values in order, and the first one
        // that matches wins. If two of those values were equal, the later branch could never be
        // reached.
        when (rnCommandDataBean.command) {
            // Expands or collapses a recombination scene picked by sceneId. The path from new
            // maintenance data to maintSceneData, then recombinationScenes, then the scene must
            // resolve fully, or nothing is posted.
            CarHistoryConverter.originalPackageExpandCollapseCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val sceneId = dataObj.optString("sceneId")
                // optBoolean gives false when "expand" is missing or not a boolean, so such a
                // command is treated as a collapse.
                val selected = dataObj.optBoolean("expand")
                val maintenanceData = componentParamConfig.getNewMaintenanceData() ?: return
                val maintSceneData = maintenanceData.maintSceneData ?: return
                val scenes = maintSceneData.recombinationScenes ?: return
                val targetScene = scenes.find { it.sceneId == sceneId } ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.ORIGINAL_PACKAGE_EXPAND_COLLAPSE_COMMAND,
                        VirtualPackageState2().also {
                            it.selected = selected
                            // A fresh package item is built from the found scene on each command.
                            // Its defaultExpand flag and category items are therefore recomputed
                            // from the scene, not copied from any earlier event.
                            it.virtualPackageItem = OriginalRecommendVirtualPackageItemBean().apply {
                                maintenanceScene = targetScene
                                defaultExpand = targetScene.hasDefaultExpandPackage()
                                newCategoryItems = targetScene.getRecommendCategoryItems()
                            }
                        }
                    )
                )
            }

            // Expands or collapses a section chosen by packageType. Two fixed values get their own
            // commands and view-state types, and every other value is treated as a category
            // packageType.
            CarHistoryConverter.expandCollapseCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val packageType = dataObj.optString("packageType")
                val selected = dataObj.optBoolean("expand")
                // For example, "bynk" with expand true posts CLICK_XBY_BYNK_COMMAND carrying an
                // ExpandableViewState with selected true. "nkdk" posts CLICK_XBY_NKDH_COMMAND
                // carrying a HeaderViewState instead.
                when (packageType) {
                    "bynk" -> EventBus.getDefault().post(
                        SimpleVersionCommandEvent(
                            Command.CLICK_XBY_BYNK_COMMAND,
                            ExpandableViewState().also { it.selected = selected }
                        )
                    )

                    "nkdk" -> EventBus.getDefault().post(
                        SimpleVersionCommandEvent(
                            Command.CLICK_XBY_NKDH_COMMAND,
                            HeaderViewState().also { it.selected = selected }
                        )
                    )

                    else -> {
                        // Only the fallback case needs the category list. An unknown packageType
                        // with no matching category ends the command here.
                        val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                        val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                        EventBus.getDefault().post(
                            SimpleVersionCommandEvent(
                                Command.EXPAND_COLLAPSE_COMMAND,
                                SimpleCategoryItemHolder().also {
                                    it.setSelected(selected)
                                    // The holder gets a new SimpleCategoryItemBean carrying both
                                    // the packageType and the found category, so receivers can
                                    // read either one.
                                    it.setCategoryItem(SimpleCategoryItemBean().apply {
                                        this.packageType = categoryItem.packageType
                                        this.newCategoryItem = categoryItem
                                    })
                                }
                            )
                        )
                    }
                }
            }

            // Switches the selected product to the item matched by pid, partType and packageType.
            CarHistoryConverter.changeProductCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val pid = dataObj.optString("pid")
                val partType = dataObj.optString("partType")
                val packageType = dataObj.optString("packageType")

                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                val maintenanceItem = categoryItem.usedItems?.find {
                    it.baoYangType == partType && it.product?.pid == pid
                } ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CHANGE_PRODUCT_COMMAND,
                        SimpleMaintenanceState().also {
                            // The event text is the matched product's pid. Because matching
                            // required equal pids, this equals the pid sent in the command.
                            it.text = maintenanceItem.product?.pid
                            it.simpleItem = buildSimpleItemBean(
                                categoryItem,
                                maintenanceItem,
                                categoryItem.findSceneForPackage(componentParamConfig.getNewMaintenanceData())
                            )
                            // This branch marks the state checked. The changeProductBean branch
                            // below posts the same command but leaves checked at its default.
                            it.checked = true
                        }
                    )
                )
            }

            // Posts CHANGE_PRODUCT_COMMAND with a bean built by findMaintenanceItemBean. Its text
            // comes from the bean's newMaintenanceItem, so it is null if that bean has no item or
            // product.
            CarHistoryConverter.changeProductBeanCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val simpleItemBean = findMaintenanceItemBean(componentParamConfig, JSONObject(dataStr)) ?: return
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CHANGE_PRODUCT_COMMAND,
                        SimpleMaintenanceState().also {
                            it.text = simpleItemBean.newMaintenanceItem?.product?.pid
                            it.simpleItem = simpleItemBean
                        }
                    )
                )
            }

            // Only packageType is read, and the whole matched category is posted so the receiver
            // can edit its oil amount.
            CarHistoryConverter.editOilLiterCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.EDIT_OIL_LITER_COMMAND,
                        CategoryItemState().also { it.categoryItem = categoryItem }
                    )
                )
            }

            // Changes an item's count. The action string is passed through unchanged as the
            // holder's text, with no check on its value.
            CarHistoryConverter.editCountCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val action = dataObj.optString("action")
                val simpleItemBean = findMaintenanceItemBean(componentParamConfig, dataObj) ?: return
                // The edit flag is set on the bean's product before posting, so subscribers
                // already see it as edited. If newProduct is null, the event is still posted
                // without the flag.
                simpleItemBean.newProduct?.setEdit(true)
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.EDIT_COUNT_COMMAND,
                        SimpleItemHolder().also {
                            it.text = action
                            it.item = simpleItemBean
                        }
                    )
                )
            }

            // Offers a service change for a category. Only the first entry of
            // usedAlternateInstallTypes is used. If that list is null or empty, installTypesBeen
            // stays null and the event is still posted.
            CarHistoryConverter.changeServiceCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CHANGE_SERVICE_COMMAND,
                        RecommendServiceHolder().also {
                            // The holder's name carries the packageType sent in the command.
                            it.name = packageType
                            it.recommendItem = OriginalRecommendChangeServiceItemBean().apply {
                                installTypesBeen = categoryItem.usedAlternateInstallTypes?.firstOrNull()
                            }
                        }
                    )
                )
            }

            // Uses the same lookup and payload type as the oil-liter branch but posts
            // CHANGE_PART_SERVICE_COMMAND, so receivers tell the two apart only by the command.
            CarHistoryConverter.changePartServiceCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CHANGE_PART_SERVICE_COMMAND,
                        CategoryItemState().also {
                            it.categoryItem = categoryItem
                        }
                    )
                )
            }

            // Opens product detail. The event needs the raw category, the raw maintenance item and
            // the built bean together, and all three lookups must succeed before anything is
            // posted.
            CarHistoryConverter.clickProductDetailCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val pid = dataObj.optString("pid")
                val partType = dataObj.optString("partType")
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                val maintenanceItem = categoryItem.usedItems?.find {
                    it.baoYangType == partType && it.product?.pid == pid
                } ?: return
                // findMaintenanceItemBean runs the same category and item match on the same
                // dataObj. With an unchanged config, it resolves the same pair as the lines above.
                val simpleItemBean = findMaintenanceItemBean(componentParamConfig, dataObj) ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CLICK_PRODUCT_DETAIL_COMMAND,
                        MaintenanceSelectionState().also {
                            it.maintenanceItem = maintenanceItem
                            it.categoryItem = categoryItem
                            it.simpleItem = simpleItemBean
                        }
                    )
                )
            }

            // Builds and posts exactly the same CLICK_PRODUCT_DETAIL_COMMAND payload as the
            // previous branch, so both commands behave the same for subscribers.
            CarHistoryConverter.clickProductDetailByPidCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val pid = dataObj.optString("pid")
                val partType = dataObj.optString("partType")
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                val maintenanceItem = categoryItem.usedItems?.find {
                    it.baoYangType == partType && it.product?.pid == pid
                } ?: return
                val simpleItemBean = findMaintenanceItemBean(componentParamConfig, dataObj) ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CLICK_PRODUCT_DETAIL_COMMAND,
                        MaintenanceSelectionState().also {
                            it.maintenanceItem = maintenanceItem
                            it.categoryItem = categoryItem
                            it.simpleItem = simpleItemBean
                        }
                    )
                )
            }

            // Shows the work fee reduction breakdown. optDouble gives NaN when
            // "installServiceFacePrice" is missing or not numeric, and that value is passed on
            // unchanged.
            CarHistoryConverter.clickWorkFeeReductionCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val workFeeFacePrice = dataObj.optDouble("installServiceFacePrice")
                // installServiceList arrives as a JSON string inside the data object, so it is
                // parsed on its own. A null parse result ends the command.
                val installServiceList = JsonUtil.parseList(
                    dataObj.optString("installServiceList"),
                    InstallService::class.java
                ) ?: return
                // Each install service becomes one fee row with its display name and its total
                // face and reference prices. The rows keep the order of the parsed list.
                val workFeeDescList = installServiceList.map {
                    OriginalRecommendWorkFeeDto(
                        "",
                        it.displayName,
                        it.totalFacePrice,
                        it.totalReferencePrice
                    )
                }

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CLICK_WORK_FEE_REDUCTION_COMMAND,
                        WorkFeeReductionItemParam().also {
                            it.recommendWorkFeeReductionItem = OriginalRecommendWorkFeeReductionItemBean().also { item ->
                                item.workFeeFacePrice = workFeeFacePrice
                                item.workFeeDescList = workFeeDescList
                            }
                        }
                    )
                )
            }

            // Opens a gift. "giftList" and "gift" are separate JSON strings parsed into a list and
            // a single SingleGift.
            CarHistoryConverter.clickGiftCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val giftListStr = dataObj.optString("giftList") ?: return
                val singleGiftList = JsonUtil.parseList(giftListStr, SingleGift::class.java)
                val giftStr = dataObj.optString("gift") ?: return
                val singleGift = JsonUtil.parseObject(giftStr, SingleGift::class.java)
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.CLICK_GIFT_COMMAND,
                        SingleGiftParam().also {
                            // The notice shown with the gift is taken from the parsed gift's
                            // packageType, not from any field of the command data.
                            it.notice = singleGift.packageType
                            it.giftList = singleGiftList
                            it.singleGift = singleGift
                        }
                    )
                )
            }

            // Unlike the other branches, this one posts no event. It shows the rule text in a
            // dialog on the component context's fragment manager, and only when that text is
            // non-blank.
            CarHistoryConverter.ruleContentCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val ruleContent = dataObj.optString("ruleContent") ?: return
                if (ruleContent.isBlank()) return
                GreetValueCardRuleDialog.Companion.newInstance(ruleContent)
                    .show(componentParamConfig.getComponentContext().supportFragmentManager)
            }

            // Selects a property of a category's part. The item is matched by partType only, and
            // pid is not read. If two used items share a baoYangType, the first one in usedItems
            // is posted.
            CarHistoryConverter.propertyCommand() -> {
                val dataStr = rnCommandDataBean.data
                if (dataStr == null || dataStr.isBlank()) return
                val dataObj = JSONObject(dataStr)
                val partType = dataObj.optString("partType")
                val packageType = dataObj.optString("packageType")
                val categoryItems = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                val categoryItem = categoryItems.find { it.packageType == packageType } ?: return
                val maintenanceItem = categoryItem.usedItems?.find {
                    it.baoYangType == partType
                } ?: return

                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.PROPERTY_COMMAND,
                        CategoryMaintenanceState().also {
                            it.categoryItem = categoryItem
                            it.maintenanceItem = maintenanceItem
                        }
                    )
                )
            }
        }
    }
}
