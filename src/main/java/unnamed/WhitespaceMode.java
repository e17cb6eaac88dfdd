/*
 * Three whitespace modes, declared in the order NONE, ZERO, SPACE.
 */
package unnamed;

public enum WhitespaceMode {
   NONE,
   ZERO,
   SPACE
}
