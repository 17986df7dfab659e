package results;

/**
 * Marks an object that is told the result of a finished job.
 */
public interface ResultCallback {
}
