/*
 * Runs suggest queries on a lazily started background HandlerThread and posts each result back to
 * the thread that created the provider. Each filter call cancels any query still waiting, so only
 * the most recent request runs. After a query completes, the worker schedules a shutdown that
 * quits the thread only if no new query is queued. Results are routed by query id; a result whose
 * id has no registered callback is dropped.
 */
package ru.tinkoff.core.smartfields.suggest;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides suggests asynchronously on a background thread.
 * Queries are run by {@link RequestHandler} through {@link
 * #performQuery(ru.tinkoff.core.smartfields.suggest.SuggestProvider.Query)}.
 * Results are delivered to the {@link ISuggestsHolder} of the callback registered for the query id.
 */
public abstract class SuggestProvider {

    private static final int QUERY = 0;
    private static final int FINISH = 1;
    private static final long DEFAULT_DELAY = 0;
    /**
     * Guards threadHandler, which both the calling thread and the worker thread read and replace.
     */
    private final Object lock = new Object();
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * constructing the provider. That thread must have a Looper, and all result delivery happens
     * there.
     */
    private final Handler resultHandler = new ResultHandler(this);
    private final Map<String, SuggestAdapterCallback> callbacksMap = new HashMap<>();
    /**
     * Null while no worker thread is running; it is set in filter and cleared when FINISH quits
     * the looper.
     */
    private Handler threadHandler;

    /**
     * Store query identifier and suggest callback.
     * Call this method before launching {@link #filter(String, String)}
     *
     * @param queryId  identifier of the query
     * @param callback callback to receive suggestions
     */
    public void registerCallback(String queryId, SuggestAdapterCallback callback) {
        callbacksMap.put(queryId, callback);
    }

    /**
     * Removes callback of this query. It will no longer be called.
     *
     * @param queryId identifier of the query
     */
    public void removeCallback(String queryId) {
        callbacksMap.remove(queryId);
    }

    public void filter(String mask, String forKey) {
        filter(mask, forKey, null);
    }

    public void filter(String mask, String readFieldId, Map<String, Object> params) {
        synchronized (lock) {
            if (threadHandler == null) {
                // Started only under the lock, so concurrent filter calls cannot create two
                // threads.
                HandlerThread handlerThread = new HandlerThread("suggest_provider_" + getClass(), Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                threadHandler = new RequestHandler(handlerThread.getLooper());
            }
            Message message = threadHandler.obtainMessage(QUERY);
            Query query = new Query();
            query.queryId = readFieldId;
            query.query = mask;
            query.params = params;
            message.obj = query;
            // Dropping pending QUERY messages keeps only the latest request, and dropping FINISH
            // stops a scheduled shutdown from racing the new query.
            threadHandler.removeMessages(QUERY);
            threadHandler.removeMessages(FINISH);
            threadHandler.sendMessageDelayed(message, getDelay());
        }
    }

    /**
     * Subclasses can override this to debounce typing: with a delay of 300 ms, calls made within
     * that window replace each other and only the last reaches performQuery.
     */
    protected long getDelay() {
        return DEFAULT_DELAY;
    }

    protected abstract Object performQuery(Query query) throws Exception;

    public abstract ISuggestsHolder createAdapter(Context context, SuggestAdapterCallback callback);

    public static class Query {
        public String query;
        public String queryId;
        public Map<String, Object> params;
    }

    public static class SuggestsResults {
        public Object object;
        public Exception exception;
        public String queryId;
    }

    public interface SuggestAdapterCallback {
        void suggestPicked(Object suggest);

        void onSuggestReady(Object result);

        ISuggestsHolder getSuggestsHolder();
    }

    private static class ResultHandler extends Handler {
        /**
         * Weak, so pending result messages do not keep a discarded provider alive; results are
         * dropped once it is collected.
         */
        private final WeakReference<SuggestProvider> weakProvider;

        private ResultHandler(SuggestProvider provider) {
            this.weakProvider = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            SuggestsResults results = (SuggestsResults) msg.obj;
            SuggestProvider provider = weakProvider.get();
            if (results != null && provider != null) {
                SuggestAdapterCallback callback = provider.callbacksMap.get(results.queryId);
                if (callback != null) {
                    ISuggestsHolder holder = callback.getSuggestsHolder();
                    if (holder != null) {
                        if (results.exception == null) {
                            holder.setSuggestResults(results.object);
                        } else {
                            holder.onException(results.exception);
                        }
                    }
                    // Called even when the query failed or the holder is null, with a null result
                    // in the failure case.
                    callback.onSuggestReady(results.object);
                }
            }
            super.handleMessage(msg);
        }
    }

    private class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY: {
                    Query query = (Query) msg.obj;
                    SuggestsResults results = new SuggestsResults();
                    results.queryId = query.queryId;
                    try {
                        results.object = performQuery(query);
                    } catch (Exception e) {
                        results.exception = e;
                    } finally {
                        // Sent from finally so the caller hears back even when performQuery
                        // throws.
                        resultHandler.obtainMessage(QUERY, results).sendToTarget();
                    }
                    // stop the background thread if no new query arrives in time
                    synchronized (lock) {
                        if (threadHandler != null) {
                            threadHandler.sendMessageDelayed(threadHandler.obtainMessage(FINISH), 3001);
                        }
                    }
                    break;
                }
                case FINISH: {
                    synchronized (lock) {
                        // Checked under the same lock as filter. Either a new query is already
                        // queued and the thread stays, or threadHandler becomes null and the next
                        // filter starts a new thread.
                        if (threadHandler != null && !threadHandler.hasMessages(QUERY)) {
                            threadHandler.getLooper().quit();
                            threadHandler = null;
                        }
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }
}
