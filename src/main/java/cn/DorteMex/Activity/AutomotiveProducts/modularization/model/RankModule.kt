package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

// 榜单信息
data class RankModule(
        var pid: String? ,  //商品Pid
        val rankDetailUrl: String?,  // 榜单跳转链接
        val rankId: String?, //榜单id
        val rankName: String?, // 榜单名称
        val rankTitle: String?, // 榜单标题
        val rankValue: Int? // 排名
) : Serializable
