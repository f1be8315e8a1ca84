/*
 * Pairs a SmartRecommendCommand with a value of any type, held unchanged.
 */
package cn.DorteMex.Activity.NewMaintenance.command

class CommandValue(val command: SmartRecommendCommand,val value: Any) {

}
