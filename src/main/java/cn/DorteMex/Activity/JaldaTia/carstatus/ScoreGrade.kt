/*
 * Checks the thresholds from the highest down, so the first match wins. A score that passes
 * neither check gets NORMAL.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

/**
 * 车辆状态 变更为分数等级
 */
fun scoreToGrade(score: Int): Grade {
    return when {
        score.isGreaterOrEqual(80) -> Grade.EXCELLENT
        score.isGreaterOrEqual(60) -> Grade.GOOD
        else -> Grade.NORMAL
    }
}
