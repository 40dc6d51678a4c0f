/*
 * Connects each data-bound layout resource of the app to the binding class built for it, for the
 * androidx data binding library. A layout resource id is first turned into a dense local number
 * from 1 to 125 through a static sparse table, and getDataBinder switches on that number, checks
 * the root view's tag string and constructs the matching binding class, throwing when the tag is
 * absent or does not match. getLayoutId goes the other way, from a tag string to the resource id,
 * and convertBrIdToString turns a binding variable number into its name; both read tables that
 * nested holder classes build on first use. The three tables and the switch cases must agree with
 * each other: a layout known to one but not another is either answered with null or rejected with
 * an exception.
 */
package com.galvimex.andhambourg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.databinding.ActivityMainBindingImpl;
import com.galvimex.andhambourg.databinding.ActivitySplashBindingImpl;
import com.galvimex.andhambourg.databinding.ActivityWebviewBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentCountdownBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentDummyBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentEpgBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentGoalGettersBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentHomeBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentLineUpFormationBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentLineupListBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentLiveBarBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentMatchCenterBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentMatchDayBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentMatchdayActivitiesBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentMatchdayMatchcenterBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentNewsAllListBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentNewsContainerBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentNewsDetailsBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentNewsFullscreenBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentPlayerDetailsBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentPollsBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentRankingBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentResultsBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentScheduleBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentScheduleContainerBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentScorersBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentSquadBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentStatisticsBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentWebBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentYoutubeVideoBindingImpl;
import com.galvimex.andhambourg.databinding.FragmentZoomImageBindingImpl;
import com.galvimex.andhambourg.databinding.IncMatchdayCommentBindingImpl;
import com.galvimex.andhambourg.databinding.IncMatchdayTimestampAndCommentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemActivityStatisticBindingImpl;
import com.galvimex.andhambourg.databinding.ItemGoalGettersHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemGoalGettersPlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemLineUpFormationPlayerHsvBindingImpl;
import com.galvimex.andhambourg.databinding.ItemLineUpFormationPlayerOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemLineUpHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemLineUpReservePlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemListNewsAdBannerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemListNewsBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchEventsCardBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchEventsGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchEventsSubstitutionBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchEventsTimetableBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayAttendanceFigureBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayCommentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayCornerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayCornerOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndFirstHalfBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndFirstHalfExtraTimeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndMatchBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndPenaltyShootoutBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndSecondHalfBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayEndSecondHalfExtraTimeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayFacebookBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayGoalOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayHtmlCodeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayImageBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayInjuryTimeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayInstagramBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayLineupCompleteBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayLineupCompletePlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayMarketingBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayMarketingBindingV23Impl;
import com.galvimex.andhambourg.databinding.ItemMatchdayMatchBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayMatchLiveBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayMissedGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayNewsBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayOwnGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayOwnGoalOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayPenaltyGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayPenaltyGoalOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayPollBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayPrimaryMobileBannerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayRedCardBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayRedCardOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdaySavedGoalBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdaySecondaryMobileBannerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayStartFirstHalfBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayStartFirstHalfExtraTimeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayStartPenaltyShootoutBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayStartSecondHalfBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayStartSecondHalfExtraTimeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdaySubstitutionBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdaySubstitutionOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayTwitterBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayVarBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayVarDecisionBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayVideoBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayYellowCardBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayYellowCardOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayYellowRedCardBindingImpl;
import com.galvimex.andhambourg.databinding.ItemMatchdayYellowRedCardOpponentBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsAdBannerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsGalleryBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsHeaderWithGalleryBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsImageBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsTextBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsDetailsWebBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsFacebookBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsInstagramBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsTwitterBindingImpl;
import com.galvimex.andhambourg.databinding.ItemNewsYouTubeBindingImpl;
import com.galvimex.andhambourg.databinding.ItemRankingHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemRankingTeamBindingImpl;
import com.galvimex.andhambourg.databinding.ItemResultsBindingImpl;
import com.galvimex.andhambourg.databinding.ItemScheduleAdBannerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemScheduleBindingImpl;
import com.galvimex.andhambourg.databinding.ItemScorersHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemScorersPlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemSquadHeaderBindingImpl;
import com.galvimex.andhambourg.databinding.ItemSquadPlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemStatisticsAbsoluteBindingImpl;
import com.galvimex.andhambourg.databinding.ItemStatisticsPercentageBindingImpl;
import com.galvimex.andhambourg.databinding.ItemTeamPlayerBindingImpl;
import com.galvimex.andhambourg.databinding.ItemTeamSelectionBindingImpl;
import com.galvimex.andhambourg.databinding.ItemUnavailableBindingImpl;
import com.galvimex.andhambourg.databinding.ItemZoomImageBindingImpl;
import com.galvimex.andhambourg.databinding.MatchInfoFragmentBindingImpl;
import com.galvimex.andhambourg.databinding.ViewPollResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables here are static and are filled only in static initializers, so instances hold no
 * state of their own and any two instances answer every call identically. Apart from the tables,
 * the class adds one dependency mapper, created in collectDependencies, that stands beside this
 * one for layouts and variables it does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold and getDataBinder reads 0 as "layout not handled here". A constant of 0 would make its
   * layout look exactly like an unknown one, so that layout would always get null back instead of
   * a binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * The numbers run in one unbroken sequence, each constant one more than the last, which is what
   * lets the four switch blocks in getDataBinder each take a contiguous range without gaps or
   * overlaps.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 3;

  /**
   * Constants follow the alphabetical order of the layout file names they stand for, so the
   * activity layouts come first, then the fragment layouts; a new layout slotted into this order
   * would renumber all later constants, and the switch cases use the names, not the numbers, so
   * they would still line up.
   */
  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 4;

  private static final int LAYOUT_FRAGMENTDUMMY = 5;

  private static final int LAYOUT_FRAGMENTEPG = 6;

  private static final int LAYOUT_FRAGMENTGOALGETTERS = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  /**
   * fragment_line_up_formation and fragment_lineup_list are separate layouts with separate numbers
   * (9 and 10); their file names differ in spelling as well, and the tag strings in getDataBinder
   * use each spelling exactly as it stands.
   */
  private static final int LAYOUT_FRAGMENTLINEUPFORMATION = 9;

  private static final int LAYOUT_FRAGMENTLINEUPLIST = 10;

  private static final int LAYOUT_FRAGMENTLIVEBAR = 11;

  private static final int LAYOUT_FRAGMENTMATCHCENTER = 12;

  private static final int LAYOUT_FRAGMENTMATCHDAY = 13;

  private static final int LAYOUT_FRAGMENTMATCHDAYACTIVITIES = 14;

  private static final int LAYOUT_FRAGMENTMATCHDAYMATCHCENTER = 15;

  private static final int LAYOUT_FRAGMENTNEWSALLLIST = 16;

  private static final int LAYOUT_FRAGMENTNEWSCONTAINER = 17;

  private static final int LAYOUT_FRAGMENTNEWSDETAILS = 18;

  private static final int LAYOUT_FRAGMENTNEWSFULLSCREEN = 19;

  /**
   * Number 20 is the highest local number handled by the first switch block in getDataBinder;
   * anything above it falls through that block untouched.
   */
  private static final int LAYOUT_FRAGMENTPLAYERDETAILS = 20;

  /**
   * Number 21 opens the second switch block in getDataBinder, which covers 21 through 47.
   */
  private static final int LAYOUT_FRAGMENTPOLLS = 21;

  private static final int LAYOUT_FRAGMENTRANKING = 22;

  private static final int LAYOUT_FRAGMENTRESULTS = 23;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 24;

  private static final int LAYOUT_FRAGMENTSCHEDULECONTAINER = 25;

  private static final int LAYOUT_FRAGMENTSCORERS = 26;

  private static final int LAYOUT_FRAGMENTSQUAD = 27;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 28;

  private static final int LAYOUT_FRAGMENTWEB = 29;

  private static final int LAYOUT_FRAGMENTYOUTUBEVIDEO = 30;

  private static final int LAYOUT_FRAGMENTZOOMIMAGE = 31;

  /**
   * The two inc_ layouts are numbered and handled exactly like the others, so their root views
   * need the same "layout/<name>_0" tag to get a binding.
   */
  private static final int LAYOUT_INCMATCHDAYCOMMENT = 32;

  private static final int LAYOUT_INCMATCHDAYTIMESTAMPANDCOMMENT = 33;

  /**
   * From here the item_ layouts begin and make up the bulk of the table, numbers 34 through 123.
   */
  private static final int LAYOUT_ITEMACTIVITYSTATISTIC = 34;

  private static final int LAYOUT_ITEMGOALGETTERSHEADER = 35;

  private static final int LAYOUT_ITEMGOALGETTERSPLAYER = 36;

  private static final int LAYOUT_ITEMLINEUPFORMATIONPLAYERHSV = 37;

  private static final int LAYOUT_ITEMLINEUPFORMATIONPLAYEROPPONENT = 38;

  private static final int LAYOUT_ITEMLINEUPHEADER = 39;

  private static final int LAYOUT_ITEMLINEUPRESERVEPLAYER = 40;

  /**
   * Alphabetical order puts the shorter name first: item_list_news gets 41 and
   * item_list_news_ad_banner gets 42, and the same pattern holds for item_news (97) and
   * item_news_ad_banner (98).
   */
  private static final int LAYOUT_ITEMLISTNEWS = 41;

  private static final int LAYOUT_ITEMLISTNEWSADBANNER = 42;

  private static final int LAYOUT_ITEMMATCHEVENTSCARD = 43;

  private static final int LAYOUT_ITEMMATCHEVENTSGOAL = 44;

  private static final int LAYOUT_ITEMMATCHEVENTSSUBSTITUTION = 45;

  private static final int LAYOUT_ITEMMATCHEVENTSTIMETABLE = 46;

  /**
   * Number 47 is the last one handled by the second switch block in getDataBinder.
   */
  private static final int LAYOUT_ITEMMATCHDAYATTENDANCEFIGURE = 47;

  /**
   * Number 48 opens the third switch block in getDataBinder, which covers 48 through 85.
   */
  private static final int LAYOUT_ITEMMATCHDAYCOMMENT = 48;

  private static final int LAYOUT_ITEMMATCHDAYCORNER = 49;

  /**
   * Most matchday events come in pairs, a plain layout and an _opponent layout, each with its own
   * number, own tag and own binding class; no case shares a binding between the two sides.
   */
  private static final int LAYOUT_ITEMMATCHDAYCORNEROPPONENT = 50;

  private static final int LAYOUT_ITEMMATCHDAYENDFIRSTHALF = 51;

  private static final int LAYOUT_ITEMMATCHDAYENDFIRSTHALFEXTRATIME = 52;

  private static final int LAYOUT_ITEMMATCHDAYENDMATCH = 53;

  private static final int LAYOUT_ITEMMATCHDAYENDPENALTYSHOOTOUT = 54;

  private static final int LAYOUT_ITEMMATCHDAYENDSECONDHALF = 55;

  private static final int LAYOUT_ITEMMATCHDAYENDSECONDHALFEXTRATIME = 56;

  private static final int LAYOUT_ITEMMATCHDAYFACEBOOK = 57;

  private static final int LAYOUT_ITEMMATCHDAYGOAL = 58;

  private static final int LAYOUT_ITEMMATCHDAYGOALOPPONENT = 59;

  private static final int LAYOUT_ITEMMATCHDAYHEADER = 60;

  private static final int LAYOUT_ITEMMATCHDAYHTMLCODE = 61;

  private static final int LAYOUT_ITEMMATCHDAYIMAGE = 62;

  private static final int LAYOUT_ITEMMATCHDAYINJURYTIME = 63;

  private static final int LAYOUT_ITEMMATCHDAYINSTAGRAM = 64;

  private static final int LAYOUT_ITEMMATCHDAYLINEUPCOMPLETE = 65;

  private static final int LAYOUT_ITEMMATCHDAYLINEUPCOMPLETEPLAYER = 66;

  /**
   * item_matchday_marketing has two binding classes but a single local number, because both of its
   * layout files share one R.layout id; the choice between the two classes is made from the tag
   * inside its case, not here.
   */
  private static final int LAYOUT_ITEMMATCHDAYMARKETING = 67;

  private static final int LAYOUT_ITEMMATCHDAYMATCH = 68;

  private static final int LAYOUT_ITEMMATCHDAYMATCHLIVE = 69;

  private static final int LAYOUT_ITEMMATCHDAYMISSEDGOAL = 70;

  private static final int LAYOUT_ITEMMATCHDAYNEWS = 71;

  private static final int LAYOUT_ITEMMATCHDAYOWNGOAL = 72;

  private static final int LAYOUT_ITEMMATCHDAYOWNGOALOPPONENT = 73;

  private static final int LAYOUT_ITEMMATCHDAYPENALTYGOAL = 74;

  private static final int LAYOUT_ITEMMATCHDAYPENALTYGOALOPPONENT = 75;

  private static final int LAYOUT_ITEMMATCHDAYPOLL = 76;

  private static final int LAYOUT_ITEMMATCHDAYPRIMARYMOBILEBANNER = 77;

  private static final int LAYOUT_ITEMMATCHDAYREDCARD = 78;

  private static final int LAYOUT_ITEMMATCHDAYREDCARDOPPONENT = 79;

  private static final int LAYOUT_ITEMMATCHDAYSAVEDGOAL = 80;

  private static final int LAYOUT_ITEMMATCHDAYSECONDARYMOBILEBANNER = 81;

  private static final int LAYOUT_ITEMMATCHDAYSTARTFIRSTHALF = 82;

  private static final int LAYOUT_ITEMMATCHDAYSTARTFIRSTHALFEXTRATIME = 83;

  private static final int LAYOUT_ITEMMATCHDAYSTARTPENALTYSHOOTOUT = 84;

  /**
   * Number 85 is the last one handled by the third switch block in getDataBinder.
   */
  private static final int LAYOUT_ITEMMATCHDAYSTARTSECONDHALF = 85;

  /**
   * Number 86 opens the fourth and last switch block in getDataBinder, which covers 86 through
   * 125.
   */
  private static final int LAYOUT_ITEMMATCHDAYSTARTSECONDHALFEXTRATIME = 86;

  private static final int LAYOUT_ITEMMATCHDAYSUBSTITUTION = 87;

  private static final int LAYOUT_ITEMMATCHDAYSUBSTITUTIONOPPONENT = 88;

  private static final int LAYOUT_ITEMMATCHDAYTWITTER = 89;

  private static final int LAYOUT_ITEMMATCHDAYVAR = 90;

  private static final int LAYOUT_ITEMMATCHDAYVARDECISION = 91;

  private static final int LAYOUT_ITEMMATCHDAYVIDEO = 92;

  private static final int LAYOUT_ITEMMATCHDAYYELLOWCARD = 93;

  private static final int LAYOUT_ITEMMATCHDAYYELLOWCARDOPPONENT = 94;

  private static final int LAYOUT_ITEMMATCHDAYYELLOWREDCARD = 95;

  private static final int LAYOUT_ITEMMATCHDAYYELLOWREDCARDOPPONENT = 96;

  private static final int LAYOUT_ITEMNEWS = 97;

  private static final int LAYOUT_ITEMNEWSADBANNER = 98;

  private static final int LAYOUT_ITEMNEWSDETAILSGALLERY = 99;

  private static final int LAYOUT_ITEMNEWSDETAILSHEADER = 100;

  private static final int LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY = 101;

  private static final int LAYOUT_ITEMNEWSDETAILSIMAGE = 102;

  private static final int LAYOUT_ITEMNEWSDETAILSTEXT = 103;

  private static final int LAYOUT_ITEMNEWSDETAILSWEB = 104;

  private static final int LAYOUT_ITEMNEWSFACEBOOK = 105;

  private static final int LAYOUT_ITEMNEWSINSTAGRAM = 106;

  private static final int LAYOUT_ITEMNEWSTWITTER = 107;

  private static final int LAYOUT_ITEMNEWSYOUTUBE = 108;

  private static final int LAYOUT_ITEMRANKINGHEADER = 109;

  private static final int LAYOUT_ITEMRANKINGTEAM = 110;

  private static final int LAYOUT_ITEMRESULTS = 111;

  private static final int LAYOUT_ITEMSCHEDULE = 112;

  private static final int LAYOUT_ITEMSCHEDULEADBANNER = 113;

  private static final int LAYOUT_ITEMSCORERSHEADER = 114;

  private static final int LAYOUT_ITEMSCORERSPLAYER = 115;

  private static final int LAYOUT_ITEMSQUADHEADER = 116;

  private static final int LAYOUT_ITEMSQUADPLAYER = 117;

  private static final int LAYOUT_ITEMSTATISTICSABSOLUTE = 118;

  private static final int LAYOUT_ITEMSTATISTICSPERCENTAGE = 119;

  private static final int LAYOUT_ITEMTEAMPLAYER = 120;

  private static final int LAYOUT_ITEMTEAMSELECTION = 121;

  private static final int LAYOUT_ITEMUNAVAILABLE = 122;

  private static final int LAYOUT_ITEMZOOMIMAGE = 123;

  /**
   * match_info_fragment and view_poll_result do not follow the item_ or fragment_ prefix pattern,
   * yet sort last alphabetically and so take the highest numbers, 124 and 125.
   */
  private static final int LAYOUT_MATCHINFOFRAGMENT = 124;

  /**
   * 125 is the largest local number and also the total count of layouts in the table; it equals
   * the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and the number of put calls in its static
   * block.
   */
  private static final int LAYOUT_VIEWPOLLRESULT = 125;

  /**
   * Keyed by R.layout resource id, valued by local number. The initial capacity of 125 matches the
   * number of entries added below, so the backing arrays do not need to grow while the static
   * block runs. A lookup of any key that was never put returns 0, which getDataBinder uses as its
   * "unknown layout" signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // Each put pairs one R.layout id with one local constant. The keys are distinct because each
    // layout resource has its own id, and the values are distinct because each constant has its
    // own number, so the mapping is one-to-one in both directions. A layout only reaches a switch
    // case in getDataBinder if it is put here first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_dummy, LAYOUT_FRAGMENTDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_epg, LAYOUT_FRAGMENTEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_goal_getters, LAYOUT_FRAGMENTGOALGETTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_line_up_formation, LAYOUT_FRAGMENTLINEUPFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_lineup_list, LAYOUT_FRAGMENTLINEUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_live_bar, LAYOUT_FRAGMENTLIVEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_match_center, LAYOUT_FRAGMENTMATCHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_match_day, LAYOUT_FRAGMENTMATCHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_matchday_activities, LAYOUT_FRAGMENTMATCHDAYACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_matchday_matchcenter, LAYOUT_FRAGMENTMATCHDAYMATCHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_news_all_list, LAYOUT_FRAGMENTNEWSALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_news_container, LAYOUT_FRAGMENTNEWSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_news_details, LAYOUT_FRAGMENTNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_news_fullscreen, LAYOUT_FRAGMENTNEWSFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_player_details, LAYOUT_FRAGMENTPLAYERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_polls, LAYOUT_FRAGMENTPOLLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_results, LAYOUT_FRAGMENTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_schedule_container, LAYOUT_FRAGMENTSCHEDULECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_scorers, LAYOUT_FRAGMENTSCORERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_squad, LAYOUT_FRAGMENTSQUAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_youtube_video, LAYOUT_FRAGMENTYOUTUBEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.fragment_zoom_image, LAYOUT_FRAGMENTZOOMIMAGE);
    // Each put here must name the same layout as the constant it stores; pairing a resource id
    // with the wrong constant would route that layout to another layout's case, whose tag check
    // would then throw IllegalArgumentException for every view of it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.inc_matchday_comment, LAYOUT_INCMATCHDAYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.inc_matchday_timestamp_and_comment, LAYOUT_INCMATCHDAYTIMESTAMPANDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_activity_statistic, LAYOUT_ITEMACTIVITYSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_goal_getters_header, LAYOUT_ITEMGOALGETTERSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_goal_getters_player, LAYOUT_ITEMGOALGETTERSPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_line_up_formation_player_hsv, LAYOUT_ITEMLINEUPFORMATIONPLAYERHSV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_line_up_formation_player_opponent, LAYOUT_ITEMLINEUPFORMATIONPLAYEROPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_line_up_header, LAYOUT_ITEMLINEUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_line_up_reserve_player, LAYOUT_ITEMLINEUPRESERVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_list_news, LAYOUT_ITEMLISTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_list_news_ad_banner, LAYOUT_ITEMLISTNEWSADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_match_events_card, LAYOUT_ITEMMATCHEVENTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_match_events_goal, LAYOUT_ITEMMATCHEVENTSGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_match_events_substitution, LAYOUT_ITEMMATCHEVENTSSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_match_events_timetable, LAYOUT_ITEMMATCHEVENTSTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_attendance_figure, LAYOUT_ITEMMATCHDAYATTENDANCEFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_comment, LAYOUT_ITEMMATCHDAYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_corner, LAYOUT_ITEMMATCHDAYCORNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_corner_opponent, LAYOUT_ITEMMATCHDAYCORNEROPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_first_half, LAYOUT_ITEMMATCHDAYENDFIRSTHALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_first_half_extra_time, LAYOUT_ITEMMATCHDAYENDFIRSTHALFEXTRATIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_match, LAYOUT_ITEMMATCHDAYENDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_penalty_shootout, LAYOUT_ITEMMATCHDAYENDPENALTYSHOOTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_second_half, LAYOUT_ITEMMATCHDAYENDSECONDHALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_end_second_half_extra_time, LAYOUT_ITEMMATCHDAYENDSECONDHALFEXTRATIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_facebook, LAYOUT_ITEMMATCHDAYFACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_goal, LAYOUT_ITEMMATCHDAYGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_goal_opponent, LAYOUT_ITEMMATCHDAYGOALOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_header, LAYOUT_ITEMMATCHDAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_html_code, LAYOUT_ITEMMATCHDAYHTMLCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_image, LAYOUT_ITEMMATCHDAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_injury_time, LAYOUT_ITEMMATCHDAYINJURYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_instagram, LAYOUT_ITEMMATCHDAYINSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_lineup_complete, LAYOUT_ITEMMATCHDAYLINEUPCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_lineup_complete_player, LAYOUT_ITEMMATCHDAYLINEUPCOMPLETEPLAYER);
    // Only one put for item_matchday_marketing even though two binding classes exist for it; both
    // of its layout files resolve to this single resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_marketing, LAYOUT_ITEMMATCHDAYMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_match, LAYOUT_ITEMMATCHDAYMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_match_live, LAYOUT_ITEMMATCHDAYMATCHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_missed_goal, LAYOUT_ITEMMATCHDAYMISSEDGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_news, LAYOUT_ITEMMATCHDAYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_own_goal, LAYOUT_ITEMMATCHDAYOWNGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_own_goal_opponent, LAYOUT_ITEMMATCHDAYOWNGOALOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_penalty_goal, LAYOUT_ITEMMATCHDAYPENALTYGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_penalty_goal_opponent, LAYOUT_ITEMMATCHDAYPENALTYGOALOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_poll, LAYOUT_ITEMMATCHDAYPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_primary_mobile_banner, LAYOUT_ITEMMATCHDAYPRIMARYMOBILEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_red_card, LAYOUT_ITEMMATCHDAYREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_red_card_opponent, LAYOUT_ITEMMATCHDAYREDCARDOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_saved_goal, LAYOUT_ITEMMATCHDAYSAVEDGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_secondary_mobile_banner, LAYOUT_ITEMMATCHDAYSECONDARYMOBILEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_start_first_half, LAYOUT_ITEMMATCHDAYSTARTFIRSTHALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_start_first_half_extra_time, LAYOUT_ITEMMATCHDAYSTARTFIRSTHALFEXTRATIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_start_penalty_shootout, LAYOUT_ITEMMATCHDAYSTARTPENALTYSHOOTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_start_second_half, LAYOUT_ITEMMATCHDAYSTARTSECONDHALF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_start_second_half_extra_time, LAYOUT_ITEMMATCHDAYSTARTSECONDHALFEXTRATIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_substitution, LAYOUT_ITEMMATCHDAYSUBSTITUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_substitution_opponent, LAYOUT_ITEMMATCHDAYSUBSTITUTIONOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_twitter, LAYOUT_ITEMMATCHDAYTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_var, LAYOUT_ITEMMATCHDAYVAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_var_decision, LAYOUT_ITEMMATCHDAYVARDECISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_video, LAYOUT_ITEMMATCHDAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_yellow_card, LAYOUT_ITEMMATCHDAYYELLOWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_yellow_card_opponent, LAYOUT_ITEMMATCHDAYYELLOWCARDOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_yellow_red_card, LAYOUT_ITEMMATCHDAYYELLOWREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_matchday_yellow_red_card_opponent, LAYOUT_ITEMMATCHDAYYELLOWREDCARDOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_ad_banner, LAYOUT_ITEMNEWSADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_gallery, LAYOUT_ITEMNEWSDETAILSGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_header, LAYOUT_ITEMNEWSDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_header_with_gallery, LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_image, LAYOUT_ITEMNEWSDETAILSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_text, LAYOUT_ITEMNEWSDETAILSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_details_web, LAYOUT_ITEMNEWSDETAILSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_facebook, LAYOUT_ITEMNEWSFACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_instagram, LAYOUT_ITEMNEWSINSTAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_twitter, LAYOUT_ITEMNEWSTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_news_you_tube, LAYOUT_ITEMNEWSYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_ranking_header, LAYOUT_ITEMRANKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_ranking_team, LAYOUT_ITEMRANKINGTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_results, LAYOUT_ITEMRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_schedule, LAYOUT_ITEMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_schedule_ad_banner, LAYOUT_ITEMSCHEDULEADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_scorers_header, LAYOUT_ITEMSCORERSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_scorers_player, LAYOUT_ITEMSCORERSPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_squad_header, LAYOUT_ITEMSQUADHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_squad_player, LAYOUT_ITEMSQUADPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_statistics_absolute, LAYOUT_ITEMSTATISTICSABSOLUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_statistics_percentage, LAYOUT_ITEMSTATISTICSPERCENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_team_player, LAYOUT_ITEMTEAMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_team_selection, LAYOUT_ITEMTEAMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_unavailable, LAYOUT_ITEMUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.item_zoom_image, LAYOUT_ITEMZOOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.match_info_fragment, LAYOUT_MATCHINFOFRAGMENT);
    // Last entry: view_poll_result maps to 125, the top of the numbering, and this static block
    // runs once, when the class is first initialized, before any getDataBinder call can read the
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.andhambourg.R.layout.view_poll_result, LAYOUT_VIEWPOLLRESULT);
  }

  /**
   * Returns a new binding for a root view inflated from layoutId, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout there are only two outcomes, a binding or an
   * exception: a null tag raises RuntimeException and a tag that is not the expected string raises
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, for example a layout that has no data binding or one served by the
    // dependency mapper, comes back as 0 here; that 0 fails every "> 0" test below and ends at the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // First of four blocks with the same shape. The tag is read only after the layout is known, so
    // views from unrelated layouts never have to carry a tag at all.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as a hard failure rather than returning null,
      // so a caller cannot confuse it with "this layout is not mine".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local numbers 1 to 20 only. A number outside that range matches no
      // case, leaves the switch without returning, and drops into the next block, which reads and
      // checks the same tag again before trying its own cases.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The comparison runs String.equals on the tag, so a tag that is not a String never
          // matches. For example, a view tagged "layout/activity_splash_0" passed with
          // activity_main's id fails here and reaches the exception below, even though that tag is
          // valid for another layout.
          if ("layout/activity_main_0".equals(tag)) {
            // A new binding object is built on every call; nothing here caches it, so two calls
            // with the same view return two distinct bindings.
            return new ActivityMainBindingImpl(component, view);
          }
          // A wrong tag throws instead of falling through to the next case or block, so every case
          // ends the method one way or the other. The message names the layout that was expected
          // and the tag that was actually found, using the tag's string form.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Each case checks exactly one tag string, made from "layout/", the layout file name and
        // "_0"; the only case that accepts a second string is item_matchday_marketing further
        // down.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTDOWN: {
          if ("layout/fragment_countdown_0".equals(tag)) {
            return new FragmentCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUMMY: {
          if ("layout/fragment_dummy_0".equals(tag)) {
            return new FragmentDummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPG: {
          if ("layout/fragment_epg_0".equals(tag)) {
            return new FragmentEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOALGETTERS: {
          if ("layout/fragment_goal_getters_0".equals(tag)) {
            return new FragmentGoalGettersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goal_getters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // The tag strings keep the file names exactly, so fragment_line_up_formation expects
        // "layout/fragment_line_up_formation_0" and fragment_lineup_list expects
        // "layout/fragment_lineup_list_0"; swapping their spellings would make both tag checks
        // throw.
        case  LAYOUT_FRAGMENTLINEUPFORMATION: {
          if ("layout/fragment_line_up_formation_0".equals(tag)) {
            return new FragmentLineUpFormationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_up_formation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEUPLIST: {
          if ("layout/fragment_lineup_list_0".equals(tag)) {
            return new FragmentLineupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lineup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBAR: {
          if ("layout/fragment_live_bar_0".equals(tag)) {
            return new FragmentLiveBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHCENTER: {
          if ("layout/fragment_match_center_0".equals(tag)) {
            return new FragmentMatchCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHDAY: {
          if ("layout/fragment_match_day_0".equals(tag)) {
            return new FragmentMatchDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHDAYACTIVITIES: {
          if ("layout/fragment_matchday_activities_0".equals(tag)) {
            return new FragmentMatchdayActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matchday_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHDAYMATCHCENTER: {
          if ("layout/fragment_matchday_matchcenter_0".equals(tag)) {
            return new FragmentMatchdayMatchcenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matchday_matchcenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSALLLIST: {
          if ("layout/fragment_news_all_list_0".equals(tag)) {
            return new FragmentNewsAllListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCONTAINER: {
          if ("layout/fragment_news_container_0".equals(tag)) {
            return new FragmentNewsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAILS: {
          if ("layout/fragment_news_details_0".equals(tag)) {
            return new FragmentNewsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSFULLSCREEN: {
          if ("layout/fragment_news_fullscreen_0".equals(tag)) {
            return new FragmentNewsFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_fullscreen is invalid. Received: " + tag);
        }
        // Last case of the first block. Local numbers from 21 up leave this switch unmatched and
        // continue into the second block.
        case  LAYOUT_FRAGMENTPLAYERDETAILS: {
          if ("layout/fragment_player_details_0".equals(tag)) {
            return new FragmentPlayerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_details is invalid. Received: " + tag);
        }
      }
    }
    // Second block, local numbers 21 to 47. When execution gets here, the first block has already
    // found the tag non-null on the same view, so this null check repeats one that has already
    // passed.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // First case of the second block; its constant, 21, is one above the last constant handled
        // by the first block, so no number is skipped between the two blocks.
        case  LAYOUT_FRAGMENTPOLLS: {
          if ("layout/fragment_polls_0".equals(tag)) {
            return new FragmentPollsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_polls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTS: {
          if ("layout/fragment_results_0".equals(tag)) {
            return new FragmentResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULECONTAINER: {
          if ("layout/fragment_schedule_container_0".equals(tag)) {
            return new FragmentScheduleContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCORERS: {
          if ("layout/fragment_scorers_0".equals(tag)) {
            return new FragmentScorersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scorers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUAD: {
          if ("layout/fragment_squad_0".equals(tag)) {
            return new FragmentSquadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_squad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEVIDEO: {
          if ("layout/fragment_youtube_video_0".equals(tag)) {
            return new FragmentYoutubeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZOOMIMAGE: {
          if ("layout/fragment_zoom_image_0".equals(tag)) {
            return new FragmentZoomImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zoom_image is invalid. Received: " + tag);
        }
        // The inc_matchday_comment case works like all the others: a root view with the exact tag
        // "layout/inc_matchday_comment_0" gets IncMatchdayCommentBindingImpl, and any other tag
        // throws.
        case  LAYOUT_INCMATCHDAYCOMMENT: {
          if ("layout/inc_matchday_comment_0".equals(tag)) {
            return new IncMatchdayCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_matchday_comment is invalid. Received: " + tag);
        }
        // Compared whole, so a tag that only begins with "layout/inc_matchday_comment" does not
        // match this case; string equality does not accept a prefix.
        case  LAYOUT_INCMATCHDAYTIMESTAMPANDCOMMENT: {
          if ("layout/inc_matchday_timestamp_and_comment_0".equals(tag)) {
            return new IncMatchdayTimestampAndCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_matchday_timestamp_and_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYSTATISTIC: {
          if ("layout/item_activity_statistic_0".equals(tag)) {
            return new ItemActivityStatisticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_statistic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOALGETTERSHEADER: {
          if ("layout/item_goal_getters_header_0".equals(tag)) {
            return new ItemGoalGettersHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goal_getters_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOALGETTERSPLAYER: {
          if ("layout/item_goal_getters_player_0".equals(tag)) {
            return new ItemGoalGettersPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goal_getters_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEUPFORMATIONPLAYERHSV: {
          if ("layout/item_line_up_formation_player_hsv_0".equals(tag)) {
            return new ItemLineUpFormationPlayerHsvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_formation_player_hsv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEUPFORMATIONPLAYEROPPONENT: {
          if ("layout/item_line_up_formation_player_opponent_0".equals(tag)) {
            return new ItemLineUpFormationPlayerOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_formation_player_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEUPHEADER: {
          if ("layout/item_line_up_header_0".equals(tag)) {
            return new ItemLineUpHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINEUPRESERVEPLAYER: {
          if ("layout/item_line_up_reserve_player_0".equals(tag)) {
            return new ItemLineUpReservePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_line_up_reserve_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTNEWS: {
          if ("layout/item_list_news_0".equals(tag)) {
            return new ItemListNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTNEWSADBANNER: {
          if ("layout/item_list_news_ad_banner_0".equals(tag)) {
            return new ItemListNewsAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_news_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEVENTSCARD: {
          if ("layout/item_match_events_card_0".equals(tag)) {
            return new ItemMatchEventsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEVENTSGOAL: {
          if ("layout/item_match_events_goal_0".equals(tag)) {
            return new ItemMatchEventsGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEVENTSSUBSTITUTION: {
          if ("layout/item_match_events_substitution_0".equals(tag)) {
            return new ItemMatchEventsSubstitutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_substitution is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEVENTSTIMETABLE: {
          if ("layout/item_match_events_timetable_0".equals(tag)) {
            return new ItemMatchEventsTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_events_timetable is invalid. Received: " + tag);
        }
        // Last case of the second block. Local numbers from 48 up fall through to the third block.
        case  LAYOUT_ITEMMATCHDAYATTENDANCEFIGURE: {
          if ("layout/item_matchday_attendance_figure_0".equals(tag)) {
            return new ItemMatchdayAttendanceFigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_attendance_figure is invalid. Received: " + tag);
        }
      }
    }
    // Third block, local numbers 48 to 85; the structure and the repeated tag check are the same
    // as in the blocks before it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // First case of the third block, number 48.
        case  LAYOUT_ITEMMATCHDAYCOMMENT: {
          if ("layout/item_matchday_comment_0".equals(tag)) {
            return new ItemMatchdayCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYCORNER: {
          if ("layout/item_matchday_corner_0".equals(tag)) {
            return new ItemMatchdayCornerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_corner is invalid. Received: " + tag);
        }
        // Opponent variants have their own tags. A view tagged "layout/item_matchday_corner_0" but
        // passed with item_matchday_corner_opponent's id fails this check and throws, rather than
        // getting the plain corner binding.
        case  LAYOUT_ITEMMATCHDAYCORNEROPPONENT: {
          if ("layout/item_matchday_corner_opponent_0".equals(tag)) {
            return new ItemMatchdayCornerOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_corner_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDFIRSTHALF: {
          if ("layout/item_matchday_end_first_half_0".equals(tag)) {
            return new ItemMatchdayEndFirstHalfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_first_half is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDFIRSTHALFEXTRATIME: {
          if ("layout/item_matchday_end_first_half_extra_time_0".equals(tag)) {
            return new ItemMatchdayEndFirstHalfExtraTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_first_half_extra_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDMATCH: {
          if ("layout/item_matchday_end_match_0".equals(tag)) {
            return new ItemMatchdayEndMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDPENALTYSHOOTOUT: {
          if ("layout/item_matchday_end_penalty_shootout_0".equals(tag)) {
            return new ItemMatchdayEndPenaltyShootoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_penalty_shootout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDSECONDHALF: {
          if ("layout/item_matchday_end_second_half_0".equals(tag)) {
            return new ItemMatchdayEndSecondHalfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_second_half is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYENDSECONDHALFEXTRATIME: {
          if ("layout/item_matchday_end_second_half_extra_time_0".equals(tag)) {
            return new ItemMatchdayEndSecondHalfExtraTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_end_second_half_extra_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYFACEBOOK: {
          if ("layout/item_matchday_facebook_0".equals(tag)) {
            return new ItemMatchdayFacebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYGOAL: {
          if ("layout/item_matchday_goal_0".equals(tag)) {
            return new ItemMatchdayGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYGOALOPPONENT: {
          if ("layout/item_matchday_goal_opponent_0".equals(tag)) {
            return new ItemMatchdayGoalOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_goal_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYHEADER: {
          if ("layout/item_matchday_header_0".equals(tag)) {
            return new ItemMatchdayHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYHTMLCODE: {
          if ("layout/item_matchday_html_code_0".equals(tag)) {
            return new ItemMatchdayHtmlCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_html_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYIMAGE: {
          if ("layout/item_matchday_image_0".equals(tag)) {
            return new ItemMatchdayImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYINJURYTIME: {
          if ("layout/item_matchday_injury_time_0".equals(tag)) {
            return new ItemMatchdayInjuryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_injury_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYINSTAGRAM: {
          if ("layout/item_matchday_instagram_0".equals(tag)) {
            return new ItemMatchdayInstagramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYLINEUPCOMPLETE: {
          if ("layout/item_matchday_lineup_complete_0".equals(tag)) {
            return new ItemMatchdayLineupCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_lineup_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYLINEUPCOMPLETEPLAYER: {
          if ("layout/item_matchday_lineup_complete_player_0".equals(tag)) {
            return new ItemMatchdayLineupCompletePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_lineup_complete_player is invalid. Received: " + tag);
        }
        // The only case that accepts two tags. "layout/item_matchday_marketing_0" selects
        // ItemMatchdayMarketingBindingImpl and "layout-v23/item_matchday_marketing_0" selects
        // ItemMatchdayMarketingBindingV23Impl. The platform's resource system picks which file to
        // inflate, the layout-v23 folder applying from API level 23, and the tag carried by the
        // inflated root tells this code which binding class fits its views.
        case  LAYOUT_ITEMMATCHDAYMARKETING: {
          if ("layout/item_matchday_marketing_0".equals(tag)) {
            return new ItemMatchdayMarketingBindingImpl(component, view);
          }
          // Checked only after the plain tag has failed; the two strings differ, so their order
          // does not change the result, and any third tag still ends in the exception below.
          if ("layout-v23/item_matchday_marketing_0".equals(tag)) {
            return new ItemMatchdayMarketingBindingV23Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYMATCH: {
          if ("layout/item_matchday_match_0".equals(tag)) {
            return new ItemMatchdayMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYMATCHLIVE: {
          if ("layout/item_matchday_match_live_0".equals(tag)) {
            return new ItemMatchdayMatchLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_match_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYMISSEDGOAL: {
          if ("layout/item_matchday_missed_goal_0".equals(tag)) {
            return new ItemMatchdayMissedGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_missed_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYNEWS: {
          if ("layout/item_matchday_news_0".equals(tag)) {
            return new ItemMatchdayNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYOWNGOAL: {
          if ("layout/item_matchday_own_goal_0".equals(tag)) {
            return new ItemMatchdayOwnGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_own_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYOWNGOALOPPONENT: {
          if ("layout/item_matchday_own_goal_opponent_0".equals(tag)) {
            return new ItemMatchdayOwnGoalOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_own_goal_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYPENALTYGOAL: {
          if ("layout/item_matchday_penalty_goal_0".equals(tag)) {
            return new ItemMatchdayPenaltyGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_penalty_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYPENALTYGOALOPPONENT: {
          if ("layout/item_matchday_penalty_goal_opponent_0".equals(tag)) {
            return new ItemMatchdayPenaltyGoalOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_penalty_goal_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYPOLL: {
          if ("layout/item_matchday_poll_0".equals(tag)) {
            return new ItemMatchdayPollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYPRIMARYMOBILEBANNER: {
          if ("layout/item_matchday_primary_mobile_banner_0".equals(tag)) {
            return new ItemMatchdayPrimaryMobileBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_primary_mobile_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYREDCARD: {
          if ("layout/item_matchday_red_card_0".equals(tag)) {
            return new ItemMatchdayRedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_red_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYREDCARDOPPONENT: {
          if ("layout/item_matchday_red_card_opponent_0".equals(tag)) {
            return new ItemMatchdayRedCardOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_red_card_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSAVEDGOAL: {
          if ("layout/item_matchday_saved_goal_0".equals(tag)) {
            return new ItemMatchdaySavedGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_saved_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSECONDARYMOBILEBANNER: {
          if ("layout/item_matchday_secondary_mobile_banner_0".equals(tag)) {
            return new ItemMatchdaySecondaryMobileBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_secondary_mobile_banner is invalid. Received: " + tag);
        }
        // Cases here and in the fourth block pair start and end events by name, such as
        // start_first_half and end_first_half; each one is its own layout with its own number, tag
        // and binding, with nothing shared between them.
        case  LAYOUT_ITEMMATCHDAYSTARTFIRSTHALF: {
          if ("layout/item_matchday_start_first_half_0".equals(tag)) {
            return new ItemMatchdayStartFirstHalfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_start_first_half is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSTARTFIRSTHALFEXTRATIME: {
          if ("layout/item_matchday_start_first_half_extra_time_0".equals(tag)) {
            return new ItemMatchdayStartFirstHalfExtraTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_start_first_half_extra_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSTARTPENALTYSHOOTOUT: {
          if ("layout/item_matchday_start_penalty_shootout_0".equals(tag)) {
            return new ItemMatchdayStartPenaltyShootoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_start_penalty_shootout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSTARTSECONDHALF: {
          if ("layout/item_matchday_start_second_half_0".equals(tag)) {
            return new ItemMatchdayStartSecondHalfBindingImpl(component, view);
          }
          // Last case of the third block. Local numbers from 86 up fall through to the fourth
          // block.
          throw new IllegalArgumentException("The tag for item_matchday_start_second_half is invalid. Received: " + tag);
        }
      }
    }
    // Fourth and last block, local numbers 86 to 125. Together the four blocks cover every number
    // from 1 to 125, so for any known layout one of them returns or throws before the final return
    // below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // First case of the fourth block, number 86.
        case  LAYOUT_ITEMMATCHDAYSTARTSECONDHALFEXTRATIME: {
          if ("layout/item_matchday_start_second_half_extra_time_0".equals(tag)) {
            return new ItemMatchdayStartSecondHalfExtraTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_start_second_half_extra_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSUBSTITUTION: {
          if ("layout/item_matchday_substitution_0".equals(tag)) {
            return new ItemMatchdaySubstitutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_substitution is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYSUBSTITUTIONOPPONENT: {
          if ("layout/item_matchday_substitution_opponent_0".equals(tag)) {
            return new ItemMatchdaySubstitutionOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_substitution_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYTWITTER: {
          if ("layout/item_matchday_twitter_0".equals(tag)) {
            return new ItemMatchdayTwitterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_twitter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYVAR: {
          if ("layout/item_matchday_var_0".equals(tag)) {
            return new ItemMatchdayVarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_var is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYVARDECISION: {
          if ("layout/item_matchday_var_decision_0".equals(tag)) {
            return new ItemMatchdayVarDecisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_var_decision is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYVIDEO: {
          if ("layout/item_matchday_video_0".equals(tag)) {
            return new ItemMatchdayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYYELLOWCARD: {
          if ("layout/item_matchday_yellow_card_0".equals(tag)) {
            return new ItemMatchdayYellowCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_yellow_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYYELLOWCARDOPPONENT: {
          if ("layout/item_matchday_yellow_card_opponent_0".equals(tag)) {
            return new ItemMatchdayYellowCardOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_yellow_card_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYYELLOWREDCARD: {
          if ("layout/item_matchday_yellow_red_card_0".equals(tag)) {
            return new ItemMatchdayYellowRedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_yellow_red_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHDAYYELLOWREDCARDOPPONENT: {
          if ("layout/item_matchday_yellow_red_card_opponent_0".equals(tag)) {
            return new ItemMatchdayYellowRedCardOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matchday_yellow_red_card_opponent is invalid. Received: " + tag);
        }
        // item_news (97) and item_list_news (41) are separate layouts with separate tags and
        // bindings; a view from one passed with the other's id throws here.
        case  LAYOUT_ITEMNEWS: {
          if ("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSADBANNER: {
          if ("layout/item_news_ad_banner_0".equals(tag)) {
            return new ItemNewsAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSGALLERY: {
          if ("layout/item_news_details_gallery_0".equals(tag)) {
            return new ItemNewsDetailsGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSHEADER: {
          if ("layout/item_news_details_header_0".equals(tag)) {
            return new ItemNewsDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSHEADERWITHGALLERY: {
          if ("layout/item_news_details_header_with_gallery_0".equals(tag)) {
            return new ItemNewsDetailsHeaderWithGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_header_with_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSIMAGE: {
          if ("layout/item_news_details_image_0".equals(tag)) {
            return new ItemNewsDetailsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSTEXT: {
          if ("layout/item_news_details_text_0".equals(tag)) {
            return new ItemNewsDetailsTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDETAILSWEB: {
          if ("layout/item_news_details_web_0".equals(tag)) {
            return new ItemNewsDetailsWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_details_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSFACEBOOK: {
          if ("layout/item_news_facebook_0".equals(tag)) {
            return new ItemNewsFacebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSINSTAGRAM: {
          if ("layout/item_news_instagram_0".equals(tag)) {
            return new ItemNewsInstagramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_instagram is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSTWITTER: {
          if ("layout/item_news_twitter_0".equals(tag)) {
            return new ItemNewsTwitterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_twitter is invalid. Received: " + tag);
        }
        // The tag follows the file name item_news_you_tube, with an underscore between "you" and
        // "tube", while the binding class is named ItemNewsYouTubeBindingImpl; the string must
        // match the file name exactly.
        case  LAYOUT_ITEMNEWSYOUTUBE: {
          if ("layout/item_news_you_tube_0".equals(tag)) {
            return new ItemNewsYouTubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_you_tube is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGHEADER: {
          if ("layout/item_ranking_header_0".equals(tag)) {
            return new ItemRankingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGTEAM: {
          if ("layout/item_ranking_team_0".equals(tag)) {
            return new ItemRankingTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTS: {
          if ("layout/item_results_0".equals(tag)) {
            return new ItemResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULE: {
          if ("layout/item_schedule_0".equals(tag)) {
            return new ItemScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEADBANNER: {
          if ("layout/item_schedule_ad_banner_0".equals(tag)) {
            return new ItemScheduleAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORERSHEADER: {
          if ("layout/item_scorers_header_0".equals(tag)) {
            return new ItemScorersHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scorers_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORERSPLAYER: {
          if ("layout/item_scorers_player_0".equals(tag)) {
            return new ItemScorersPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scorers_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUADHEADER: {
          if ("layout/item_squad_header_0".equals(tag)) {
            return new ItemSquadHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_squad_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUADPLAYER: {
          if ("layout/item_squad_player_0".equals(tag)) {
            return new ItemSquadPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_squad_player is invalid. Received: " + tag);
        }
        // Two statistics layouts, absolute and percentage, each with its own tag; which one a
        // caller gets depends only on the layoutId passed, never on the data.
        case  LAYOUT_ITEMSTATISTICSABSOLUTE: {
          if ("layout/item_statistics_absolute_0".equals(tag)) {
            return new ItemStatisticsAbsoluteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_absolute is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATISTICSPERCENTAGE: {
          if ("layout/item_statistics_percentage_0".equals(tag)) {
            return new ItemStatisticsPercentageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_percentage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMPLAYER: {
          if ("layout/item_team_player_0".equals(tag)) {
            return new ItemTeamPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMSELECTION: {
          if ("layout/item_team_selection_0".equals(tag)) {
            return new ItemTeamSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNAVAILABLE: {
          if ("layout/item_unavailable_0".equals(tag)) {
            return new ItemUnavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZOOMIMAGE: {
          if ("layout/item_zoom_image_0".equals(tag)) {
            return new ItemZoomImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zoom_image is invalid. Received: " + tag);
        }
        // match_info_fragment is handled by this same tag check, even though its name does not
        // start with fragment_.
        case  LAYOUT_MATCHINFOFRAGMENT: {
          if ("layout/match_info_fragment_0".equals(tag)) {
            return new MatchInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_info_fragment is invalid. Received: " + tag);
        }
        // Last case of all, number 125, the highest constant.
        case  LAYOUT_VIEWPOLLRESULT: {
          if ("layout/view_poll_result_0".equals(tag)) {
            return new ViewPollResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_poll_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every number from 1 to 125 has a case in
    // one of the four blocks, and each case either returns or throws. Callers read null as "this
    // mapper does not know the layout".
    return null;
  }

  /**
   * Overload for a layout inflated as several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that view[0]
    // exists below.
    if(view == null || view.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout whose first view has no tag still raises RuntimeException here, even though
    // the switch below can never return a binding.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so none of the 125 layouts here has a multi-view binding. A
      // known layout with a tagged first view leaves the switch and gets null, exactly as an
      // unknown layout does.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: turns a root-view tag string into its R.layout
   * id. A null tag and an unknown tag both give 0, the same "absent" value that
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a key it does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag does not cause InnerLayoutIdLookup to
    // be initialized; HashMap.get(null) would return null here anyway, since no null key is ever
    // put.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, which fills the
    // map exactly once. Values are boxed Integers, so a missing key gives null, which is turned
    // into 0 rather than unboxed; unboxing null would throw NullPointerException. For example,
    // both "layout/item_matchday_marketing_0" and "layout-v23/item_matchday_marketing_0" give
    // R.layout.item_matchday_marketing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name, for example 11 into "item" and 30 into
   * "viewModel". SparseArray.get returns null for a number with no entry, such as 32 or any
   * negative value, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is made on every call, sized for its one element, so a caller that changes the
    // list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the library's base-adapters mapper is created on each call rather than
    // shared; it is the only dependency this mapper reports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java runs its static block the first time sKeys is read, so the 32 names are
   * built only once convertBrIdToString is first called. Class initialization makes that happen
   * exactly once, even if several threads call at the same moment.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 32 equals the number of entries, numbers 0 through 31 with no gaps; no shown code
     * adds to the array after its static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // "_all" takes 0, ahead of the rest; the other names follow in ascending case-sensitive
      // order, where capitals sort before lowercase letters. That is why "matchFactsViewModel"
      // (14) and "matchInfoViewModel" (15) come before "matchfactsViewModel" (16), and those two
      // names that differ only in case are separate entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "hasExtraMarginBottom");
      sKeys.put(3, "imageUrls");
      sKeys.put(4, "isCareerModeEnabled");
      sKeys.put(5, "isHomeClub");
      // Names here are variable names as written, each number standing for exactly one of them;
      // the lookup only converts a number to its text and checks nothing about which layouts use
      // that variable.
      sKeys.put(6, "isHomeMatch");
      sKeys.put(7, "isMatchInfo");
      sKeys.put(8, "isPollSection");
      sKeys.put(9, "isPostponed");
      sKeys.put(10, "isScheduled");
      sKeys.put(11, "item");
      sKeys.put(12, "launchViewModel");
      sKeys.put(13, "lineUpViewModel");
      sKeys.put(14, "matchFactsViewModel");
      sKeys.put(15, "matchInfoViewModel");
      sKeys.put(16, "matchfactsViewModel");
      sKeys.put(17, "netradioViewModel");
      sKeys.put(18, "player");
      sKeys.put(19, "pollChoice");
      sKeys.put(20, "position");
      sKeys.put(21, "rankingFilter");
      sKeys.put(22, "rankingViewModel");
      sKeys.put(23, "scheduleViewModel");
      sKeys.put(24, "selectedImageUrl");
      sKeys.put(25, "splashViewModel");
      sKeys.put(26, "statisticsViewModel");
      sKeys.put(27, "title");
      sKeys.put(28, "tournamentId");
      sKeys.put(29, "url");
      sKeys.put(30, "viewModel");
      sKeys.put(31, "wasOpenedByMatchDay");
    }
  }

  /**
   * Holder class for the tag-to-layout map used by getLayoutId; like InnerBrLookup, it is
   * initialized on first access to sKeys, and only that first access pays the cost of filling it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 126 entries, one more than the 125 layouts, because item_matchday_marketing is listed
     * under two tags. The capacity only sizes the initial table and sets no limit on how many
     * entries it can hold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(126);

    static {
      // Each key is the exact tag string that getDataBinder checks for the same layout, and each
      // value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. So feeding the
      // id from getLayoutId(tag) back into getDataBinder reaches the case that accepts that tag.
      sKeys.put("layout/activity_main_0", com.galvimex.andhambourg.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.galvimex.andhambourg.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.galvimex.andhambourg.R.layout.activity_webview);
      sKeys.put("layout/fragment_countdown_0", com.galvimex.andhambourg.R.layout.fragment_countdown);
      sKeys.put("layout/fragment_dummy_0", com.galvimex.andhambourg.R.layout.fragment_dummy);
      sKeys.put("layout/fragment_epg_0", com.galvimex.andhambourg.R.layout.fragment_epg);
      sKeys.put("layout/fragment_goal_getters_0", com.galvimex.andhambourg.R.layout.fragment_goal_getters);
      sKeys.put("layout/fragment_home_0", com.galvimex.andhambourg.R.layout.fragment_home);
      sKeys.put("layout/fragment_line_up_formation_0", com.galvimex.andhambourg.R.layout.fragment_line_up_formation);
      sKeys.put("layout/fragment_lineup_list_0", com.galvimex.andhambourg.R.layout.fragment_lineup_list);
      sKeys.put("layout/fragment_live_bar_0", com.galvimex.andhambourg.R.layout.fragment_live_bar);
      sKeys.put("layout/fragment_match_center_0", com.galvimex.andhambourg.R.layout.fragment_match_center);
      sKeys.put("layout/fragment_match_day_0", com.galvimex.andhambourg.R.layout.fragment_match_day);
      sKeys.put("layout/fragment_matchday_activities_0", com.galvimex.andhambourg.R.layout.fragment_matchday_activities);
      sKeys.put("layout/fragment_matchday_matchcenter_0", com.galvimex.andhambourg.R.layout.fragment_matchday_matchcenter);
      sKeys.put("layout/fragment_news_all_list_0", com.galvimex.andhambourg.R.layout.fragment_news_all_list);
      sKeys.put("layout/fragment_news_container_0", com.galvimex.andhambourg.R.layout.fragment_news_container);
      sKeys.put("layout/fragment_news_details_0", com.galvimex.andhambourg.R.layout.fragment_news_details);
      sKeys.put("layout/fragment_news_fullscreen_0", com.galvimex.andhambourg.R.layout.fragment_news_fullscreen);
      sKeys.put("layout/fragment_player_details_0", com.galvimex.andhambourg.R.layout.fragment_player_details);
      sKeys.put("layout/fragment_polls_0", com.galvimex.andhambourg.R.layout.fragment_polls);
      sKeys.put("layout/fragment_ranking_0", com.galvimex.andhambourg.R.layout.fragment_ranking);
      sKeys.put("layout/fragment_results_0", com.galvimex.andhambourg.R.layout.fragment_results);
      sKeys.put("layout/fragment_schedule_0", com.galvimex.andhambourg.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_container_0", com.galvimex.andhambourg.R.layout.fragment_schedule_container);
      sKeys.put("layout/fragment_scorers_0", com.galvimex.andhambourg.R.layout.fragment_scorers);
      sKeys.put("layout/fragment_squad_0", com.galvimex.andhambourg.R.layout.fragment_squad);
      sKeys.put("layout/fragment_statistics_0", com.galvimex.andhambourg.R.layout.fragment_statistics);
      sKeys.put("layout/fragment_web_0", com.galvimex.andhambourg.R.layout.fragment_web);
      sKeys.put("layout/fragment_youtube_video_0", com.galvimex.andhambourg.R.layout.fragment_youtube_video);
      sKeys.put("layout/fragment_zoom_image_0", com.galvimex.andhambourg.R.layout.fragment_zoom_image);
      sKeys.put("layout/inc_matchday_comment_0", com.galvimex.andhambourg.R.layout.inc_matchday_comment);
      sKeys.put("layout/inc_matchday_timestamp_and_comment_0", com.galvimex.andhambourg.R.layout.inc_matchday_timestamp_and_comment);
      sKeys.put("layout/item_activity_statistic_0", com.galvimex.andhambourg.R.layout.item_activity_statistic);
      sKeys.put("layout/item_goal_getters_header_0", com.galvimex.andhambourg.R.layout.item_goal_getters_header);
      sKeys.put("layout/item_goal_getters_player_0", com.galvimex.andhambourg.R.layout.item_goal_getters_player);
      sKeys.put("layout/item_line_up_formation_player_hsv_0", com.galvimex.andhambourg.R.layout.item_line_up_formation_player_hsv);
      sKeys.put("layout/item_line_up_formation_player_opponent_0", com.galvimex.andhambourg.R.layout.item_line_up_formation_player_opponent);
      sKeys.put("layout/item_line_up_header_0", com.galvimex.andhambourg.R.layout.item_line_up_header);
      sKeys.put("layout/item_line_up_reserve_player_0", com.galvimex.andhambourg.R.layout.item_line_up_reserve_player);
      sKeys.put("layout/item_list_news_0", com.galvimex.andhambourg.R.layout.item_list_news);
      sKeys.put("layout/item_list_news_ad_banner_0", com.galvimex.andhambourg.R.layout.item_list_news_ad_banner);
      sKeys.put("layout/item_match_events_card_0", com.galvimex.andhambourg.R.layout.item_match_events_card);
      sKeys.put("layout/item_match_events_goal_0", com.galvimex.andhambourg.R.layout.item_match_events_goal);
      sKeys.put("layout/item_match_events_substitution_0", com.galvimex.andhambourg.R.layout.item_match_events_substitution);
      sKeys.put("layout/item_match_events_timetable_0", com.galvimex.andhambourg.R.layout.item_match_events_timetable);
      sKeys.put("layout/item_matchday_attendance_figure_0", com.galvimex.andhambourg.R.layout.item_matchday_attendance_figure);
      sKeys.put("layout/item_matchday_comment_0", com.galvimex.andhambourg.R.layout.item_matchday_comment);
      sKeys.put("layout/item_matchday_corner_0", com.galvimex.andhambourg.R.layout.item_matchday_corner);
      sKeys.put("layout/item_matchday_corner_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_corner_opponent);
      sKeys.put("layout/item_matchday_end_first_half_0", com.galvimex.andhambourg.R.layout.item_matchday_end_first_half);
      sKeys.put("layout/item_matchday_end_first_half_extra_time_0", com.galvimex.andhambourg.R.layout.item_matchday_end_first_half_extra_time);
      sKeys.put("layout/item_matchday_end_match_0", com.galvimex.andhambourg.R.layout.item_matchday_end_match);
      sKeys.put("layout/item_matchday_end_penalty_shootout_0", com.galvimex.andhambourg.R.layout.item_matchday_end_penalty_shootout);
      sKeys.put("layout/item_matchday_end_second_half_0", com.galvimex.andhambourg.R.layout.item_matchday_end_second_half);
      sKeys.put("layout/item_matchday_end_second_half_extra_time_0", com.galvimex.andhambourg.R.layout.item_matchday_end_second_half_extra_time);
      sKeys.put("layout/item_matchday_facebook_0", com.galvimex.andhambourg.R.layout.item_matchday_facebook);
      sKeys.put("layout/item_matchday_goal_0", com.galvimex.andhambourg.R.layout.item_matchday_goal);
      sKeys.put("layout/item_matchday_goal_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_goal_opponent);
      sKeys.put("layout/item_matchday_header_0", com.galvimex.andhambourg.R.layout.item_matchday_header);
      sKeys.put("layout/item_matchday_html_code_0", com.galvimex.andhambourg.R.layout.item_matchday_html_code);
      sKeys.put("layout/item_matchday_image_0", com.galvimex.andhambourg.R.layout.item_matchday_image);
      sKeys.put("layout/item_matchday_injury_time_0", com.galvimex.andhambourg.R.layout.item_matchday_injury_time);
      sKeys.put("layout/item_matchday_instagram_0", com.galvimex.andhambourg.R.layout.item_matchday_instagram);
      sKeys.put("layout/item_matchday_lineup_complete_0", com.galvimex.andhambourg.R.layout.item_matchday_lineup_complete);
      sKeys.put("layout/item_matchday_lineup_complete_player_0", com.galvimex.andhambourg.R.layout.item_matchday_lineup_complete_player);
      // Two keys share this layout's resource id: the plain tag here and the layout-v23 tag on the
      // next entry. That is the only place in this map where two keys share one value.
      sKeys.put("layout/item_matchday_marketing_0", com.galvimex.andhambourg.R.layout.item_matchday_marketing);
      sKeys.put("layout-v23/item_matchday_marketing_0", com.galvimex.andhambourg.R.layout.item_matchday_marketing);
      sKeys.put("layout/item_matchday_match_0", com.galvimex.andhambourg.R.layout.item_matchday_match);
      sKeys.put("layout/item_matchday_match_live_0", com.galvimex.andhambourg.R.layout.item_matchday_match_live);
      sKeys.put("layout/item_matchday_missed_goal_0", com.galvimex.andhambourg.R.layout.item_matchday_missed_goal);
      sKeys.put("layout/item_matchday_news_0", com.galvimex.andhambourg.R.layout.item_matchday_news);
      sKeys.put("layout/item_matchday_own_goal_0", com.galvimex.andhambourg.R.layout.item_matchday_own_goal);
      sKeys.put("layout/item_matchday_own_goal_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_own_goal_opponent);
      sKeys.put("layout/item_matchday_penalty_goal_0", com.galvimex.andhambourg.R.layout.item_matchday_penalty_goal);
      sKeys.put("layout/item_matchday_penalty_goal_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_penalty_goal_opponent);
      sKeys.put("layout/item_matchday_poll_0", com.galvimex.andhambourg.R.layout.item_matchday_poll);
      sKeys.put("layout/item_matchday_primary_mobile_banner_0", com.galvimex.andhambourg.R.layout.item_matchday_primary_mobile_banner);
      sKeys.put("layout/item_matchday_red_card_0", com.galvimex.andhambourg.R.layout.item_matchday_red_card);
      sKeys.put("layout/item_matchday_red_card_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_red_card_opponent);
      sKeys.put("layout/item_matchday_saved_goal_0", com.galvimex.andhambourg.R.layout.item_matchday_saved_goal);
      sKeys.put("layout/item_matchday_secondary_mobile_banner_0", com.galvimex.andhambourg.R.layout.item_matchday_secondary_mobile_banner);
      sKeys.put("layout/item_matchday_start_first_half_0", com.galvimex.andhambourg.R.layout.item_matchday_start_first_half);
      sKeys.put("layout/item_matchday_start_first_half_extra_time_0", com.galvimex.andhambourg.R.layout.item_matchday_start_first_half_extra_time);
      sKeys.put("layout/item_matchday_start_penalty_shootout_0", com.galvimex.andhambourg.R.layout.item_matchday_start_penalty_shootout);
      sKeys.put("layout/item_matchday_start_second_half_0", com.galvimex.andhambourg.R.layout.item_matchday_start_second_half);
      sKeys.put("layout/item_matchday_start_second_half_extra_time_0", com.galvimex.andhambourg.R.layout.item_matchday_start_second_half_extra_time);
      sKeys.put("layout/item_matchday_substitution_0", com.galvimex.andhambourg.R.layout.item_matchday_substitution);
      sKeys.put("layout/item_matchday_substitution_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_substitution_opponent);
      sKeys.put("layout/item_matchday_twitter_0", com.galvimex.andhambourg.R.layout.item_matchday_twitter);
      sKeys.put("layout/item_matchday_var_0", com.galvimex.andhambourg.R.layout.item_matchday_var);
      sKeys.put("layout/item_matchday_var_decision_0", com.galvimex.andhambourg.R.layout.item_matchday_var_decision);
      sKeys.put("layout/item_matchday_video_0", com.galvimex.andhambourg.R.layout.item_matchday_video);
      sKeys.put("layout/item_matchday_yellow_card_0", com.galvimex.andhambourg.R.layout.item_matchday_yellow_card);
      sKeys.put("layout/item_matchday_yellow_card_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_yellow_card_opponent);
      sKeys.put("layout/item_matchday_yellow_red_card_0", com.galvimex.andhambourg.R.layout.item_matchday_yellow_red_card);
      sKeys.put("layout/item_matchday_yellow_red_card_opponent_0", com.galvimex.andhambourg.R.layout.item_matchday_yellow_red_card_opponent);
      sKeys.put("layout/item_news_0", com.galvimex.andhambourg.R.layout.item_news);
      sKeys.put("layout/item_news_ad_banner_0", com.galvimex.andhambourg.R.layout.item_news_ad_banner);
      sKeys.put("layout/item_news_details_gallery_0", com.galvimex.andhambourg.R.layout.item_news_details_gallery);
      sKeys.put("layout/item_news_details_header_0", com.galvimex.andhambourg.R.layout.item_news_details_header);
      sKeys.put("layout/item_news_details_header_with_gallery_0", com.galvimex.andhambourg.R.layout.item_news_details_header_with_gallery);
      sKeys.put("layout/item_news_details_image_0", com.galvimex.andhambourg.R.layout.item_news_details_image);
      sKeys.put("layout/item_news_details_text_0", com.galvimex.andhambourg.R.layout.item_news_details_text);
      sKeys.put("layout/item_news_details_web_0", com.galvimex.andhambourg.R.layout.item_news_details_web);
      sKeys.put("layout/item_news_facebook_0", com.galvimex.andhambourg.R.layout.item_news_facebook);
      sKeys.put("layout/item_news_instagram_0", com.galvimex.andhambourg.R.layout.item_news_instagram);
      sKeys.put("layout/item_news_twitter_0", com.galvimex.andhambourg.R.layout.item_news_twitter);
      sKeys.put("layout/item_news_you_tube_0", com.galvimex.andhambourg.R.layout.item_news_you_tube);
      sKeys.put("layout/item_ranking_header_0", com.galvimex.andhambourg.R.layout.item_ranking_header);
      sKeys.put("layout/item_ranking_team_0", com.galvimex.andhambourg.R.layout.item_ranking_team);
      sKeys.put("layout/item_results_0", com.galvimex.andhambourg.R.layout.item_results);
      sKeys.put("layout/item_schedule_0", com.galvimex.andhambourg.R.layout.item_schedule);
      sKeys.put("layout/item_schedule_ad_banner_0", com.galvimex.andhambourg.R.layout.item_schedule_ad_banner);
      sKeys.put("layout/item_scorers_header_0", com.galvimex.andhambourg.R.layout.item_scorers_header);
      sKeys.put("layout/item_scorers_player_0", com.galvimex.andhambourg.R.layout.item_scorers_player);
      sKeys.put("layout/item_squad_header_0", com.galvimex.andhambourg.R.layout.item_squad_header);
      sKeys.put("layout/item_squad_player_0", com.galvimex.andhambourg.R.layout.item_squad_player);
      sKeys.put("layout/item_statistics_absolute_0", com.galvimex.andhambourg.R.layout.item_statistics_absolute);
      sKeys.put("layout/item_statistics_percentage_0", com.galvimex.andhambourg.R.layout.item_statistics_percentage);
      sKeys.put("layout/item_team_player_0", com.galvimex.andhambourg.R.layout.item_team_player);
      sKeys.put("layout/item_team_selection_0", com.galvimex.andhambourg.R.layout.item_team_selection);
      sKeys.put("layout/item_unavailable_0", com.galvimex.andhambourg.R.layout.item_unavailable);
      sKeys.put("layout/item_zoom_image_0", com.galvimex.andhambourg.R.layout.item_zoom_image);
      sKeys.put("layout/match_info_fragment_0", com.galvimex.andhambourg.R.layout.match_info_fragment);
      // Last entry, view_poll_result. Together with the entries above it, every tag that
      // getDataBinder accepts has a key here.
      sKeys.put("layout/view_poll_result_0", com.galvimex.andhambourg.R.layout.view_poll_result);
    }
  }
}
