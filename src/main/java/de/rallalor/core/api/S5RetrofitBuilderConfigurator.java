/*
 * Assembles the Retrofit builder behind MatchDayApi: an OkHttp client with a shared disk cache and
 * three interceptors, the GsonFactory-configured converter, and RxJava plus error-handling call
 * adapters. Settings are read from EndpointConfiguration's static fields and
 * RallaLorApiClient.getClubId() when the builder is created. They must therefore be set first, and
 * later changes do not reach a client already built.
 */
package de.rallalor.core.api;

import android.content.Context;

import com.google.gson.GsonBuilder;

import de.rallalor.core.utils.UserAgentInterceptor;

import java.io.File;
import java.util.List;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class S5RetrofitBuilderConfigurator {

    /**
     * One Cache per process shared by every client built here, since OkHttp caches must not share
     * a directory.
     */
    private static Cache cache;

    private static Cache createCache(File cacheDir) {
        if (cache == null) {
            File cacheDirectory = new File(cacheDir, "okhttp");
            try {
                // 1024 * 1024 bytes is 1 MiB. If construction throws, cache stays null, the next
                // call tries again, and the client runs without a cache.
                cache = new Cache(cacheDirectory, 1024 * 1024); // 1MB cache
            } catch (Exception e) {
                // continue without cache
            }
        }
        return cache;
    }

    /**
     * Creates a retrofit.Builder with some useful configuration like adding auth token and club ID to API calls.
     *
     * @return instance of retrofit.Builder.
     */
    @Deprecated
    /*package*/ static Retrofit.Builder createRetrofitBuilder(Context context) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        GsonFactory.registerAdapters(gsonBuilder);

        final String baseUrl = EndpointConfiguration.baseUrl;
        final String authToken = EndpointConfiguration.authToken;
        // Locale.GERMANY gives "de-DE"; a locale without a country gives "de-". The locale must be
        // non-null.
        final String locale = EndpointConfiguration.locale.getLanguage() + "-" + EndpointConfiguration.locale.getCountry();
        final String clubID = String.valueOf(RallaLorApiClient.getClubId());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(
                HttpLoggingInterceptor.Level.BODY
        );

        Interceptor basicAuthInterceptor = chain -> {
            Request originalRequest = chain.request();
            HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
            //add auth token to every request
            List<String> pathSegments = originalRequest.url().pathSegments();
            // The built URL is discarded here; the query parameter stays in httpUrlBuilder, which
            // is built again below.
            httpUrlBuilder.addQueryParameter("auth_token", authToken).build();

            // pathSegments are decoded, so the {clubID} placeholder from MatchDayApi paths
            // compares as plain text; every matching segment is replaced.
            for (int i = 0; i < pathSegments.size(); i++) {
                if ("{clubID}".equalsIgnoreCase(pathSegments.get(i))) {
                    httpUrlBuilder.setPathSegment(i, clubID);
                }
            }

            Request locationHeaderRequest = originalRequest.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("locale", locale)
                    .addHeader("Push-Backend", "FCM")
                    .url(httpUrlBuilder.build())
                    .build();

            return chain.proceed(locationHeaderRequest);
        };

        // Interceptors run in the order added, so the logger prints each request before the auth
        // token, headers and club id are added.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.cache(createCache(context.getCacheDir()));
        okHttpBuilder.addInterceptor(new UserAgentInterceptor(EndpointConfiguration.userAgent));
        okHttpBuilder.addInterceptor(loggingInterceptor);
        okHttpBuilder.addInterceptor(basicAuthInterceptor);
        OkHttpClient httpClient = okHttpBuilder.build();

        ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory errorHandlingCallAdapterFactory = new ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory();

        // Retrofit offers each return type to call adapter factories in the order added, so
        // RxJavaCallAdapterFactory sees Observable types before the error-handling factory.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(errorHandlingCallAdapterFactory);
    }

}
