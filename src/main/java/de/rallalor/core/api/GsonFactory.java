/*
 * Registers Gson deserializers for the network models on a builder the caller supplies.
 * S5RetrofitBuilderConfigurator then creates from it the Gson used for every MatchDayApi response.
 * List types get ArrayResponseDeserializer or a dedicated list deserializer, and single models get
 * ObjectResponseDeserializer or a dedicated object deserializer. Each Type is registered exactly
 * once, so registration order never decides which adapter wins. Every return type declared in
 * MatchDayApi has an entry here.
 */
package de.rallalor.core.api;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.rallalor.core.api.deserializer.ArrayResponseDeserializer;
import de.rallalor.core.api.deserializer.DataPrivacyComponentListDeserializer;
import de.rallalor.core.api.deserializer.DataPrivacyObjectResponseDeserializer;
import de.rallalor.core.api.deserializer.ImprintComponentListDeserializer;
import de.rallalor.core.api.deserializer.ImprintObjectResponseDeserializer;
import de.rallalor.core.api.deserializer.ObjectResponseDeserializer;
import de.rallalor.core.api.models.network.Calendar;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.ClubCalendar;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.MatchFacts;
import de.rallalor.core.api.models.network.MatchLiveTickerEvent;
import de.rensavo.hsv.network.models.news.News;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.SeasonStandings;
import de.rallalor.core.api.models.network.SeasonTournament;
import de.rallalor.core.api.models.network.SplashImageData;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.api.models.network.imprint.Imprint;
import de.rallalor.core.api.models.network.imprint.ImprintComponent;
import de.rallalor.core.api.models.network.matchday.Gallery;
import de.rallalor.core.api.models.network.matchday.GalleryInformation;
import de.rallalor.core.api.models.network.matchday.Page;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.teamStats.TeamStats;
import de.rallalor.core.api.models.network.media.Video;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;
import de.rallalor.core.api.models.network.privacy.DataPrivacy;
import de.rallalor.core.api.models.network.privacy.DataPrivacyComponent;
import de.rallalor.core.api.models.network.social.SocialNews;
import de.rallalor.core.api.models.network.statistic.match.ScheduleStatistic;
import de.rallalor.core.api.models.network.statistic.season.Fairness;
import de.rallalor.core.api.models.network.statistic.season.GoalGetter;
import de.rallalor.core.api.models.network.statistic.season.Scorer;

import java.util.List;

/**
 * Holds no state; its only member is a static helper that mutates the builder it is given.
 */
public class GsonFactory {

