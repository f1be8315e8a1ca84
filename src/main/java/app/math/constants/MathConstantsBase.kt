package app.math.constants

/**
 * Open base of the constant holders in this package; the constants themselves live in the
 * subclasses' companions.
 */
internal open class MathConstantsBase
