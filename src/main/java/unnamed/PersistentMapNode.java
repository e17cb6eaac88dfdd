/*
 * One entry of an immutable singly linked map keyed by t70. put and get walk the chain of next
 * nodes, and put returns a new chain that reuses unchanged tails.
 */
package unnamed;

public final class PersistentMapNode extends PersistentMap {
    public final t70 key;
    public final Object value;
    public final PersistentMap next;

    public PersistentMapNode(t70 key, Object value, PersistentMap next) {
        super();
        this.key = key;
        this.value = value;
        this.next = next;
    }

    @Override
    public final PersistentMap put(t70 key, Object value) {
        PersistentMap self = this;
        boolean equals = key.equals(this.key);
        PersistentMap rest = this.next;
        if (!equals) {
            PersistentMap newNext = rest.put(key, null);
            rest = newNext != rest ? new PersistentMapNode(this.key, this.value, newNext) : self;
        }
        if (value != null) {
            return new PersistentMapNode(key, value, rest);
        }
        return rest;
    }

    @Override
    public final Object get(t70 key) {
        if (key.equals(this.key)) {
            return hs.b0(key).cast(this.value);
        }
        return this.next.get(key);
    }

    @Override
    public final String toString() {
        return t90.v0(t90.F0(ps3.p0(ps3.m0(new d6(29), this))), null, "{", "}", new wb2(0), 25);
    }
}
