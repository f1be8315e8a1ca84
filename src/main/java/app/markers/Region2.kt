/*
 * Declares Region2 as an empty subtype of Outline with no members.
 */
package app.markers

interface Region2 : Outline
