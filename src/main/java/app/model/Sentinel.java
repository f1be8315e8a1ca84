package app.model;

/**
 * Sentinel value.
 */
public class Sentinel {
}
