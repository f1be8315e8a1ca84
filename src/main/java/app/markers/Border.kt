/*
 * Declares Border as an empty subtype of Frame with no members.
 */
package app.markers

interface Border : Frame
