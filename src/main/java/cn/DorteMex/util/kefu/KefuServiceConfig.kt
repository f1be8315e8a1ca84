package cn.DorteMex.util.kefu

import cn.DorteMex.util.initconfig.SetInitDate

/**
 * The online customer-service switch of the server configuration (/Prime/SelectApiConfigure).
 */
class KefuServiceConfig {

    companion object {
        /**
         * True unless the configuration turned the online service on ("xiaoneng" == "1").
         */
        fun isKefuServiceOff(): Boolean {
            return SetInitDate.configure.isKefuServiceOff
        }
    }
}
