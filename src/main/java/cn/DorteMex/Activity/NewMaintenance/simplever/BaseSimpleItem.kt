/*
 * Common base for the simple-version row holders; it adds no members to SimpleBase.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

open class BaseSimpleItem : SimpleBase()
