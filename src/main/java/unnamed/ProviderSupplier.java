/*
 * Supplies an object chosen by kind for the owning ComponentHolder.
 */
package unnamed;

public final class ProviderSupplier implements np1 {
    public final int kind;
    public final ComponentHolder owner;

    public ProviderSupplier(ComponentHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ComponentHolder manager = this.owner;
        switch (this.kind) {
            // Kind 0 registers a fresh observer in the component scope's registry before returning
            // it. Any other kind returns a LazyProvider over e(owner, 13).
            case 0: {
                ComponentObserver observer = new ComponentObserver();
                manager.component().scope().registry.register(observer);
                return observer;
            }
            default: {
                return new LazyProvider(new e(manager, 13));
            }
        }
    }
}
