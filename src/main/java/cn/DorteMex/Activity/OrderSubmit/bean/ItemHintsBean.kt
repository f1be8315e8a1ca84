/*
 * A title and content pair, both nullable Strings, Serializable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ItemHintsBean : Serializable{
    var title:String?=null
    var content:String?=null
}
