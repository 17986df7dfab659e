/*
 * Runs the wrapped Runnable the first time it is disposed; later dispose calls do nothing, and
 * toString shows the runnable only until then.
 */
package rx.disposable;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDisposed(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
