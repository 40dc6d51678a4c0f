/*
 * Makes Retrofit return a LiveData of ApiResponse in place of a Call. The request runs when the
 * LiveData first gets an active observer, and its single result, whether success or failure, is
 * posted as the value.
 */
package de.lornevex.sdk.retrofit.adapters

import androidx.lifecycle.LiveData

import de.lornevex.sdk.model.ApiResponse

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // Only the first activation enqueues, so the request is sent once and observers
                // that return later get the stored value.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue can be called from any thread, so this does not depend on
                            // the thread Retrofit calls back on.
                            postValue(ApiResponse.create<R>(response, response.body()))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }

}
