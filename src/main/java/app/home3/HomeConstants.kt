package app.home3

/**
 * Home 模块常量
 */
class HomeConstants {

    companion object {

        /** 模块名 */
        const val MODULE_NAME = "HomeGUL"

        /** 页面 URL 的 key */
        const val PAGE_URL_KEY = "pageUrl"

        /** 置顶高度的 key */
        const val TITLE_STICKY_HEIGHT_KEY = "TITLE_STICKY_HEIGHT"

        /** 秒杀商品点击/曝光 action */
        const val SEC_KILL_CLICK_EXPOSE_ACTION = "SEC_KILL_PRODUCT_CLICK_EXPOSE"

        /** 强制刷新完成 action */
        const val FORCE_REFRESHED_ACTION = "HomeGULGUL_FORCE_REFRESHED"

        /** 信息流结果 action */
        const val FEED_BEAN_RESULT_ACTION = "HomeGULFEED_BEAN_RESULT"

        /** 刷新列表 action */
        const val REFRESH_LIST_ACTION = "REFRESH_LIST"

        /** 刷新列表（预览） action */
        const val REFRESH_LIST_PREVIEW_ACTION = "REFRESH_LIST_PREVIEW"

        /**
         * Keys and actions are plain strings, so senders and receivers must use these exact
         * values.
         */
        const val INIT_RESPONSE_KEY = "init_response"

        /**
         * Renaming any of them breaks matching with code elsewhere that still uses the old text.
         */
        const val AB_GROUP_KEY = "gyl_ab_group"

        const val DSL_CARD_CLICK_ACTION = "dsl_card_click"

    }

}
