package de.rensavo.hsv.utils;

import androidx.annotation.NonNull;

import de.rensavo.hsv.common.tracking.TrackingClick;
import de.rensavo.hsv.common.tracking.TrackingParameter;
import de.rensavo.hsv.common.tracking.TrackingPath;

/**
 * Provides tracking methods for page views and click events.
 *
 * Page views are annotated with {@link TrackingPath}; placeholders in the path are filled from
 * parameters annotated with {@link TrackingParameter}. Click events are annotated with {@link TrackingClick}.
 */
public interface IHSVTrackingMap
{
    /**
     * Tracks an user's entry in the main menu.
     */
    @TrackingPath("/menu")
    void trackMenu();

    /**
     * Tracks an user opening the menu panel.
     */
    @TrackingPath("/menu")
    void trackMenuOpened();

    /**
     * Tracks an user's entry in the video index.
     */
    @TrackingPath("/home/videos/index")
    void trackVideosIndex();

    /**
     * Tracks an user's entry in the news index.
     */
    @TrackingPath("/home/news/index")
    void trackNewsScreen();

    /**
     * Tracks an user's entry in the named screen.
     */
    @TrackingPath("/{screen}")
    void trackScreen(@TrackingParameter("screen") @NonNull String screen);

    /**
     * Tracks an user's entry in the anchor menu.
     */
    @TrackingPath("/Anker")
    void trackAnchor();

    /**
     * Tracks an user's entry in the Start menu.
     */
    @TrackingPath("/Anker/Start")
    void trackAnchorStart();

    /**
     * Tracks an user's entry in a social media stream.
     */
    @TrackingPath("/social media/{stream}")
    void trackSocialMediaStream(@TrackingParameter("stream") String stream);

    /**
     * Tracks an user's entry in the Selfie menu.
     */
    @TrackingPath("/Anker/HSV-Selfie")
    void trackAnchorSelfie();

    /**
     * Tracks an user's entry in the Tipp menu.
     */
    @TrackingPath("/Anker/HSV-Tipp")
    void trackAnchorTip();

    /**
     * Tracks an user's entry in the Map menu.
     */
    @TrackingPath("/Anker/HSV-Map")
    void trackAnchorMap();

    /**
     * Tracks an user's entry in the Settings menu.
     */
    @TrackingPath("/einstellungen")
    void trackSettings();

    /**
     * Tracks an user's entry in the Imprint menu.
     */
    @TrackingPath("/impressum")
    void trackImprint();

    /**
     * Tracks an user's entry in the Privacy menu.
     */
    @TrackingPath("/datenschutz")
    void trackPrivacy();

    /**
     * Tracks an user's entry in the Netradio menu.
     */
    @TrackingPath("/netradio")
    void trackNetRadio();

    /**
     * Tracks an user's entry in esports news menu.
     */
    @TrackingPath("/esports/news")
    void trackEsportsNews();

    /**
     * Tracks an user's entry in esports social menu.
     */
    @TrackingPath("/esports/social")
    void trackEsportsSocial();

    /**
     * Tracks an user's entry in a esports news article.
     */
    @TrackingPath("/esports/news/{headline}")
    void trackEsportsNewsArticle(@TrackingParameter("headline") @NonNull String headline);

    /**
     * Tracks an user's entry in Bundesliga matchday menu.
     */
    @TrackingPath("/matchcenter/bundesliga/spieltag")
    void trackBundesligaMatchday();

    /**
     * Tracks an user's entry in Bundesliga table menu.
     */
    @TrackingPath("/matchcenter/bundesliga/tabelle")
    void trackBundesligaTable();

    /**
     * Tracks an user's entry in Bundesliga schedule menu.
     */
    @TrackingPath("/matchcenter/bundesliga/spielplan")
    void trackBundesligaSchedule();

    /**
     * Tracks an user's entry in Bundesliga live ticker menu.
     */
    @TrackingPath("/matchcenter/bundesliga/liveticker")
    void trackBundesligaLiveTicker();

    /**
     * Tracks an user's entry in Bundesliga statistics menu.
     */
    @TrackingPath("/matchcenter/bundesliga/statistik")
    void trackBundesligaStatistics();

    /**
     * Tracks an user's entry in Bundesliga top scorers menu.
     */
    @TrackingPath("/matchcenter/bundesliga/torschützen")
    void trackBundesligaTopScorers();

    /**
     * Tracks an user's entry in Bundesliga scorers menu.
     */
    @TrackingPath("/matchcenter/bundesliga/scorer")
    void trackBundesligaScorers();

    /**
     * Tracks an user's entry in Bundesliga fair play menu.
     */
    @TrackingPath("/matchcenter/bundesliga/fair play")
    void trackBundesligaFairPlay();

    /**
     * Tracks an user's entry in Bundesliga team menu.
     */
    @TrackingPath("/matchcenter/bundesliga/{team}")
    void trackBundesligaTeam(@TrackingParameter("team") String team);

    /**
     * Tracks an user's entry in DFB-Pokal matchday menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/spieltag")
    void trackDfbPokalMatchday();

    /**
     * Tracks an user's entry in DFB-Pokal table menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/tabelle")
    void trackDfbPokalTable();

    /**
     * Tracks an user's entry in DFB-Pokal schedule menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/spielplan")
    void trackDfbPokalSchedule();

    /**
     * Tracks an user's entry in DFB-Pokal live ticker menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/liveticker")
    void trackDfbPokalLiveTicker();

    /**
     * Tracks an user's entry in Dfb-Pokal statistics menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/statistik")
    void trackDfbPokalStatistics();

    /**
     * Tracks an user's entry in DFB-Pokal top scorers menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/torschützen")
    void trackDfbPokalTopScorers();

    /**
     * Tracks an user's entry in DFB-Pokal scorers menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/scorer")
    void trackDfbPokalScorers();

    /**
     * Tracks an user's entry in DFB-Pokal fair play menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/fair play")
    void trackDfbPokalFairPlay();

    /**
     * Tracks an user's entry in DFB-Pokal team menu.
     */
    @TrackingPath("/matchcenter/dfb-pokal/{team}")
    void trackDfbPokalTeam(@TrackingParameter("team") @NonNull String team);

