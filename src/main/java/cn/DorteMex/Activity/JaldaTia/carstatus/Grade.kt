/*
 * Defines three grade levels, each constructed with a Chinese display label.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

enum class Grade(name: String) {

    EXCELLENT("优秀"), GOOD("良好"), NORMAL("一般")

}
