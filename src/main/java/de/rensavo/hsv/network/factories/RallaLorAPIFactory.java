/*
 * Assembles the Retrofit service for the REST API. The Gson starts from the core adapters and adds
 * envelope deserializers: list types get array deserializers that unwrap a "data" array, and
 * single model types get ObjectResponseDeserializer, which unwraps a "data" object. The base URL
 * comes from developer preferences, and the finished Gson becomes Retrofit's converter alongside
 * an RxJava call adapter. The method is package-private and is called by HsvApiFactory with its
 * configured OkHttpClient.
 */
package de.rensavo.hsv.network.factories;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.deserializer.ArrayResponseDeserializer;
import de.rensavo.hsv.network.deserializer.ObjectResponseDeserializer;
import de.rensavo.hsv.network.models.MatchFacts;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.network.models.page.Page;
import de.rensavo.hsv.network.models.standings.SeasonStandings;
import de.rallalor.core.api.models.network.statistic.match.ScheduleStatistic;
import de.rallalor.core.api.models.network.statistic.season.Fairness;
import de.rallalor.core.api.models.network.statistic.season.GoalGetter;
import de.rallalor.core.api.models.network.statistic.season.Scorer;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rallalor.core.api.GsonFactory;
import de.rallalor.core.api.models.SocialStream;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.SplashImageData;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.api.models.network.media.Video;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RallaLorAPIFactory {

    static RallaLorApi buildRetrofitApi(Context context, OkHttpClient okHttpClient) {

        GsonBuilder builder = new GsonBuilder();

        // Core adapters go in first. Gson gives precedence to the adapter registered last for a
        // type, so any registration below overrides one made here for the same type.
        GsonFactory.registerAdapters(builder);

        //Register Array Deserializer
        builder.registerTypeAdapter(new TypeToken<List<Match>>(){}.getType(), new ArrayResponseDeserializer<Match>(Match.class));
        builder.registerTypeAdapter(new TypeToken<List<Tournament>>(){}.getType(), new ArrayResponseDeserializer<Tournament>(Tournament.class));
        builder.registerTypeAdapter(new TypeToken<List<Tournament>>(){}.getType(), new ArrayResponseDeserializer<Tournament>(Tournament.class));
        builder.registerTypeAdapter(new TypeToken<List<TickerItem>>(){}.getType(), new ArrayResponseDeserializer<TickerItem>(TickerItem.class));
        builder.registerTypeAdapter(new TypeToken<List<SocialStream>>(){}.getType(), new ArrayResponseDeserializer<SocialStream>(SocialStream.class));
        builder.registerTypeAdapter(new TypeToken<List<SelfieFilter>>(){}.getType(), new ArrayResponseDeserializer<SelfieFilter>(SelfieFilter.class));
        // Each element is handed to ActivityItemDeserializer by the array deserializer's own Gson,
        // which picks the subclass from the element's "type" field.
        builder.registerTypeAdapter(new TypeToken<List<AbstractActivityItem>>(){}.getType(), new ArrayResponseDeserializer<AbstractActivityItem>(AbstractActivityItem.class));
        builder.registerTypeAdapter(new TypeToken<List<News>>(){}.getType(), new de.rallalor.core.api.deserializer.ArrayResponseDeserializer<News>(News.class));
        builder.registerTypeAdapter(new TypeToken<List<Video>>(){}.getType(), new de.rallalor.core.api.deserializer.ArrayResponseDeserializer<Video>(Video.class));
        // Because the later registration wins, List<Match> is handled by the core library's array
        // deserializer, not the local one registered above.
        builder.registerTypeAdapter(new TypeToken<List<Match>>() {}.getType(), new de.rallalor.core.api.deserializer.ArrayResponseDeserializer<Match>(Match.class));

        // Each of these types is expected wrapped as {"data": {...}}. The wrapper's own Gson
        // parses the inner object, so a nested field of one of these types is not unwrapped a
        // second time.
        builder.registerTypeAdapter(News.class, new ObjectResponseDeserializer<News>(News.class));
        builder.registerTypeAdapter(Team.class, new ObjectResponseDeserializer<Team>(Team.class));
        builder.registerTypeAdapter(Page.class, new ObjectResponseDeserializer<Page>(Page.class));
        builder.registerTypeAdapter(Season.class, new ObjectResponseDeserializer<Season>(Season.class));
        builder.registerTypeAdapter(Scorer.class, new ObjectResponseDeserializer<Scorer>(Scorer.class));
        builder.registerTypeAdapter(Fairness.class, new ObjectResponseDeserializer<Fairness>(Fairness.class));
        builder.registerTypeAdapter(MatchFacts.class, new ObjectResponseDeserializer<MatchFacts>(MatchFacts.class));
        builder.registerTypeAdapter(GoalGetter.class, new ObjectResponseDeserializer<GoalGetter>(GoalGetter.class));
        builder.registerTypeAdapter(SeasonStandings.class, new ObjectResponseDeserializer<SeasonStandings>(SeasonStandings.class));
        builder.registerTypeAdapter(SplashImageData.class, new ObjectResponseDeserializer<SplashImageData>(SplashImageData.class));
        builder.registerTypeAdapter(ScheduleStatistic.class, new ObjectResponseDeserializer<ScheduleStatistic>(ScheduleStatistic.class));

        final DeveloperPreferences preferences = DeveloperPreferences.getInstance(context);
        // Retrofit rejects a base URL that does not parse or whose path does not end in a slash,
        // so such a stored value makes build throw IllegalArgumentException.
        final String apiUrl = preferences.getApiUrl();

        final Retrofit retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(apiUrl)
            .addConverterFactory(GsonConverterFactory.create(builder.create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

        return retrofit.create(RallaLorApi.class);
    }
}
