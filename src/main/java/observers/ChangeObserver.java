package observers;

/**
 * Marks an object that is told about changes of what it watches.
 */
public interface ChangeObserver {
}