    /**
     * Must run before gsonBuilder.create(), because a Gson built earlier keeps only the adapters
     * it had when created. Gson applies an adapter registered this way by exact Type match, so
     * each entry is used wherever that Type appears, including fields nested inside other models.
     * It is not used for subclasses or for other collection types such as ArrayList<News> or
     * List<? extends News>.
     */
    public static void registerAdapters(final GsonBuilder gsonBuilder) {

        // TypeAdaptor for array-style JSON responses
        gsonBuilder.registerTypeAdapter(new TypeToken<List<News>>() {
        }.getType(), new ArrayResponseDeserializer<News>(News.class));
        // Each TypeToken is an anonymous subclass ({}), which lets it capture the full generic
        // type List<Match> at runtime; a raw List.class key could not tell element types apart.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<Match>>() {
        }.getType(), new ArrayResponseDeserializer<Match>(Match.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<Video>>() {
        }.getType(), new ArrayResponseDeserializer<Video>(Video.class));
        // ImprintComponent lists use their own deserializer instead of the generic
        // ArrayResponseDeserializer, as do DataPrivacyComponent lists below.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<ImprintComponent>>() {
        }.getType(), new ImprintComponentListDeserializer());
        gsonBuilder.registerTypeAdapter(new TypeToken<List<SocialNews>>() {
        }.getType(), new ArrayResponseDeserializer<SocialNews>(SocialNews.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<Tournament>>() {}.getType(), new ArrayResponseDeserializer<Tournament>(Tournament.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<DataPrivacyComponent>>() {}.getType(), new DataPrivacyComponentListDeserializer());
        gsonBuilder.registerTypeAdapter(new TypeToken<List<ClubCalendar>>() {}.getType(), new ArrayResponseDeserializer<ClubCalendar>(ClubCalendar.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<SeasonTournament>>() {}.getType(), new ArrayResponseDeserializer<SeasonTournament>(SeasonTournament.class));
        // PollActivityItem and PollFragmentPollItem are registered both as list and as single
        // types; these are separate Type keys, so the list and object registrations do not
        // override each other.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<PollActivityItem>>() {}.getType(), new ArrayResponseDeserializer<PollActivityItem>(PollActivityItem.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<GalleryInformation>>() {}.getType(), new ArrayResponseDeserializer<GalleryInformation>(GalleryInformation.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<MatchLiveTickerEvent>>() {}.getType(), new ArrayResponseDeserializer<MatchLiveTickerEvent>(MatchLiveTickerEvent.class));
        // Keyed exactly to List<AbstractActivityItem>, the return type of
        // MatchDayApi.getActivities; a list declared with a concrete subclass as element type
        // would not use this adapter.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<AbstractActivityItem>>() {}.getType(), new ArrayResponseDeserializer<AbstractActivityItem>(AbstractActivityItem.class));
        gsonBuilder.registerTypeAdapter(new TypeToken<List<PollFragmentPollItem>>() {}.getType(), new ArrayResponseDeserializer<PollFragmentPollItem>(PollFragmentPollItem.class));
        // TypeAdapter for JSON responses, where the response-root-element is an object with data
        gsonBuilder.registerTypeAdapter(Imprint.class, new ImprintObjectResponseDeserializer());
        // Match and Video have only list registrations, so in this builder a lone Match or Video
        // value is mapped by Gson's default reflection instead.
        gsonBuilder.registerTypeAdapter(News.class, new ObjectResponseDeserializer<News>(News.class));
        gsonBuilder.registerTypeAdapter(Team.class, new ObjectResponseDeserializer<Team>(Team.class));
        gsonBuilder.registerTypeAdapter(Page.class, new ObjectResponseDeserializer<Page>(Page.class));
        gsonBuilder.registerTypeAdapter(Club.class, new ObjectResponseDeserializer<Club>(Club.class));
        gsonBuilder.registerTypeAdapter(Season.class, new ObjectResponseDeserializer<Season>(Season.class));
        gsonBuilder.registerTypeAdapter(Scorer.class, new ObjectResponseDeserializer<Scorer>(Scorer.class));
        // DataPrivacy, like Imprint above, has a dedicated object deserializer rather than the
        // generic one.
        gsonBuilder.registerTypeAdapter(DataPrivacy.class, new DataPrivacyObjectResponseDeserializer());
        gsonBuilder.registerTypeAdapter(Gallery.class, new ObjectResponseDeserializer<Gallery>(Gallery.class));
        gsonBuilder.registerTypeAdapter(Fairness.class, new ObjectResponseDeserializer<Fairness>(Fairness.class));
        gsonBuilder.registerTypeAdapter(Calendar.class, new ObjectResponseDeserializer<Calendar>(Calendar.class));
        gsonBuilder.registerTypeAdapter(TeamStats.class, new ObjectResponseDeserializer<TeamStats>(TeamStats.class));
        gsonBuilder.registerTypeAdapter(MatchFacts.class, new ObjectResponseDeserializer<MatchFacts>(MatchFacts.class));
        gsonBuilder.registerTypeAdapter(GoalGetter.class, new ObjectResponseDeserializer<GoalGetter>(GoalGetter.class));
        gsonBuilder.registerTypeAdapter(SplashImageData.class, new ObjectResponseDeserializer<SplashImageData>(SplashImageData.class));
        gsonBuilder.registerTypeAdapter(SeasonStandings.class, new ObjectResponseDeserializer<SeasonStandings>(SeasonStandings.class));
        gsonBuilder.registerTypeAdapter(PollActivityItem.class, new ObjectResponseDeserializer<PollActivityItem>(PollActivityItem.class));
        gsonBuilder.registerTypeAdapter(ScheduleStatistic.class, new ObjectResponseDeserializer<ScheduleStatistic>(ScheduleStatistic.class));
        gsonBuilder.registerTypeAdapter(PollFragmentPollItem.class, new ObjectResponseDeserializer<PollFragmentPollItem>(PollFragmentPollItem.class));
    }

}
