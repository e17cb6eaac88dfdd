/*
 * Two untyped, non-null values kept together and exposed as Java fields.
 */
package unnamed

class ValuePair(@JvmField val first: Any, @JvmField val second: Any)
