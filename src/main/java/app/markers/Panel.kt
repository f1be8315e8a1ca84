/*
 * Declares Panel as an empty subtype of Region2 with no members.
 */
package app.markers

interface Panel : Region2
