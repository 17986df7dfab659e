package rx.disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import com.live.fox.utils.AppUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * A disposable container that can hold onto multiple other Disposables.
 *
 * The container takes ownership of the Disposables and calling {@link #dispose()}
 * will dispose all contained Disposables and prevents the addition of further Disposables.
 * Disposables can be removed from this container individually, as well.
 *
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Volatile so that unlocked fast-path reads see a dispose made on another thread. Once true,
     * it is never reset.
     */
    volatile boolean disposed;

    /**
     * Created on the first add. It is null when nothing was ever added, and again after dispose.
     */
    io.reactivex.internal.util.OpenHashSet<Disposable> disposables;

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            // Disposes only a disposable this container actually held. One it never held is left
            // untouched.
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Atomically adds the given Disposable to this container or
     * disposes it if the container has been disposed.
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean add(Disposable disposable) {
        // The outer read skips the lock once disposed. The inner read, under the lock, closes the
        // race with dispose().
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    io.reactivex.internal.util.OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new io.reactivex.internal.util.OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when already disposed. The argument is disposed at once and never held, so
        // nothing added late stays live.
        disposable.dispose();
        return false;
    }

    /**
     * Atomically removes the given Disposable from the container.
     * <p>
     * The disposable is <b>not</b> disposed!
     * @param disposable the disposable to remove, not null
     * @return true if successful, false if the container has been disposed
     * or doesn't hold the disposable
     */
    @Override
    public boolean delete(Disposable disposable) {
        // The null check comes first, so null throws even on a disposed container.
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            io.reactivex.internal.util.OpenHashSet<Disposable> set = disposables;
            if (set == null) {
                return false;
            }
            // linear probing through the open-addressed key table
            Object[] keys = set.keys();
            int mask = keys.length - 1;
            // This must match OpenHashSet's own hash mixing, or the probe would start at the wrong
            // slot.
            int hash = disposable.hashCode() * -1640531527;
            // High bits are folded into the low ones before masking. For example, mask 15 keeps
            // the low 4 bits of hash ^ (hash >>> 16).
            int pos = (hash ^ hash >>> 16) & mask;
            Object current = keys[pos];
            // An empty slot ends the probe, which means the key is absent.
            if (current == null) {
                return false;
            }
            if (!current.equals(disposable)) {
                do {
                    // The & mask wraps the index; with mask 15, slot 15 + 1 becomes slot 0.
                    pos = pos + 1 & mask;
                    current = keys[pos];
                    if (current == null) {
                        return false;
                    }
                } while (!current.equals(disposable));
            }
            set.remove(disposable);
        }
        return true;
    }

    /**
     * Returns the number of currently held Disposables.
     * @return the number of currently held Disposables
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            io.reactivex.internal.util.OpenHashSet<Disposable> set = disposables;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        io.reactivex.internal.util.OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag and the set are swapped under the lock. The children are then disposed
            // outside it, so their code runs without holding this lock.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // The key table contains null slots, and instanceof skips them.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {

                // A throwing child does not stop the loop. Errors that throwIfFatal lets through
                // are collected and thrown after every key is visited.
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    AppUtils.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single error is thrown through wrapOrThrow. Two or more are thrown together in a
            // CompositeException.
            if (errors.size() == 1) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
