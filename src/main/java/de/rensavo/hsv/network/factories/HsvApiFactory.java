/*
 * Lazily builds the single shared RallaLorApi. On the first getInstance call it reads the API key
 * from developer preferences and takes the OkHttpClient published by the application context. It
 * then adds a request interceptor and a header-logging interceptor, and lets RallaLorAPIFactory
 * finish the Retrofit setup.
 */
package de.rensavo.hsv.network.factories;

import android.content.Context;

import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.RallaLorRequestInterceptor;
import de.rensavo.hsv.utils.DeveloperPreferences;
import com.galvimex.andhambourg.HSVApplication;
import de.rallalor.core.api.ErrorHandlingAdapter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HsvApiFactory {

    private static volatile RallaLorApi instance;

    private static RallaLorApi createApi(Context context) {
        final DeveloperPreferences preferences = DeveloperPreferences.getInstance(context);
        final String apiKey = preferences.getApiKey();

        final Context appContext = context.getApplicationContext();
        OkHttpClient okHttpClient = (OkHttpClient) appContext.getSystemService(HSVApplication.OKHTTP_SERVICE_NAME);

        new ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory();

        RallaLorRequestInterceptor requestInterceptor = new RallaLorRequestInterceptor(apiKey, 1);

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        if (okHttpClient != null) {
            // newBuilder leaves the shared client untouched and returns a copy with these
            // interceptors appended. The request interceptor runs first, so the logger records
            // each request as that interceptor passes it on.
            okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(requestInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
        }

        return RallaLorAPIFactory.buildRetrofitApi(context, okHttpClient);
    }

    /**
     * Double-checked locking on the volatile field: the context is read only on the first call,
     * and later calls return the same API whatever context they pass.
     */
    public static RallaLorApi getInstance(Context context) {
        if (instance == null) {
            synchronized (HsvApiFactory.class) {
                if (instance == null) {
                    instance = createApi(context);
                }
            }
        }
        return instance;
    }

}
