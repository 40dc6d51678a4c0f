package de.rallalor.core.api;

import java.util.concurrent.Executor;

import retrofit2.Call;

class ErrorHandlingAdapter$MyCallAdapter<T> implements ErrorHandlingAdapter$MyCall<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;

    ErrorHandlingAdapter$MyCallAdapter(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }


    @Override
    public ErrorHandlingAdapter$MyCall<T> clone() {
        // Clones the wrapped call so the copy can run on its own; the executor is shared.
        return new ErrorHandlingAdapter$MyCallAdapter<>(call.clone(), callbackExecutor);
    }

}
