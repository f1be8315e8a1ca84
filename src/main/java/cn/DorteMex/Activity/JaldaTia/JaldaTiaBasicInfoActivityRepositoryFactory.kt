/*
 * Builds a new BasicInfoPageSource on every invocation; nothing is cached or shared.
 */
package cn.DorteMex.Activity.JaldaTia

import cn.DorteMex.Activity.JaldaTia.pageinfo.BasicInfoPageSource

internal object JaldaTiaBasicInfoActivityRepositoryFactory : () -> BasicInfoPageSource {
    override fun invoke(): BasicInfoPageSource = BasicInfoPageSource()
}
