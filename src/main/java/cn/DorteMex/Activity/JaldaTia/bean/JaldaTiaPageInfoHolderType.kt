/*
 * Marks a row as a header or content; rows default to CONTENT.
 */
package cn.DorteMex.Activity.JaldaTia.bean

enum class JaldaTiaPageInfoHolderType{
    HEADER,CONTENT
}
