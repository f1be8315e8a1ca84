/*
 * Declares Slot as an empty subtype of Region2 with no members.
 */
package app.markers

interface Slot : Region2
