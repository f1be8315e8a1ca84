package cn.DorteMex.Activity.search.bean

import java.io.Serializable

/**
 *
 * 搜索Tab响应数据
 *
 **/
data class SearchTabResponse(
    //搜索框中默认搜索的频道
    val defaultChannel: String? = null,

    //输入框中搜索内容
    val searchWord: String? = null,

    //搜索按钮跳转地址
    val jumpUrl: String? = null,

    //tab请求列表
    val allShowChannels: List<String>? = null
) : Serializable
