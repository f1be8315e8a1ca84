/*
 * Holds a city and a province, each as a nullable id and name.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class AreaInfo( var cityId:String?,
                     var city:String? ,
                     var provinceId:String?,
                     var province:String?):Serializable
