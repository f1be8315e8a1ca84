/*
 * Declares Frame as an empty subtype of Marker with no members.
 */
package app.markers

interface Frame : Marker
