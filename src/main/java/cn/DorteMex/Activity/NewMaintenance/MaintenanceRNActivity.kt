/*
 * Hosts a React Native screen and listens for user commands that the screen sends over
 * JSMessageManager. onCreate tags the intent with the biz and module names before the base
 * container starts, then subscribes to the maintenance_list_user_command channel; onDestroy
 * removes that subscription. Each message is expected to be a JSON string that parses into
 * MaintenanceRnCommandDataBean. The only command acted on is the one returned by
 * CarHistoryConverter.greetValueCardRuleCommand(), which opens a rule dialog.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.os.Bundle
import cn.DorteMex.Activity.NewMaintenance.mergepage.MaintenanceRnCommandDataBean
import cn.DorteMex.rn.ReactNativeContainerActivity
import cn.DorteMex.view.dialog.GreetValueCardRuleDialog
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import command.CarHistoryConverter
import app.monitor.KeyNodeReporter
import com.dortemex.rn.bridge.JSMessageManager
import org.json.JSONObject

class MaintenanceRNActivity : ReactNativeContainerActivity() {
    /**
     * 监听 RN 消息
     */
    private fun observeRNListener() {
        val routerCurrentUri = intent?.extras?.getString("routerCurrentUri")
        JSMessageManager.getInstance().observe(this, "maintenance_list_user_command") {
            val listDataBeanAsString = it as? String
            // A null or non-string payload is reported as an error and then dropped. The report is
            // keyed by the router URI, or by the maintenance route format when no URI was passed.
            if (listDataBeanAsString == null) {
                KeyNodeReporter.reportError(
                    "全部分类页，用户交互(勾选、更换等),没有传数据",
                    routerCurrentUri ?: FilterRouterAtivityEnums.maintenance.format, ""
                )
                return@observe
            }
            val maintenanceRnCommand = JsonUtil.fromJson(
                listDataBeanAsString, MaintenanceRnCommandDataBean::class.java
            ) ?: return@observe

            when (maintenanceRnCommand.command) {
                CarHistoryConverter.greetValueCardRuleCommand() -> {
                    val data = maintenanceRnCommand.data
                    if (data.isNullOrBlank()) return@observe
                    val jsonObject = JSONObject(maintenanceRnCommand.data)
                    val ruleContent = jsonObject.optString("ruleContent")
                    if (!ruleContent.isNullOrBlank()) {
                        GreetValueCardRuleDialog.newInstance(ruleContent)
                            .show(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These extras are added before super.onCreate so that they are already in the intent when
        // the base container's onCreate runs.
        intent.putExtra("biz", "maintList")
        intent.putExtra("module", "MaintListComponent")
        super.onCreate(savedInstanceState)
        observeRNListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        JSMessageManager.getInstance().removeListener(this, "maintenance_list_user_command")
    }

}
