/*
 * An empty type with no fields or methods; only its class identifies it.
 */
package cn.DorteMex.domain;

public class PlusWebViewPreLoadEvent {
}
