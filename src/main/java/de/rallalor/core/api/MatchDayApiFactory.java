/*
 * Lazily builds one shared MatchDayApi in a static field. getApi requires setEndpointConfiguration
 * to have been called with a non-null value first, yet the Retrofit builder reads
 * EndpointConfiguration's static fields, not the stored instance.
 */
package de.rallalor.core.api;

import android.content.Context;

import retrofit2.Retrofit;

public class MatchDayApiFactory {

    private static EndpointConfiguration endpointConfiguration;
    private static MatchDayApi api;

    public static MatchDayApi getApi(Context context) {
        if (endpointConfiguration == null) {
            throw new IllegalStateException("Set EndpointConfiguration first");
        }

        if (api == null) {
            initApi(context);
        }

        return api;
    }

    public static void initApi(Context context) {
        // Once built, the api is reused, so a later endpoint configuration never rebuilds it.
        if (api != null) {
            return;
        }
        // init retrofit and okhttp client
        Retrofit.Builder retrofitBuilder = S5RetrofitBuilderConfigurator.createRetrofitBuilder(context);
        Retrofit r = retrofitBuilder.build();
        api = r.create(MatchDayApi.class);
    }

    public static void setEndpointConfiguration(EndpointConfiguration configuration) {
        MatchDayApiFactory.endpointConfiguration = configuration;
    }

}
