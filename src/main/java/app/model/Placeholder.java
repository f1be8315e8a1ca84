package app.model;

/**
 * Placeholder model.
 */
public class Placeholder {
}
