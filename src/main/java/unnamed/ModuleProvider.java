/*
 * Dependency provider whose get() branches on caseIndex, with each branch reading a Context from
 * contextProvider. Case 0 returns the app package name and fails through KotlinIntrinsics if it is
 * null. Any other index builds a new EventsDatabaseHelper for the
 * "com.google.android.datatransport.events" name at EventsDatabaseHelper.SCHEMA_VERSION, so each
 * call returns a fresh helper.
 */
package unnamed;

import android.content.Context;

public final class ModuleProvider implements ValueFactory {
    public final int caseIndex;
    public final InstanceProvider contextProvider;

    public ModuleProvider(InstanceProvider contextProvider, int caseIndex) {
        this.contextProvider = contextProvider;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0: {
                Context context = (Context) contextProvider.get();
                String packageName = context.getPackageName();
                if (packageName != null) {
                    // Null is rejected because the provided value is declared non-null.
                    return (String) packageName;
                }
                KotlinIntrinsics.fail("Cannot return null from a non-@Nullable @Provides method");
                return null;
            }
            default: {
                Context context = (Context) contextProvider.get();
                String backendName = "com.google.android.datatransport.events";
                int version = Integer.valueOf(EventsDatabaseHelper.SCHEMA_VERSION);
                EventsDatabaseHelper helper = new EventsDatabaseHelper(context, backendName, version);
                return helper;
            }
        }
    }
}
