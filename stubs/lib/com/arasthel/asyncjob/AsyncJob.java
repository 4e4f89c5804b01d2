// Stands in for com.arasthel.asyncjob.AsyncJob (Arasthel's AsyncJob library), which no registry
// serves.
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its action on a new background thread and hands the result to the result action on the
 * main thread.
 */
public class AsyncJob<T> {

    public interface AsyncAction<T> {
        T doAsync();
    }

    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    private final AsyncAction<T> action;
    private final AsyncResultAction<T> resultAction;

    private AsyncJob(AsyncAction<T> action, AsyncResultAction<T> resultAction) {
        this.action = action;
        this.resultAction = resultAction;
    }

    public void start() {
        // Each start spawns a fresh thread in this stub, unlike the library's builder, which can
        // also take an executor through withExecutor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = action.doAsync();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resultAction.onResult(result);
                    }
                });
            }
        }).start();
    }

    public static class AsyncJobBuilder<T> {
        private AsyncAction<T> action;
        private AsyncResultAction<T> resultAction;

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> action) {
            this.action = action;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> resultAction) {
            this.resultAction = resultAction;
            return this;
        }

        public AsyncJob<T> create() {
            return new AsyncJob<>(action, resultAction);
        }
    }
}
