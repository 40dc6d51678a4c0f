// Stand-in for the club's remote REST API (the club data server behind the app's Retrofit interfaces
// de.rensavo.hsv.network.RallaLorApi, de.rallalor.core.api.RallaLorApi and MatchDayApi). It serves the
// endpoints the app calls, computed from a data folder, on 127.0.0.1 only.
//
// Run: java -cp gson-2.11.0.jar stubs/server/ClubApiServer.java stubs/data [port, default 8080]
//
// Paths start at the root (base URL http://127.0.0.1:PORT/), e.g. /clubs/1/news.json; a trailing
// ".json" is optional everywhere. Every API request needs a non-empty auth_token query parameter
// (401 without). Answers are wrapped as {"data": ...}, except custom_fields (the model holds the
// "data" key itself) and places (the model reads "places" at the root). /img/* and /media/* serve
// files of the data folder without a token.
//
// Data folder: one JSON file per kind (clubs, competitions, squads, matches, matchday, polls, news,
// videos, activities, streams, pages, places, files, custom_fields). Dates are written relative to
// now: "@-7d15:30" is 7 days ago at 15:30 local time, "@-40m" / "@2h" are minutes / hours from now;
// each request turns them into dates like 2026-05-02T15:30:00+0200 (read by Joda and java.text
// alike), so the data fits any day. "{base}" in a string becomes the server's own URL. Standings,
// scorer, goal getter and fairness tables, season schedules, match facts, poll results, squads'
// goals and whether a match has ticker comments are computed from matches and squads. Registered
// devices and poll votes are kept in memory and written to state.json in the data folder.
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves each request on a fresh instance created under a lock on the class, so the per-request
 * fields (the clock reading, query map, resolved data copy, matcher and remaining path) are never
 * shared between requests. The static data and state are shared. Handle splits and decodes the
 * path, then serves image and media files directly; for any other path it checks the token and
 * builds a resolved copy of every data file before calling route. Route matches the path against
 * regular expressions through is, which stores the matcher whose groups g reads, and narrows p to
 * the rest of the path after a club or season prefix. Any Http thrown becomes its status code,
 * while other runtime errors give 400, and a successful POST answers 201.
 */
public class ClubApiServer {
    static Path dir;
    static final Map<String, JsonElement> raw = new HashMap<>();
    static JsonObject state = new JsonObject();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"),
        PARSE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");
    static final Pattern REL = Pattern.compile("@(-?\\d+)([dhm])(?:(\\d\\d):(\\d\\d))?");

