/*
 * Carries the message of a failed background task to its listener.
 */
package unnamed;

public class TaskError {
    public final String message;

    public TaskError(String message) {
        this.message = message;
    }
}
