package command

/**
 * Names of the commands the maintenance RN page sends to native code
 * (MaintenanceRnCommandDataBean.command).
 */
object CarHistoryConverter {

    // Command name not in the tree: it carries its own name as value.
    @JvmStatic
    fun greetValueCardRuleCommand(): String = "greetValueCardRuleCommand"
}