    /**
     * Tracks an user's entry in Champions League matchday menu.
     */
    @TrackingPath("/matchcenter/champions league/spieltag")
    void trackChampionsLeagueMatchday();

    /**
     * Tracks an user's entry in Champions League table menu.
     */
    @TrackingPath("/matchcenter/champions league/tabelle")
    void trackChampionsLeagueTable();

    /**
     * Tracks an user's entry in Champions League schedule menu.
     */
    @TrackingPath("/matchcenter/champions league/spielplan")
    void trackChampionsLeagueSchedule();

    /**
     * Tracks an user's entry in Champions League live ticker menu.
     */
    @TrackingPath("/matchcenter/champions league/liveticker")
    void trackChampionsLeagueLiveTicker();

    /**
     * Tracks an user's entry in Champions League statistics menu.
     */
    @TrackingPath("/matchcenter/champions league/statistik")
    void trackChampionsLeagueStatistics();

    /**
     * Tracks an user's entry in Champions League top scorers menu.
     */
    @TrackingPath("/matchcenter/champions league/torschützen")
    void trackChampionsLeagueTopScorers();

    /**
     * Tracks an user's entry in Champions League scorers menu.
     */
    @TrackingPath("/matchcenter/champions league/scorer")
    void trackChampionsLeagueScorers();

    /**
     * Tracks an user's entry in Champions League fair play menu.
     */
    @TrackingPath("/matchcenter/champions league/fair play")
    void trackChampionsLeagueFairPlay();

    /**
     * Tracks an user's entry in Champions League team menu.
     */
    @TrackingPath("/matchcenter/champions league/{team}")
    void trackChampionsLeagueTeam(@TrackingParameter("team") @NonNull String team);

    /**
     * Tracks an user's entry in Europa League matchday menu.
     */
    @TrackingPath("/matchcenter/europa league/spieltag")
    void trackEuropaLeagueMatchday();

    /**
     * Tracks an user's entry in Europa League table menu.
     */
    @TrackingPath("/matchcenter/europa league/tabelle")
    void trackEuropaLeagueTable();

    /**
     * Tracks an user's entry in Europa League schedule menu.
     */
    @TrackingPath("/matchcenter/europa league/spielplan")
    void trackEuropaLeagueSchedule();

    /**
     * Tracks an user's entry in Europa League live ticker menu.
     */
    @TrackingPath("/matchcenter/europa league/liveticker")
    void trackEuropaLeagueLiveTicker();

    /**
     * Tracks an user's entry in Europa League statistics menu.
     */
    @TrackingPath("/matchcenter/europa league/statistik")
    void trackEuropaLeagueStatistics();

    /**
     * Tracks an user's entry in Europa League top scorers menu.
     */
    @TrackingPath("/matchcenter/europa league/torschützen")
    void trackEuropaLeagueTopScorers();

    /**
     * Tracks an user's entry in Europa League scorers menu.
     */
    @TrackingPath("/matchcenter/europa league/scorer")
    void trackEuropaLeagueScorers();

    /**
     * Tracks an user's entry in Europa League fair play menu.
     */
    @TrackingPath("/matchcenter/europa league/fair play")
    void trackEuropaLeagueFairPlay();

    /**
     * Tracks an user's entry in Europa League team menu.
     */
    @TrackingPath("/matchcenter/europa league/{team}")
    void trackEuropaLeagueTeam(@TrackingParameter("team") @NonNull String team);

    /**
     * Tracks an user's entry in HSV club page.
     */
    @TrackingPath("/verein/verein")
    void trackClubPage();

    /**
     * Tracks an user's entry in HSV volksparkstadion menu.
     */
    @TrackingPath("/verein/volksparkstadion")
    void trackVolksparkstadion();

    /**
     * Tracks an user's entry in HSV club contact menu.
     */
    @TrackingPath("/verein/kontakt")
    void trackClubContact();

    /**
     * Tracks webview activity referral event.
     */
    @TrackingPath("/{referer}/{webviewUrl}")
    void trackWebviewReferral(@TrackingParameter("referer") @NonNull String referer, @TrackingParameter("webviewUrl") @NonNull String webviewUrl);

    /**
     * Tracks an user clicking on a button.
     */
    @TrackingClick
    void trackClick(@NonNull String category, @NonNull String action, @NonNull String label);

    /**
     * Tracks an user clicking on a player.
     */
    @TrackingPath("/kader/position/{playerName}")
    void trackPlayerPosition(@TrackingParameter("playerName") @NonNull String playerName);

    /**
     * Tracks an user's entry in the matchday screen.
     */
    @TrackingPath("/spieltag/{audience}")
    void trackMatchdayAudience(@TrackingParameter("audience") @NonNull String audience);

    /**
     * Tracks an user's entry in the matchday section.
     */
    @TrackingPath("/spieltag/{audience}/{section}")
    void trackMatchdayAudienceSection(@TrackingParameter("audience") @NonNull String audience, @TrackingParameter("section") @NonNull String section);
}
