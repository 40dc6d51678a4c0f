package de.rallalor.core.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Serves only service methods declared to return ErrorHandlingAdapter$MyCall.
 */
public class ErrorHandlingAdapter$ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    @Override
    @Nullable
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {

        if (getRawType(returnType) != ErrorHandlingAdapter$MyCall.class) {
            // Returning null lets Retrofit try the next registered factory.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw MyCall gives no response type, so interface creation fails here.
            throw new IllegalStateException("MyCall must have generic type (e.g., MyCall<ResponseBody>)");
        }
        // The upper bound makes MyCall<? extends Foo> read its body as Foo.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Executor executor = retrofit.callbackExecutor();
        return new ErrorHandlingCallAdapter<>(responseType, executor);
    }

    private static final class ErrorHandlingCallAdapter<R> implements CallAdapter<R, ErrorHandlingAdapter$MyCall<R>> {
        private final Type responseType;
        private final Executor callbackExecutor;

        ErrorHandlingCallAdapter(Type responseType, Executor callbackExecutor) {
            this.responseType = responseType;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public ErrorHandlingAdapter$MyCall<R> adapt(Call<R> call) {
            return new ErrorHandlingAdapter$MyCallAdapter<>(call, callbackExecutor);
        }
    }
}
