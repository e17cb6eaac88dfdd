/*
 * Immutable pair of a completion handler and a task key.
 */
package unnamed;

public final class TaskContext {
    public final TaskKey key;
    public final CompletionHandler handler;

    /**
     * The handler comes first among the arguments.
     */
    public TaskContext(CompletionHandler handler, TaskKey key) {
        this.key = key;
        this.handler = handler;
    }
}
