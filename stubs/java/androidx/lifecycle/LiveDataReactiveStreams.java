// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served): a LiveData that follows a Reactive Streams
// Publisher while it has active observers. An error of the publisher is thrown on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * This stub offers only fromPublisher; the library also has toPublisher, which turns a LiveData
 * into a Publisher.
 */
public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            LiveDataSubscriber next = new LiveDataSubscriber();
            subscriber.set(next);
            publisher.subscribe(next);
        }

        @Override
        protected void onInactive() {
            LiveDataSubscriber current = subscriber.getAndSet(null);
            if (current != null) {
                current.cancel();
            }
        }

        private final class LiveDataSubscriber implements Subscriber<T> {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (subscription.compareAndSet(null, s) && !cancelled) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                // Items that arrive after cancel are dropped here, while the library's subscriber
                // posts every item it gets.
                if (!cancelled) {
                    postValue(item);
                }
            }

            @Override
            public void onError(final Throwable error) {
                subscriber.compareAndSet(this, null);
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", error);
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.getAndSet(null);
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
