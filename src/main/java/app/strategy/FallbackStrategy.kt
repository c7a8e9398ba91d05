package app.strategy

/**
 * The strategy used when no other one is available.
 */
class FallbackStrategy : Strategy()
