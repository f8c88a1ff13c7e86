/*
 * Declares a strategy that inherits ModernSuppressionStrategy's direct addSuppressed call
 * unchanged.
 */
package core.suppression

open class DefaultSuppressionStrategy : ModernSuppressionStrategy()
