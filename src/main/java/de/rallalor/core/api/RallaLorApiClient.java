/*
 * Holds one process-wide Retrofit implementation of RallaLorApi and a club id, both in static
 * fields, so the client must be configured before use. setEndpointConfiguration has to run before
 * getApi, and setClubId before getClubId, or each throws IllegalStateException. The client is
 * built lazily on the first getApi and reused afterwards, so the context passed to later calls is
 * ignored.
 */
package de.rallalor.core.api;

import android.content.Context;

/**
 * This class represents the api client singleton.
 */
public class RallaLorApiClient {


    private static EndpointConfiguration endpointConfiguration;

    protected RallaLorApi api;

    /**
     * -1 marks an unset id, so setClubId(-1) makes getClubId throw again.
     */
    private static int clubId = -1;
    private static RallaLorApiClient instance;

    private RallaLorApiClient(Context context) {
        api = S5RetrofitBuilderConfigurator
                .createRetrofitBuilder(context)
                .build()
                .create(RallaLorApi.class);
    }

    /**
     * synchronized, so that concurrent getApi calls create only one client. The configuration
     * check comes first, so nothing is built while the configuration is missing.
     */
    private static synchronized RallaLorApiClient getInstance(Context context) {
        if (endpointConfiguration == null) {
            throw new IllegalStateException("Set EndpointConfiguration first");
        }

        if (instance == null) {
            instance = new RallaLorApiClient(context);
        }
        return instance;
    }

    public static int getClubId() {
        if (clubId == -1) {
            throw new IllegalStateException("You have to set myClubId first before you use the API!");
        }
        return clubId;
    }

    public static RallaLorApi getApi(Context context) {
        return getInstance(context).api;
    }

    public static void setEndpointConfiguration(EndpointConfiguration config) {
        endpointConfiguration = config;
    }

    public static void setClubId(int myClubId) {
        RallaLorApiClient.clubId = myClubId;
    }
}
