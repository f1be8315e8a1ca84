/*
 * Groups the service-card status codes as runtime-retained string constants. Each value starts
 * with its stage digit, from 0 (assembling) to 9 (finished), and digits 7 and 8 are not used.
 */
package cn.DorteMex.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class HomeToShopServiceCardStatus {

    companion object {

        const val NEW = "0New" //组装中

        const val PRE_FINISH = "1preFinish" //待完工

        const val ONLINE_FINISH = "2onlineFinish" //待上线

        const val QUALITY_FINISH = "3qualityFinish" //待质量检测

        const val WORKING = "4Working" //服务中

        const val PAUSE = "5Pause" //暂停服务

        const val NON_DELIVERY = "6Nondelivery" //异常待收车

        const val FINISHED = "9Finished" //已完成

    }

}
