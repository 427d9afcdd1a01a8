/*
 * Completes its Task with either a result or an exception. Only the first call counts, because
 * Task.complete ignores later ones.
 */
package unnamed;

/** The source that completes its task. */
public final class TaskCompletionSource {
    public final Task task = new Task();

    public final void setResult(Object result) {
        task.complete(result, null);
    }

    public final void setException(Exception error) {
        task.complete(null, error);
    }
}
