package aeplay

/**
 * Whether an AE material may play in the current cycle: set when its frequency rule allows a
 * play, cleared once the play has ended.
 */
class AEPlayRecord {
    var played: Boolean = false
}
