package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its work on a new background thread and hands the result to the callback on the main
 * thread.
 */
public class AsyncJob<T> {

    public interface Work<T> {
        T doInBackground();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    private final Work<T> work;
    private final Callback<T> callback;

    private AsyncJob(Work<T> work, Callback<T> callback) {
        this.work = work;
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = work.doInBackground();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    public static class Builder<T> {
        private Work<T> work;
        private Callback<T> callback;

        public Builder<T> setWork(Work<T> work) {
            this.work = work;
            return this;
        }

        public Builder<T> setCallback(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        public AsyncJob<T> build() {
            return new AsyncJob<>(work, callback);
        }
    }
}
