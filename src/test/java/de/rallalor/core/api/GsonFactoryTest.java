/*
 * Checks how a Gson built with GsonFactory's adapters reads the api's JSON. Lists and single
 * objects are unwrapped from a data field, activity items become subclasses chosen by their type
 * string, and date strings become Joda or Calendar values. The date deserializers are also called
 * directly, and one test recomputes a vote signature with the JDK's Mac to compare with PollUtils.
 * The Gson is built once for the class, and the club id is set to 1 before any test runs.
 */
package de.rallalor.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.rallalor.core.api.deserializer.JsonCalendarDeserializer;
import de.rallalor.core.api.deserializer.JsonDateTimeDeserializer;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.CommentActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.GoalEventActivityItem;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.api.models.network.votes.VoteRequest;

import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The api's JSON as the app reads it: through the adapters GsonFactory registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonFactoryTest {

    /**
     * Built once in setUpGson before any test and then shared by every test in the class.
     */
    private static Gson gson;

    @BeforeClass
    public static void setUpGson() {
        GsonBuilder builder = new GsonBuilder();
        // Only GsonFactory's adapters are added on top of Gson's defaults, so the tests exercise
        // exactly those.
        GsonFactory.registerAdapters(builder);
        gson = builder.create();
        // Club id 1 is also the id of the home team's club in the match JSON below.
        RallaLorApiClient.setClubId(1);
    }

    @Test
    public void listsAndObjectsAreReadFromTheDataEnvelope() {
        // One past match inside data. The away team comes first in the array, and the home
        // halftime score is an explicit null.
        String matches = "{\"data\":[{\"id\":7,\"start_date_time\":\"2026-12-17T18:30:00+01:00\",\"event_status\":\"post-event\","
                + "\"season\":{\"id\":11,\"tournament_id\":1},\"teams\":["
                + "{\"alignment\":\"away\",\"club\":{\"id\":2},\"score\":{\"final\":1,\"halftime\":0}},"
                + "{\"alignment\":\"home\",\"club\":{\"id\":1},\"score\":{\"final\":3,\"halftime\":null}}]}]}";
        List<Match> list = gson.fromJson(matches, new TypeToken<List<Match>>() {}.getType());

        Match match = list.get(0);
        assertEquals(7, match.getId());
        // The event_status string post-event maps to PAST_MATCH.
        assertEquals(Match.EventStatus.PAST_MATCH, match.getEventStatus());
        // The +01:00 offset is honoured: 18:30 local is 17:30 UTC, compared as instants through
        // getMillis.
        assertEquals(new DateTime(2026, 12, 17, 17, 30, DateTimeZone.UTC).getMillis(), match.getStartDateTime().getMillis());
        assertEquals(1, match.getSeason().getTournamentId());
        // getHomeTeam returns the second array entry here, so it goes by alignment, not by list
        // position.
        assertEquals(Team.Alignment.HOME, match.getHomeTeam().getAlignment());
        assertEquals(Integer.valueOf(3), match.getHomeTeam().getScore().getFinalScore());
        // A JSON null score stays a null Integer instead of becoming zero.
        assertNull(match.getHomeTeam().getScore().getHalftimeScore());

        // A single object inside data is unwrapped the same way, nested divisions and rounds
        // included.
        Season season = gson.fromJson("{\"data\":{\"id\":11,\"tournament_id\":1,\"divisions\":[{\"name\":\"A\",\"rounds\":[{\"id\":3,\"name\":\"3. Spieltag\",\"matches\":[]}]}]}}", Season.class);
        assertEquals(11, season.getId());
        assertEquals("3. Spieltag", season.divisions.get(0).rounds.get(0).getName());
    }

    /**
     * Without the data envelope, the list adapter rejects the response instead of reading it as a
     * plain array.
     */
    @Test(expected = JsonSyntaxException.class)
    public void aBareArrayIsNoListResponse() {
        gson.fromJson("[{\"id\":7}]", new TypeToken<List<Match>>() {}.getType());
    }

    @Test
    public void activityItemsAreTypedByTheirTypeAndCarryTheirSource() {
        // Four items. The goal, card and poll types map to their subclasses, and the unrecognised
        // type hologram with a null source falls back to a comment item.
        String items = "{\"data\":["
                + "{\"id\":\"1\",\"type\":\"goal_event\",\"published_at\":\"2026-12-17T18:40:00+01:00\",\"comment\":\"Tor!\","
                + "\"source\":{\"id\":\"g1\",\"type\":\"regular\",\"minutes_elapsed\":34,\"comment\":\"inner\",\"player_lastname\":\"Vogt\"}},"
                + "{\"id\":\"2\",\"type\":\"card_event\",\"published_at\":\"2026-12-17T18:45:00+01:00\",\"source\":{\"type\":\"yellowred-card\",\"minutes_elapsed\":38}},"
                + "{\"id\":\"3\",\"type\":\"polls_question\",\"published_at\":\"2026-12-17T18:46:00+01:00\",\"source\":{\"question\":\"Wer?\"}},"
                + "{\"id\":\"4\",\"type\":\"hologram\",\"published_at\":\"2026-12-17T18:47:00+01:00\",\"comment\":\"?\",\"source\":null}]}";
        List<AbstractActivityItem> list = gson.fromJson(items, new TypeToken<List<AbstractActivityItem>>() {}.getType());

        // The goal mixes both levels: id and comment come from the outer item, while sourceId,
        // type and minutes come from source. The outer comment wins over the inner one.
        GoalEventActivityItem goal = (GoalEventActivityItem) list.get(0);
        assertEquals("1", goal.id);
        assertEquals("g1", goal.sourceId);
        assertEquals("Tor!", goal.comment);
        assertEquals("regular", goal.type);
        assertEquals(34, goal.minutesElapsed);
        assertEquals("Vogt", goal.scorerLastname);
        assertEquals(AbstractActivityItem.ActivityItemType.GOAL_EVENT, goal.getActivityItemType());

        // The card type string yellowred-card maps to YELLOW_RED.
        assertEquals(CardEventActivityItem.CardType.YELLOW_RED, ((CardEventActivityItem) list.get(1)).cardType);
        assertEquals("Wer?", ((PollActivityItem) list.get(2)).question);

        // With a null source, the comment item's sourceId is taken from the outer id.
        CommentActivityItem unknown = (CommentActivityItem) list.get(3);
        assertEquals("4", unknown.sourceId);
        assertEquals("?", unknown.comment);
    }

    @Test
    public void datesAreReadInTheirThreeFormsAndEmptyIsNull() {
        JsonDateTimeDeserializer dates = new JsonDateTimeDeserializer();
        // Three forms are accepted: with an offset, without one (read in the default zone), and a
        // bare date read as midnight.
        DateTime withZone = dates.deserialize(new JsonPrimitive("2026-03-01T18:30:00+01:00"), DateTime.class, null);
        assertEquals(new DateTime(2026, 3, 1, 17, 30, DateTimeZone.UTC).getMillis(), withZone.getMillis());
        assertEquals(new DateTime(2026, 3, 1, 18, 30).getMillis(),
                dates.deserialize(new JsonPrimitive("2026-03-01T18:30:00"), DateTime.class, null).getMillis());
        assertEquals(new DateTime(2026, 3, 1, 0, 0).getMillis(),
                dates.deserialize(new JsonPrimitive("2026-03-01"), DateTime.class, null).getMillis());
        // An empty string yields null rather than an exception.
        assertNull(dates.deserialize(new JsonPrimitive(""), DateTime.class, null));
        try {
            // Any other form throws JsonSyntaxException, and its message is the raw input.
            dates.deserialize(new JsonPrimitive("01.03.2026"), DateTime.class, null);
            fail();
        } catch (JsonSyntaxException expected) {
            assertEquals("01.03.2026", expected.getMessage());
        }

        JsonCalendarDeserializer calendars = new JsonCalendarDeserializer();
        // Calendars are read as dates only, at midnight in the JVM's default zone.
        Calendar day = calendars.deserialize(new JsonPrimitive("2026-03-01"), Calendar.class, null);
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
        assertEquals(TimeZone.getDefault(), day.getTimeZone());
        try {
            // Unparsable input surfaces as a JsonParseException that wraps the ParseException.
            calendars.deserialize(new JsonPrimitive("soon"), Calendar.class, null);
            fail();
        } catch (JsonParseException expected) {
            assertTrue(expected.getCause() instanceof java.text.ParseException);
        }
    }

    @Test
    public void votesAreSignedWithTheQuestionIdAsKey() throws Exception {
        // The arguments are the device uuid, choice id 3 and question id 301; the question id also
        // serves as the HMAC key.
        VoteRequest request = PollUtils.createVoteRequest("device-1", 3, "301");

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("301".getBytes(), "HmacSHA256"));
        // The signed text is the form-style choice and uuid pair with the key appended directly.
        // It is hashed with HMAC-SHA256 and then Base64 encoded.
        String expected = Base64.getEncoder().encodeToString(mac.doFinal("vote[choice_id]=3&vote[uuid]=device-1301".getBytes()));

        assertEquals(expected, request.hmac);
        // Serialised with a plain Gson, the request carries hmac beside a nested vote object
        // holding choice_id and uuid.
        JsonObject body = JsonParser.parseString(new Gson().toJson(request)).getAsJsonObject();
        assertEquals(expected, body.get("hmac").getAsString());
        assertEquals(3, body.getAsJsonObject("vote").get("choice_id").getAsInt());
        assertEquals("device-1", body.getAsJsonObject("vote").get("uuid").getAsString());
    }
}
