/*
 * Lets a Retrofit service declare MyCall<T> return types: the factory matches those methods, reads
 * T as the body type, and builds an adapter that wraps each raw Call in a MyCallAdapter together
 * with Retrofit's callback executor.
 */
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
 * A Retrofit call adapter whose calls are wrapped in MyCall.
 */
public class ErrorHandlingAdapter {

    /**
     * Serves only service methods declared to return MyCall.
     */
    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

        @Override
        @Nullable
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {

            // Returning null makes Retrofit ask the next registered factory, so other return types
            // are left alone.
            if (getRawType(returnType) != MyCall.class) {
                return null;
            }
            // A raw MyCall carries no type argument to convert the body into, so the service
            // method is rejected when Retrofit builds it.
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("MyCall must have generic type (e.g., MyCall<ResponseBody>)");
            }
            // For MyCall<? extends Foo> this yields Foo; index 0 is the only type argument.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Executor executor = retrofit.callbackExecutor();
            return new ErrorHandlingCallAdapter<>(responseType, executor);
        }

        private static final class ErrorHandlingCallAdapter<R> implements CallAdapter<R, MyCall<R>> {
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
            public MyCall<R> adapt(Call<R> call) {
                return new MyCallAdapter<>(call, callbackExecutor);
            }
        }
    }

    interface MyCall<T> {
    }

    static class MyCallAdapter<T> implements MyCall<T> {

        private final Call<T> call;
        private final Executor callbackExecutor;

        MyCallAdapter(Call<T> call, Executor callbackExecutor) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
        }


        @Override
        public MyCall<T> clone() {
            // A Retrofit Call runs only once, so the copy wraps a fresh clone of the call and
            // keeps the same executor.
            return new MyCallAdapter<>(call.clone(), callbackExecutor);
        }

    }
}
