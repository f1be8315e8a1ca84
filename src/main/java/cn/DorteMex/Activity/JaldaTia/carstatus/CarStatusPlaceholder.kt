/*
 * An empty class with no members or behavior.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

class CarStatusPlaceholder
