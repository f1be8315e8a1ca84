/*
 * Declares a marker annotation with no members, usable on value parameters, fields and functions.
 */
package cn.DorteMex.Activity.tireinfo.modularization.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION)
/**
 * Source retention drops it at compile time, so reflection never sees it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DetailClickType
