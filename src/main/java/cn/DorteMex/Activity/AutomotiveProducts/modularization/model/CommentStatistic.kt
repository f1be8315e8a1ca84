/*
 * Holds review statistics as an immutable, Serializable value; every field is nullable, so readers
 * must handle null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Only favourableRate is numeric; the counts and averages are strings and must be parsed before
 * any arithmetic.
 */
data class CommentStatistic(
    val boutiqueReport: String?,
    val commentR1Avg: String?,
    val commentR2Avg: String?,
    val commentR3Avg: String?,
    val commentR4Avg: String?,
    val commentR5Avg: String?,
    val commentTimes: String?,
    val defaultGoodCount: String?,
    val favourableRate: Double?,
    val imagesCount: String?,
    val labels: List<Label>?,
    val levelLabels: List<LevelLabel>?,
    val patternNum: String?,
    val shareOrderCount: String?
): Serializable
