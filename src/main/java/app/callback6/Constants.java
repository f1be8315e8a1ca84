/*
 * A final class that declares no members.
 */
package app.callback6;

public final class Constants {
}
