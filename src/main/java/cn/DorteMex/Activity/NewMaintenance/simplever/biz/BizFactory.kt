/*
 * The contract for producing a BizCommand of a requested class, leaving construction to each
 * implementation.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

interface BizFactory {
    fun <T : BizCommand> create(clazz: Class<T>): T
}
