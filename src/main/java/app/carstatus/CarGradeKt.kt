/*
 * Maps a score to a Grade: 80 or more is EXCELLENT, 60 to 79 is GOOD, anything lower is NORMAL.
 */
package app.carstatus

import cn.DorteMex.Activity.JaldaTia.carstatus.Grade

fun gradeForScore(score: Int) = when {
    score >= 80 -> Grade.EXCELLENT
    score >= 60 -> Grade.GOOD
    else -> Grade.NORMAL
}
