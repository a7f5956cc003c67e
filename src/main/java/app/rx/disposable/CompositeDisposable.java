/*
 * Tracks a group of Disposable objects so they can be released together, while still letting
 * single members be added, removed, or removed and disposed. A volatile disposed flag is checked
 * once outside the lock and again inside it, so the common paths skip locking. The OpenHashSet is
 * only created on the first add. Once dispose runs, the set is detached and the container stays
 * disposed, so add disposes whatever it is given and remove finds nothing.
 */
package app.rx.disposable;

import util.ExceptionHelper;
import util.OpenHashSet;

import config.AppConfig;

import exceptions.CompositeException;

import container.DisposableContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The set stays null until the first successful add and becomes null again for good after dispose.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        // Only disposes the argument if this container held it, so a foreign disposable is left
        // untouched and false is returned.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        // The set is detached under the lock, then disposed outside it, so member dispose calls
        // never run while holding this monitor.
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            disposables = null;
        }
        List<Throwable> errors = null;
        if (set != null){
            // keys is the raw open-addressed table, so empty slots hold null and are skipped by
            // the instanceof test.
            for (Object o : set.keys) {
                if(o instanceof Disposable){
                    Disposable d = (Disposable)o;
                    try {
                        d.dispose();
                    } catch (Throwable ex) {
                        // Every member is still disposed after one fails; each failure is reported
                        // through AppConfig.onError and also collected.
                        AppConfig.onError(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // One failure goes through ExceptionHelper.wrapOrThrow; two or more are combined
                // into one CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    public CompositeDisposable() {

    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed, so the caller's resource is released
        // instead of leaking.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // Open-addressing lookup with linear probing
                int pos = OpenHashSet.mix(disposable.hashCode()) & mask;
                Object current = keys[pos];
                if (current != null) {
                    if (!current.equals(disposable)) {
                        do {
                            // The probe wraps with the mask: with mask 15, a lookup starting at 15
                            // moves on to slot 0. Reaching an empty slot means the value is
                            // absent.
                            pos = pos + 1 & mask;
                            current = keys[pos];
                            if (current == null) {
                                return false;
                            }
                        } while (!current.equals(disposable));
                    }
                    // pos now points at the slot whose key equals the argument.
                    set.removeEntry(pos, keys, mask);
                    return true;
                }
            }
            return false;
        }
    }


}
