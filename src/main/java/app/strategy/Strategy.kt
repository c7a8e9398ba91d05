package app.strategy

/**
 * The base of the strategies [app.errors.ThrowableSuppressor] can create.
 */
abstract class Strategy
