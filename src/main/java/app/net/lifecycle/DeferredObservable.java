package app.net.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b.v;
import e.b.w;

public final class DeferredObservable<T> extends v<T> {
    private final v<T> source;
    private final AtomicBoolean subscribed;
    private volatile  v<T> delegate;

    private DeferredObservable(v<T> source,
                               AtomicBoolean subscribe) {
        this.source = source;
        this.subscribed = subscribe;
    }

    public static <T> DeferredObservable<T> create(v<T> source) {
        // Starts armed, so the first subscription derives the delegate.
        return new DeferredObservable<>(source, new AtomicBoolean(true));
    }

    // Re-derives the delegate from the source on the first subscription after creation or rearm().
    @Override
    protected synchronized void b(w<? super T> observer) {
        // Only the call that wins this flip re-derives the delegate. Later subscribers reuse it
        // until rearm().
        if (subscribed.compareAndSet(true, false)) {
            delegate = source.c();
        }
        delegate.a(observer);
    }

    public void rearm() {
        subscribed.set(true);
    }
}
