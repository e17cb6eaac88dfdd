package unnamed;

import java.util.LinkedHashMap;

public final class EmptyRegistry {
    /**
     * One shared instance, created when the class is first initialized.
     */
    public static final EmptyRegistry INSTANCE;

    static {
        EmptyRegistry registry = new EmptyRegistry();
        new LinkedHashMap<>();
        INSTANCE = registry;
    }
}
