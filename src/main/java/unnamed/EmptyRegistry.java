/*
 * Stateless singleton exposed only through INSTANCE; it has no members.
 */
package unnamed;

public final class EmptyRegistry {
    public static final EmptyRegistry INSTANCE = new EmptyRegistry();
}
