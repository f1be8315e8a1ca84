package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 预约权益信息 (the welfareInfo block of the appointment page data; no screen reads its fields yet)
 */
class ReserveWelfareInfo : Serializable
