package cn.DorteMex.Activity.NewMaintenance.original

/**
 * Layout of the maintenance page held in [MaintenanceStore.pageStyle]: none chosen yet, the
 * primary recommendation page or the bonus recommendation page.
 */
enum class PageStyle {
    NONE,
    PRIMARY_RECOMMEND_PAGE,
    BONUS_RECOMMEND_PAGE
}
