/*
 * Wraps a Single so that subscribers share one cached result of the source until rearm() is
 * called. The first subscription after creation or rearm builds a fresh cache, which runs the
 * source again for that subscriber and for later ones.
 */
package app.net.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class DeferredObservable<T> extends Single<T> {
    private final Single<T> source;
    private final AtomicBoolean subscribed;
    private volatile  Single<T> delegate;

    private DeferredObservable(Single<T> source,
                               AtomicBoolean subscribe) {
        this.source = source;
        this.subscribed = subscribe;
    }

    public static <T> DeferredObservable<T> create(Single<T> source) {
        return new DeferredObservable<>(source, new AtomicBoolean(true));
    }

    // Re-derives the delegate from the source on the first subscription after creation or rearm().
    @Override
    protected synchronized void subscribeActual(SingleObserver<? super T> observer) {
        // The flag goes from true to false once, so only one subscription rebuilds the cache for
        // each arming.
        if (subscribed.compareAndSet(true, false)) {
            delegate = source.cache();
        }
        delegate.subscribe(observer);
    }

    public void rearm() {
        subscribed.set(true);
    }
}
