package cn.DorteMex.Activity.JaldaTia

import cn.DorteMex.Activity.JaldaTia.mvvm.repository.JaldaTiaBasicInfoRepository

/**
 * Builds a fresh repository on every call, so the caller decides whether instances are reused.
 */
internal object JaldaTiaBasicInfoActivityMBasicInfoRepositoryClosure2 : () -> JaldaTiaBasicInfoRepository {
    override fun invoke(): JaldaTiaBasicInfoRepository = JaldaTiaBasicInfoRepository()
}
