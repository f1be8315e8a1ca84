package command

/**
 * Names of the commands the maintenance RN page sends to native code
 * (MaintenanceRnCommandDataBean.command).
 */
object CarHistoryConverter {

    // Command name not in the tree: it carries its own name as value.
    @JvmStatic
    fun greetValueCardRuleCommand(): String = "greetValueCardRuleCommand"

    // Command names not in the tree either (MaintenanceCommandHandler's commands): each carries its own name as value.

    @JvmStatic
    fun originalPackageExpandCollapseCommand(): String = "originalPackageExpandCollapseCommand"

    @JvmStatic
    fun expandCollapseCommand(): String = "expandCollapseCommand"

    @JvmStatic
    fun changeProductCommand(): String = "changeProductCommand"

    @JvmStatic
    fun changeProductBeanCommand(): String = "changeProductBeanCommand"

    @JvmStatic
    fun editOilLiterCommand(): String = "editOilLiterCommand"

    @JvmStatic
    fun editCountCommand(): String = "editCountCommand"

    @JvmStatic
    fun changeServiceCommand(): String = "changeServiceCommand"

    @JvmStatic
    fun changePartServiceCommand(): String = "changePartServiceCommand"

    @JvmStatic
    fun clickProductDetailCommand(): String = "clickProductDetailCommand"

    @JvmStatic
    fun clickProductDetailByPidCommand(): String = "clickProductDetailByPidCommand"

    @JvmStatic
    fun clickWorkFeeReductionCommand(): String = "clickWorkFeeReductionCommand"

    @JvmStatic
    fun clickGiftCommand(): String = "clickGiftCommand"

    @JvmStatic
    fun ruleContentCommand(): String = "ruleContentCommand"

    @JvmStatic
    fun propertyCommand(): String = "propertyCommand"
}
