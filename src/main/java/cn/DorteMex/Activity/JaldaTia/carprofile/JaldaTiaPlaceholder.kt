/*
 * Declares an empty class with no members, state or behavior.
 */
package cn.DorteMex.Activity.JaldaTia.carprofile

class JaldaTiaPlaceholder
