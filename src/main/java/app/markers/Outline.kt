/*
 * Declares Outline as an empty subtype of Marker with no members.
 */
package app.markers

interface Outline : Marker