    static class Http extends RuntimeException {
        final int code;
        Http(int code, String msg) { super(msg); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        dir = Paths.get(args.length > 0 ? args[0] : "stubs/data").toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString().replace(".json", "");
                JsonElement e = JsonParser.parseString(Files.readString(f));
                if (name.equals("state")) state = e.getAsJsonObject(); else raw.put(name, e);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            synchronized (ClubApiServer.class) { new ClubApiServer().handle(ex); }
        });
        server.start();
        System.out.println("Club API replacement on http://127.0.0.1:" + port + "/ with data " + dir);
    }

    ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    String base, p;
    Map<String, List<String>> q = new HashMap<>();
    JsonObject db;
    Matcher m;

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            URI u = ex.getRequestURI();
            List<String> seg = new ArrayList<>();
            for (String s : u.getRawPath().split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            if (seg.isEmpty()) throw new Http(404, "no path");
            if (seg.size() == 2 && (seg.get(0).equals("img") || seg.get(0).equals("media"))) {
                Path f = dir.resolve(seg.get(0)).resolve(seg.get(1)).normalize();
                if (!f.startsWith(dir.resolve(seg.get(0))) || !Files.isRegularFile(f)) throw new Http(404, "no file " + seg.get(1));
                body = Files.readAllBytes(f);
                type = f.toString().endsWith(".png") ? "image/png" : "audio/wav";
            } else {
                seg.set(seg.size() - 1, seg.get(seg.size() - 1).replaceAll("\\.json$", ""));
                if (u.getRawQuery() != null) for (String kv : u.getRawQuery().split("&")) {
                    String[] x = kv.split("=", 2);
                    q.computeIfAbsent(URLDecoder.decode(x[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(x.length > 1 ? URLDecoder.decode(x[1], StandardCharsets.UTF_8) : "");
                }
                if (qs("auth_token") == null || qs("auth_token").isEmpty()) throw new Http(401, "auth_token missing");
                base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1");
                db = new JsonObject();
                raw.forEach((k, v) -> db.add(k, res(v)));
                String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement out = route(ex.getRequestMethod(), String.join("/", seg), in);
                if (ex.getRequestMethod().equals("POST")) code = 201;
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Http h) {
            code = h.code;
            body = GSON.toJson(obj("error", h.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400;
            body = GSON.toJson(obj("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- routing

    boolean is(String re) {
        m = Pattern.compile(re).matcher(p);
        return m.matches();
    }

    int g(int i) { return Integer.parseInt(m.group(i)); }

    JsonElement route(String method, String path, String in) {
        p = path;
        if (method.equals("POST")) {
            if (is("notifications/devices")) return data(device(JsonParser.parseString(in).getAsJsonObject()));
            if (is("clubs/(\\d+)/polls/questions/(\\d+)/votes")) {
                club(g(1));
                return data(vote(g(2), JsonParser.parseString(in).getAsJsonObject()));
            }
            throw new Http(404, "no POST " + p);
        }
        if (is("clubs/(\\d+)")) return data(club(g(1)));
        if (is("tournaments/(\\d+)/seasons/(\\w+)/(.+)")) {
            JsonObject s = season(g(1), m.group(2));
            p = m.group(3);
            if (is("schedule")) return data(seasonSchedule(s));
            if (is("standing")) return data(standing(s));
            if (is("scorer|goalgetter")) return data(obj("season_id", s.get("id"), "players", scorers(s, p.equals("scorer"))));
            if (is("fairness")) return data(obj("season_id", s.get("id"), "teams", fairness(s)));
            if (is("teams/(\\d+)")) return data(squadTeam(s, g(1)));
            if (is("matches/(\\d+)/(match_events|match_facts|team_stats)")) {
                JsonObject d = first(list("matches"), x -> i(x, "id") == g(1) && i(x, "season_id") == i(s, "id"), "match");
                String what = m.group(2);
                if (what.equals("match_facts")) return data(facts(d));
                if (what.equals("team_stats")) return data(teamStats(d));
                return data(ticker(d));
            }
            throw new Http(404, "no " + p);
        }
        if (!is("clubs/(\\d+)/(.+)")) throw new Http(404, "no " + p);
        int c = g(1);
        JsonObject club = club(c);
        p = m.group(2);
        if (is("current_seasons")) return data(currentSeasons(c));
        if (is("current_seasons/schedule")) return data(clubSchedule(c));
        if (!club.has("own")) throw new Http(404, "no content for club " + c);
        if (is("custom_fields")) return obj("data", db.get("custom_fields"));
        if (is("places")) return obj("places", db.get("places"));
        if (is("news")) return data(page(sortDesc(list("news").filter(n -> qs("category_id") == null
            || qs("category_id").equals(n.get("category_id").getAsString())), "created_at")));
        if (is("news/(\\d+)")) return data(first(list("news"), n -> i(n, "id") == g(1), "news"));
        if (is("videos")) return data(page(sortDesc(list("videos"), "published_at")));
        if (is("activities")) return data(feed(list("activities"), false));
        if (is("streams")) return data(arr(db.getAsJsonObject("streams"), "streams"));
        if (is("streams/(\\w+)")) return data(stream(m.group(1)));
        if (is("files")) return data(list("files").filter(f -> str(f.get("keywords")).containsAll(qa("keywords[]")))
            .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        if (is("files/(.+)")) return data(first(list("files"), f -> f.get("handle").getAsString().equals(m.group(1)), "file"));
        if (is("pages/(.+)")) return data(first(list("pages"), f -> f.get("handle").getAsString().equals(m.group(1)), "page"));
        if (is("matches/(\\d+)/matchday/activities")) {
            int id = g(1);
            String aud = qs("audience");
            return data(feed(list("matchday").filter(a -> i(a, "match_id") == id
                && (aud == null || aud.isEmpty() || !a.has("audience") || a.get("audience").getAsString().equals(aud))), true));
        }
        if (is("matches/(\\d+)/polls/questions")) {
            int id = g(1);
            return data(list("polls").filter(x -> i(x, "match_id") == id).map(this::poll)
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        }
        throw new Http(404, "no " + p);
    }

    // ---- helpers

    static JsonObject data(JsonElement e) { return obj("data", e); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        if (b != null) b.entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
        return o;
    }

    static int i(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : -1; }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static List<String> str(JsonElement a) {
        List<String> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        return l;
    }

    static JsonArray arr(JsonObject o, String k) { return o.getAsJsonArray(k); }

    Stream<JsonObject> list(String file) { return stream(db.getAsJsonArray(file)); }

    static Stream<JsonObject> stream(JsonArray a) {
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static JsonObject first(Stream<JsonObject> s, Predicate<JsonObject> f, String what) {
        return s.filter(f).findFirst().orElseThrow(() -> new Http(404, "no such " + what));
    }

    static Instant t(JsonObject o, String k) { return OffsetDateTime.parse(o.get(k).getAsString(), PARSE).toInstant(); }

    String qs(String k) { return q.containsKey(k) ? q.get(k).get(0) : null; }

    List<String> qa(String k) { return q.getOrDefault(k, List.of()); }

    int qi(String k, int def) { return qs(k) == null || qs(k).isEmpty() ? def : Integer.parseInt(qs(k)); }

    static Stream<JsonObject> sortDesc(Stream<JsonObject> s, String k) {
        return s.sorted(Comparator.comparing((JsonObject o) -> t(o, k)).reversed());
    }

    JsonArray page(Stream<JsonObject> s) {
        int limit = qi("limit", 10);
        // The date-paged home feeds count pages from 0, the page-based lists from 1: both start at the first page.
        return s.skip((long) (Math.max(qi("page", 1), 1) - 1) * limit).limit(limit).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** Resolves relative dates ("@-7d15:30", "@-40m") and "{base}" in a copy of the data. */
    JsonElement res(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), res(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(res(x)));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        Matcher r = REL.matcher(e.getAsString());
        if (!r.matches()) return new JsonPrimitive(e.getAsString().replace("{base}", base));
        int n = Integer.parseInt(r.group(1));
        ZonedDateTime d = now.truncatedTo(ChronoUnit.MINUTES);
        d = r.group(2).equals("d") ? d.plusDays(n) : r.group(2).equals("h") ? d.plusHours(n) : d.plusMinutes(n);
        if (r.group(3) != null) d = d.withHour(Integer.parseInt(r.group(3))).withMinute(Integer.parseInt(r.group(4)));
        return new JsonPrimitive(ISO.format(d));
    }

    // ---- clubs, seasons, matches

    JsonObject club(int id) { return first(list("clubs"), x -> i(x, "id") == id, "club " + id); }

    JsonObject seasonById(int id) { return first(stream(arr(db.getAsJsonObject("competitions"), "seasons")), x -> i(x, "id") == id, "season"); }

    JsonObject season(int tournament, String id) {
        return first(stream(arr(db.getAsJsonObject("competitions"), "seasons")), x -> i(x, "tournament_id") == tournament
            && (id.equals("current_season") ? x.has("current") : id.equals(s(x, "id"))), "season");
    }

    JsonObject tournament(JsonObject season) {
        return first(stream(arr(db.getAsJsonObject("competitions"), "tournaments")), x -> i(x, "id") == i(season, "tournament_id"), "tournament");
    }

    /** The team of a club in a season: team id from the season, name and club from clubs. */
    JsonObject team(JsonObject season, int clubId) {
        JsonObject te = first(stream(arr(season, "teams")), x -> i(x, "club_id") == clubId, "team");
        JsonObject c = club(clubId);
        return obj("id", te.get("id"), "name", c.get("name"), "nickname", c.get("nickname"), "club", c,
            "group", obj("name", s(season, "division")));
    }

    JsonArray currentSeasons(int c) {
        return stream(arr(db.getAsJsonObject("competitions"), "seasons")).filter(s -> s.has("current")
                && stream(arr(s, "teams")).anyMatch(te -> i(te, "club_id") == c))
            .map(s -> {
                JsonObject t = tournament(s);
                return obj("id", s.get("id"), "season_id", s.get("id"), "name", t.get("name"), "tournament_id", t.get("id"),
                    "tournament_name", t.get("name"), "tournament_handle", t.get("handle"), "team_id", team(s, c).get("id"));
            }).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    boolean plays(JsonObject d, int c) { return stream(arr(d, "teams")).anyMatch(te -> i(te, "club_id") == c); }

    static boolean over(JsonObject d) { return "post-event".equals(s(d, "status")); }

    JsonObject match(JsonObject d) {
        JsonObject s = seasonById(i(d, "season_id")), t = tournament(s);
        boolean live = "mid-event".equals(s(d, "status"));
        JsonArray teams = new JsonArray();
        for (JsonObject te : stream(arr(d, "teams")).collect(Collectors.toList())) {
            int c = i(te, "club_id");
            boolean lineup = d.has("lineups") && d.getAsJsonObject("lineups").has("" + c);
            JsonObject x = merge(team(s, c), obj("alignment", te.get("alignment"),
                "score", te.has("score") ? te.get("score") : obj("final", null, "halftime", null),
                "lineup_complete", lineup, "liveticker", obj("comments_available", d.has("ticker") && d.getAsJsonArray("ticker").size() > 0),
                "matchday", obj("available", live || d.has("matchday"), "live", live)));
            if (lineup) x.add("formation", d.getAsJsonObject("lineups").getAsJsonObject("" + c).get("formation"));
            teams.add(x);
        }
        return obj("id", d.get("id"), "tournament", obj("id", t.get("id"), "name", t.get("name"), "handle", t.get("handle")),
            "season", obj("id", s.get("id"), "tournament_id", t.get("id"), "name", s.get("name")),
            "round", obj("id", d.get("round"), "name", roundName(d)), "division", obj("name", s(s, "division")),
            "group", null, "start_date_time", d.get("start"),
            "start_date_time_quality", d.has("quality") ? d.get("quality") : new JsonPrimitive("definite"),
            "event_status", d.get("status"), "site", d.get("site"), "teams", teams, "live", live);
    }

    static String roundName(JsonObject d) { return d.has("round_name") ? s(d, "round_name") : i(d, "round") + ". Spieltag"; }

    Stream<JsonObject> sorted(Stream<JsonObject> s) { return s.sorted(Comparator.comparing(d -> t(d, "start"))); }

    JsonArray clubSchedule(int c) {
        List<String> ids = qa("tournament_ids[]").stream().filter(x -> !x.isEmpty()).collect(Collectors.toList());
        List<JsonObject> all = sorted(list("matches").filter(d -> plays(d, c)).filter(d -> {
            JsonObject s = seasonById(i(d, "season_id"));
            return s.has("current") && (ids.isEmpty() || ids.contains(s(s, "tournament_id")));
        })).collect(Collectors.toList());
        if (qs("previous") != null || qs("next") != null) {
            List<JsonObject> past = all.stream().filter(ClubApiServer::over).collect(Collectors.toList());
            List<JsonObject> next = all.stream().filter(d -> !over(d)).limit(qi("next", 0)).collect(Collectors.toList());
            all = new ArrayList<>(past.subList(Math.max(0, past.size() - qi("previous", 0)), past.size()));
            all.addAll(next);
        }
        return all.stream().map(this::match).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** Season with its division, rounds and matches; round=N or round=current_round, club_id filter. */
    JsonObject seasonSchedule(JsonObject s) {
        JsonObject t = tournament(s);
        List<JsonObject> ms = sorted(list("matches").filter(d -> i(d, "season_id") == i(s, "id"))).collect(Collectors.toList());
        int current = ms.stream().filter(d -> !over(d)).findFirst().or(() -> ms.stream().reduce((a, b) -> b))
            .map(d -> i(d, "round")).orElse(1);
        String round = qs("round");
        int r = round == null || round.isEmpty() ? -1 : round.equals("current_round") ? current : Integer.parseInt(round);
        Map<Integer, JsonObject> rounds = new TreeMap<>();
        for (JsonObject d : ms) {
            if ((r != -1 && i(d, "round") != r) || (qs("club_id") != null && !plays(d, qi("club_id", 0)))) continue;
            rounds.computeIfAbsent(i(d, "round"), k -> obj("id", k, "name", roundName(d), "matches", new JsonArray()))
                .getAsJsonArray("matches").add(match(d));
        }
        return obj("id", s.get("id"), "season_id", s.get("id"), "name", s.get("name"), "tournament_id", t.get("id"),
            "tournament_name", t.get("name"), "tournament_handle", t.get("handle"), "number_of_rounds", s.get("number_of_rounds"),
            "divisions", List.of(obj("name", s(s, "division"), "rounds", rounds.values())));
    }

    JsonObject standing(JsonObject s) {
        Map<Integer, int[]> o = new LinkedHashMap<>(); // played, wins, ties, losses, scored, against
        stream(arr(s, "teams")).forEach(te -> o.put(i(te, "club_id"), new int[6]));
        list("matches").filter(d -> i(d, "season_id") == i(s, "id") && over(d)).forEach(d -> {
            List<JsonObject> te = stream(arr(d, "teams")).collect(Collectors.toList());
            for (int k = 0; k < 2; k++) {
                int a = i(te.get(k).getAsJsonObject("score"), "final"), b = i(te.get(1 - k).getAsJsonObject("score"), "final");
                int[] r = o.get(i(te.get(k), "club_id"));
                r[0]++;
                r[a > b ? 1 : a == b ? 2 : 3]++;
                r[4] += a;
                r[5] += b;
            }
        });
        ToIntFunction<int[]> pts = r -> 3 * r[1] + r[2];
        List<Map.Entry<Integer, int[]>> rows = new ArrayList<>(o.entrySet());
        rows.sort(Comparator.comparingInt((Map.Entry<Integer, int[]> e) -> -pts.applyAsInt(e.getValue()))
            .thenComparingInt(e -> e.getValue()[5] - e.getValue()[4]).thenComparingInt(e -> -e.getValue()[4]));
        JsonArray teams = new JsonArray();
        for (Map.Entry<Integer, int[]> e : rows) {
            int[] r = e.getValue();
            teams.add(merge(team(s, e.getKey()), obj("matches_played", r[0], "ranks", obj("all", obj("rank", teams.size() + 1, "trend", 0)),
                "outcomes", obj("all", obj("matches_played", r[0], "wins", r[1], "ties", r[2], "losses", r[3],
                    "goals_scored", r[4], "goals_scored_against", r[5], "standing_points", pts.applyAsInt(r))))));
        }
        return obj("tournament_id", s.get("tournament_id"), "season_id", s.get("id"), "teams", teams);
    }

    // ---- players and season statistics

    /** A squad player with the club id it plays for, or null. */
    JsonObject player(int id) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("squads").entrySet())
            for (JsonObject pl : stream(e.getValue().getAsJsonObject().getAsJsonArray("players")).collect(Collectors.toList()))
                if (i(pl, "id") == id) {
                    pl.addProperty("club_id", Integer.parseInt(e.getKey()));
                    pl.addProperty("name", s(pl, "firstname") + " " + s(pl, "lastname"));
                    return pl;
                }
        return null;
    }

    Stream<JsonObject> seasonEvents(JsonObject s, String kind) {
        return list("matches").filter(d -> i(d, "season_id") == i(s, "id") && !"pre-event".equals(s(d, "status")))
            .flatMap(d -> stream(d.getAsJsonArray(kind)));
    }

    /** Goals (and for the scorer table assists) per player, ranked. */
    JsonArray scorers(JsonObject s, boolean withAssists) {
        Map<Integer, int[]> count = new HashMap<>();
        seasonEvents(s, "goals").filter(x -> !"own-goal".equals(s(x, "type"))).forEach(x -> {
            count.computeIfAbsent(i(x, "player_id"), k -> new int[2])[0]++;
            if (withAssists && i(x, "assist_id") > 0) count.computeIfAbsent(i(x, "assist_id"), k -> new int[2])[1]++;
        });
        List<JsonObject> rows = new ArrayList<>();
        count.forEach((id, n) -> {
            JsonObject pl = player(id);
            if (pl != null) rows.add(merge(pl, obj("goals", n[0], "assists", n[1], "points", n[0] + n[1],
                "club", club(i(pl, "club_id")), "team_id", team(s, i(pl, "club_id")).get("id"))));
        });
        rows.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "points")).thenComparingInt(x -> -i(x, "goals")));
        JsonArray out = new JsonArray();
        rows.forEach(x -> { x.addProperty("rank", out.size() + 1); out.add(x); });
        return out;
    }

    /** Fairness table from the cards of the season: yellow 1, yellow-red 3, red 5 points, fewest first. */
    JsonArray fairness(JsonObject s) {
        List<JsonObject> rows = new ArrayList<>();
        stream(arr(s, "teams")).forEach(te -> {
            int c = i(te, "club_id");
            Map<String, Long> n = seasonEvents(s, "cards").filter(x -> i(x, "club_id") == c)
                .collect(Collectors.groupingBy(x -> s(x, "type"), Collectors.counting()));
            long y = n.getOrDefault("yellow-card", 0L), yr = n.getOrDefault("yellowred-card", 0L), r = n.getOrDefault("red-card", 0L);
            rows.add(obj("id", te.get("id"), "name", club(c).get("name"), "club", club(c), "yellow_cards", y,
                "yellow_red_cards", yr, "red_cards", r, "points", y + 3 * yr + 5 * r));
        });
        rows.sort(Comparator.comparingInt(x -> i(x, "points")));
        JsonArray out = new JsonArray();
        rows.forEach(x -> { x.addProperty("rank", out.size() + 1); out.add(x); });
        return out;
    }

    /** A season team with its squad; goals and assists counted from the season's matches. */
    JsonObject squadTeam(JsonObject s, int teamId) {
        int c = i(first(stream(arr(s, "teams")), x -> i(x, "id") == teamId, "team"), "club_id");
        JsonObject sq = db.getAsJsonObject("squads").getAsJsonObject("" + c);
        if (sq == null) throw new Http(404, "no squad");
        Map<Integer, JsonObject> stats = new HashMap<>();
        stream(scorers(s, true)).forEach(x -> stats.put(i(x, "id"), x));
        JsonArray players = new JsonArray();
        stream(sq.getAsJsonArray("players")).forEach(pl -> {
            JsonObject st = stats.get(i(pl, "id"));
            players.add(merge(player(i(pl, "id")), obj("goals", st == null ? 0 : i(st, "goals"), "assists", st == null ? 0 : i(st, "assists"))));
        });
        return merge(team(s, c), obj("players", players, "officials", sq.get("officials")));
    }

    // ---- match facts, team stats, ticker

    JsonObject facts(JsonObject d) {
        JsonObject mt = match(d);
        Map<Integer, JsonElement> teamOf = new HashMap<>();
        for (JsonElement te : mt.getAsJsonArray("teams")) {
            JsonObject x = te.getAsJsonObject();
            int c = x.getAsJsonObject("club").get("id").getAsInt();
            teamOf.put(c, x.get("id"));
            JsonObject l = d.has("lineups") ? d.getAsJsonObject("lineups").getAsJsonObject("" + c) : null;
            JsonArray players = new JsonArray();
            if (l != null) for (String status : new String[]{"starters", "subs"}) {
                int pos = 0;
                for (JsonElement id : l.getAsJsonArray(status)) {
                    JsonObject pl = player(id.getAsInt());
                    String reg = s(pl, "position_regular");
                    players.add(merge(pl, obj("status", status.equals("subs") ? "substitute" : "starter",
                        "formation_position", status.equals("subs") ? 0 : ++pos,
                        "position_match", "forward".equals(reg) ? "striker" : reg)));
                }
            }
            x.add("players", players);
        }
        JsonObject out = obj("match_id", d.get("id"), "tournament_id", mt.getAsJsonObject("tournament").get("id"),
            "tournament_handle", mt.getAsJsonObject("tournament").get("handle"), "tournament_name", mt.getAsJsonObject("tournament").get("name"),
            "live", mt.get("live"), "division_name", mt.getAsJsonObject("division").get("name"), "round_name", roundName(d),
            "start_date_time", d.get("start"), "period", d.get("period"), "in_break", d.has("in_break"), "teams", mt.get("teams"));
        for (String kind : new String[]{"goals", "cards", "substitutions"}) {
            JsonArray a = new JsonArray();
            stream(d.getAsJsonArray(kind)).forEach(x -> a.add(merge(x, obj("id", i(d, "id") * 100 + a.size(), "match_id", d.get("id"),
                "team_id", teamOf.get(i(x, "club_id"))))));
            out.add(kind, a);
        }
        return out;
    }

    JsonObject teamStats(JsonObject d) {
        JsonArray teams = new JsonArray();
        for (JsonElement te : match(d).getAsJsonArray("teams")) {
            JsonObject x = te.getAsJsonObject();
            JsonObject st = d.has("stats") ? d.getAsJsonObject("stats").getAsJsonObject(x.getAsJsonObject("club").get("id").getAsString()) : null;
            teams.add(obj("id", x.get("id"), "alignment", x.get("alignment"), "club", x.get("club"), "stats", st == null ? new JsonObject() : st));
        }
        return obj("match_id", d.get("id"), "season_id", d.get("season_id"),
            "tournament_id", seasonById(i(d, "season_id")).get("tournament_id"), "teams", teams);
    }

    /** Ticker items, oldest first as the app expects them; an item without "time" happened minutes_elapsed after kick-off. */
    JsonArray ticker(JsonObject d) {
        JsonElement tid = seasonById(i(d, "season_id")).get("tournament_id");
        return stream(d.getAsJsonArray("ticker")).map(x -> merge(x, obj("tournament_id", tid,
                "time", x.has("time") ? x.get("time") : ISO.format(OffsetDateTime.parse(s(d, "start"), PARSE).plusMinutes(i(x, "minutes_elapsed"))))))
            .sorted(Comparator.comparing((JsonObject x) -> t(x, "time")))
            .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    // ---- feeds, streams, polls

    /** Activity items newest first, older than until, at most limit; sources named by id are filled in. */
    JsonArray feed(Stream<JsonObject> items, boolean matchday) {
        Instant until = qs("until") == null || qs("until").isEmpty() ? null : OffsetDateTime.parse(qs("until"), PARSE).toInstant();
        return sortDesc(items, "published_at").filter(a -> until == null || t(a, "published_at").isBefore(until))
            .limit(qi("limit", matchday ? 30 : 10)).map(this::item).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    JsonObject item(JsonObject a) {
        JsonObject o = a.deepCopy();
        for (String k : new String[]{"source", "image_url", "video_url", "comment", "profile_image_url", "external_url", "account"})
            if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        JsonObject src = o.get("source").isJsonObject() ? o.getAsJsonObject("source") : null;
        if (src != null && src.has("news_id"))
            o.add("source", merge(first(list("news"), n -> i(n, "id") == i(src, "news_id"), "news"), src));
        if (src != null && src.has("match_id"))
            o.add("source", facts(first(list("matches"), x -> i(x, "id") == i(src, "match_id"), "match")));
        if (src != null && src.has("poll_id"))
            o.add("source", poll(first(list("polls"), x -> i(x, "id") == i(src, "poll_id"), "poll")));
        if (src != null && !o.getAsJsonObject("source").has("id")) o.getAsJsonObject("source").add("id", o.get("id"));
        return o;
    }

    JsonArray stream(String handle) {
        first(stream(arr(db.getAsJsonObject("streams"), "streams")), x -> handle.equals(s(x, "handle")), "stream");
        List<String> nets = qs("networks") == null ? null : Arrays.asList(qs("networks").replace("graph_", "").split(","));
        return page(sortDesc(stream(arr(db.getAsJsonObject("streams"), "items")).filter(x -> str(x.get("streams")).contains(handle)
            && (nets == null || nets.contains(s(x, "network")))), "published_at").map(this::item));
    }

    /** A poll with its votes counted from the data and the recorded votes; running between starts_at and ends_at. */
    JsonObject poll(JsonObject x) {
        JsonObject o = x.deepCopy(), votes = state.has("votes") ? state.getAsJsonObject("votes").getAsJsonObject(s(x, "id")) : null;
        int total = 0;
        for (JsonElement ch : o.getAsJsonArray("choices")) {
            JsonObject c = ch.getAsJsonObject();
            int n = Math.max(0, i(c, "votes_count")) + (votes != null && votes.has(s(c, "id")) ? votes.get(s(c, "id")).getAsInt() : 0);
            c.addProperty("votes_count", n);
            total += n;
        }
        Instant n = now.toInstant();
        o.addProperty("votes_count", total);
        o.addProperty("status", n.isBefore(t(x, "starts_at")) || !n.isBefore(t(x, "ends_at")) ? "closed" : "running");
        if (votes != null && votes.has("modified_at")) o.add("modified_at", votes.get("modified_at"));
        return o;
    }

    /** Checks the hmac as de.rallalor.core.api.PollUtils signs it, then counts the vote once per uuid. */
    JsonObject vote(int pollId, JsonObject body) {
        JsonObject pl = first(list("polls"), x -> i(x, "id") == pollId, "poll");
        JsonObject v = body.getAsJsonObject("vote");
        int choice = i(v, "choice_id");
        String uuid = s(v, "uuid"), id = String.valueOf(pollId);
        String msg = "vote[choice_id]=" + choice + "&vote[uuid]=" + uuid + id;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(id.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String hmac = Base64.getEncoder().encodeToString(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
            if (!hmac.equals(s(body, "hmac"))) throw new Http(403, "bad hmac");
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        if (!"running".equals(s(poll(pl), "status"))) throw new Http(422, "poll closed");
        if (stream(pl.getAsJsonArray("choices")).noneMatch(c -> i(c, "id") == choice)) throw new Http(422, "no such choice");
        JsonObject votes = sub(sub(state, "votes"), id), voters = sub(state, "voters");
        if (str(voters.get(id)).contains(uuid)) throw new Http(409, "already voted");
        if (!voters.has(id)) voters.add(id, new JsonArray());
        voters.getAsJsonArray(id).add(uuid);
        votes.addProperty("" + choice, i(votes, "" + choice) < 0 ? 1 : i(votes, "" + choice) + 1);
        votes.addProperty("modified_at", ISO.format(now));
        save();
        return poll(pl);
    }

    JsonObject device(JsonObject d) {
        if (s(d, "id") == null) throw new Http(422, "device id missing");
        JsonArray all = new JsonArray();
        stream(state.getAsJsonArray("devices")).filter(x -> !s(x, "id").equals(s(d, "id"))).forEach(all::add);
        all.add(merge(d, obj("registered_at", ISO.format(now))));
        state.add("devices", all);
        save();
        return d;
    }

    static JsonObject sub(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static void save() {
        try {
            Files.writeString(dir.resolve("state.json"), new GsonBuilder().setPrettyPrinting().create().toJson(state));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
