// Stand-in for Fotoapparat 1.x: a camera result handed to its callback later, on the main thread.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {

    public interface Transformer<I, O> {
        O transform(I input);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    private final T result;

    public PendingResult(T result) {
        this.result = result;
    }

    public <R> PendingResult<R> transform(Transformer<T, R> transformer) {
        return new PendingResult<>(transformer.transform(result));
    }

    public void whenAvailable(Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
