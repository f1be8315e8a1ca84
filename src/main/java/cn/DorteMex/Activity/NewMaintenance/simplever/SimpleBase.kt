/*
 * Empty open class that every state holder shown here extends, so they share one type.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

open class SimpleBase {

}
