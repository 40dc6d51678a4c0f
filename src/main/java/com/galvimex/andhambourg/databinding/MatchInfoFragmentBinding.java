/*
 * Gives typed access to the views of the match info screen layout and declares the variables that
 * layout binds to: several view models, a click listener, a scheduled flag and a tournament id.
 * The static inflate methods build the layout and return an instance. The constructor receives
 * each view already found and stores it in a final field, so callers reach views through these
 * fields rather than by id lookups. The abstract setters are the way callers hand data to the
 * layout, and a concrete subclass must implement them. A typical caller inflates, then calls the
 * setters before the screen shows.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.MatchFactsViewModel;
import com.galvimex.andhambourg.matchcenter.matchinfo.MatchInfoViewModel;
import com.galvimex.andhambourg.matches.ranking.RankingViewModel;
import com.galvimex.andhambourg.recyclerview.ItemClickListener;
import com.smartadserver.android.library.ui.SASBannerView;

/**
 * Abstract, so it is never built directly; inflate returns the concrete subclass through the data
 * binding library. Every view field is final and marked non-null, so a view removed from the
 * layout needs its field and constructor parameter removed too.
 */
public abstract class MatchInfoFragmentBinding extends ViewDataBinding {
  /**
   * First of two banner ad views, declared with the same type as its field name, so inside this
   * class the bare name refers to the field wherever a value is expected.
   */
  @NonNull
  public final SASBannerView SASBannerView;

  @NonNull
  public final SASBannerView SASBannerView2;

  /**
   * Plain View fields such as this one are divider lines between sections; they carry no content
   * of their own.
   */
  @NonNull
  public final View bottomLineSplitter;

  @NonNull
  public final View bottomTextLineSplitter;

  @NonNull
  public final AppCompatTextView buttonAllRanking;

  @NonNull
  public final ConstraintLayout buttonAllRankingContainer;

  @NonNull
  public final ConstraintLayout clMatchInfoCalendar;

  @NonNull
  public final ConstraintLayout clMatchInfoGeneral;

  @NonNull
  public final ConstraintLayout clMatchInfoStadion;

  @NonNull
  public final ConstraintLayout clMatchInfoTickets;

  @NonNull
  public final ConstraintLayout clMatchInfoTime;

  /**
   * Fragment containers host child fragments inside this screen; the binding only holds the
   * container, and whatever fragment goes in it is added elsewhere.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerMatchHighlights;

  @NonNull
  public final AppCompatTextView headerLabelGoalRatio;

  @NonNull
  public final AppCompatTextView headerLabelNumberOfMatches;

  @NonNull
  public final AppCompatTextView headerLabelTotalPoints;

  @NonNull
  public final ImageView ivMatchInfoCalendar;

  @NonNull
  public final ImageView ivMatchInfoGeneralTournament;

  @NonNull
  public final ImageView ivMatchInfoPilsnerAdButton;

  @NonNull
  public final ImageView ivMatchInfoStadion;

  @NonNull
  public final ImageView ivMatchInfoTickets;

  @NonNull
  public final ImageView ivMatchInfoTime;

  @NonNull
  public final ConstraintLayout matchInfoFragmentContainer;

  @NonNull
  public final ConstraintLayout matchInfoGeneralInfoContainer;

  @NonNull
  public final FragmentContainerView matchInfoLiveTvContainer;

  @NonNull
  public final ConstraintLayout matchInfoPilsnerAdContainer;

  @NonNull
  public final ConstraintLayout matchInfoRankingContainer;

  /**
   * A LinearLayout, unlike the ConstraintLayout sections around it, so rows placed here stack in
   * order.
   */
  @NonNull
  public final LinearLayout rankingContainer;

  @NonNull
  public final View topLineMatchEventsSplitter;

  @NonNull
  public final View topLineMatchinfoPilsnerAdSplitter;

  @NonNull
  public final View topLineMatchinfoSplitter;

  @NonNull
  public final View topLineSplitter;

  @NonNull
  public final AppCompatTextView tvHeaderMatchEvents;

  @NonNull
  public final AppCompatTextView tvHeaderMatchInfo;

  @NonNull
  public final AppCompatTextView tvHeaderMatchInfoPilsnerAd;

  @NonNull
  public final AppCompatTextView tvHeaderRanking;

  @NonNull
  public final AppCompatTextView tvMatchInfoCalendarTitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoGeneralTournamentSubtitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoGeneralTournamentTitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoStadionSubtitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoStadionTitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoTicketsTitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoTimeSubtitle;

  @NonNull
  public final AppCompatTextView tvMatchInfoTimeTitle;

  /**
   * The listener is the only bindable field here with no abstract setter declared in this class.
   */
  @Bindable
  protected ItemClickListener mClickListener;

  /**
   * Boxed rather than primitive, so null stays a distinct state from false; the setter accepts
   * null.
   */
  @Bindable
  protected Boolean mIsScheduled;

  /**
   * The three view model fields let one layout draw from separate sources: match info, match facts
   * and the ranking table.
   */
  @Bindable
  protected MatchInfoViewModel mMatchInfoViewModel;

  @Bindable
  protected MatchFactsViewModel mMatchfactsViewModel;

  @Bindable
  protected RankingViewModel mRankingViewModel;

  /**
   * Boxed Integer, so no tournament id is stored as null rather than as zero.
   */
  @Bindable
  protected Integer mTournamentId;

  /**
   * Parameters arrive in the same order as the fields are declared, alphabetical by name; a caller
   * that mixes up two parameters of the same type gets no compile error, only swapped views.
   */
  protected MatchInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SASBannerView SASBannerView, SASBannerView SASBannerView2, View bottomLineSplitter,
      View bottomTextLineSplitter, AppCompatTextView buttonAllRanking,
      ConstraintLayout buttonAllRankingContainer, ConstraintLayout clMatchInfoCalendar,
      ConstraintLayout clMatchInfoGeneral, ConstraintLayout clMatchInfoStadion,
      ConstraintLayout clMatchInfoTickets, ConstraintLayout clMatchInfoTime,
      FragmentContainerView fragmentContainerMatchHighlights,
      AppCompatTextView headerLabelGoalRatio, AppCompatTextView headerLabelNumberOfMatches,
      AppCompatTextView headerLabelTotalPoints, ImageView ivMatchInfoCalendar,
      ImageView ivMatchInfoGeneralTournament, ImageView ivMatchInfoPilsnerAdButton,
      ImageView ivMatchInfoStadion, ImageView ivMatchInfoTickets, ImageView ivMatchInfoTime,
      ConstraintLayout matchInfoFragmentContainer, ConstraintLayout matchInfoGeneralInfoContainer,
      FragmentContainerView matchInfoLiveTvContainer,
      ConstraintLayout matchInfoPilsnerAdContainer, ConstraintLayout matchInfoRankingContainer,
      LinearLayout rankingContainer, View topLineMatchEventsSplitter,
      View topLineMatchinfoPilsnerAdSplitter, View topLineMatchinfoSplitter, View topLineSplitter,
      AppCompatTextView tvHeaderMatchEvents, AppCompatTextView tvHeaderMatchInfo,
      AppCompatTextView tvHeaderMatchInfoPilsnerAd, AppCompatTextView tvHeaderRanking,
      AppCompatTextView tvMatchInfoCalendarTitle,
      AppCompatTextView tvMatchInfoGeneralTournamentSubtitle,
      AppCompatTextView tvMatchInfoGeneralTournamentTitle,
      AppCompatTextView tvMatchInfoStadionSubtitle, AppCompatTextView tvMatchInfoStadionTitle,
      AppCompatTextView tvMatchInfoTicketsTitle, AppCompatTextView tvMatchInfoTimeSubtitle,
      AppCompatTextView tvMatchInfoTimeTitle) {
    // Must run first, since Java requires the superclass constructor before any field is assigned.
    // The local field count tells the data binding base class how many observable variables it
    // tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment fixes a final field once; after construction the view references never
    // change for the life of the binding.
    this.SASBannerView = SASBannerView;
    this.SASBannerView2 = SASBannerView2;
    this.bottomLineSplitter = bottomLineSplitter;
    this.bottomTextLineSplitter = bottomTextLineSplitter;
    this.buttonAllRanking = buttonAllRanking;
    this.buttonAllRankingContainer = buttonAllRankingContainer;
    this.clMatchInfoCalendar = clMatchInfoCalendar;
    this.clMatchInfoGeneral = clMatchInfoGeneral;
    this.clMatchInfoStadion = clMatchInfoStadion;
    this.clMatchInfoTickets = clMatchInfoTickets;
    this.clMatchInfoTime = clMatchInfoTime;
    this.fragmentContainerMatchHighlights = fragmentContainerMatchHighlights;
    this.headerLabelGoalRatio = headerLabelGoalRatio;
    this.headerLabelNumberOfMatches = headerLabelNumberOfMatches;
    this.headerLabelTotalPoints = headerLabelTotalPoints;
    this.ivMatchInfoCalendar = ivMatchInfoCalendar;
    this.ivMatchInfoGeneralTournament = ivMatchInfoGeneralTournament;
    this.ivMatchInfoPilsnerAdButton = ivMatchInfoPilsnerAdButton;
    this.ivMatchInfoStadion = ivMatchInfoStadion;
    this.ivMatchInfoTickets = ivMatchInfoTickets;
    this.ivMatchInfoTime = ivMatchInfoTime;
    this.matchInfoFragmentContainer = matchInfoFragmentContainer;
    this.matchInfoGeneralInfoContainer = matchInfoGeneralInfoContainer;
    this.matchInfoLiveTvContainer = matchInfoLiveTvContainer;
    this.matchInfoPilsnerAdContainer = matchInfoPilsnerAdContainer;
    this.matchInfoRankingContainer = matchInfoRankingContainer;
    this.rankingContainer = rankingContainer;
    this.topLineMatchEventsSplitter = topLineMatchEventsSplitter;
    this.topLineMatchinfoPilsnerAdSplitter = topLineMatchinfoPilsnerAdSplitter;
    this.topLineMatchinfoSplitter = topLineMatchinfoSplitter;
    this.topLineSplitter = topLineSplitter;
    this.tvHeaderMatchEvents = tvHeaderMatchEvents;
    this.tvHeaderMatchInfo = tvHeaderMatchInfo;
    this.tvHeaderMatchInfoPilsnerAd = tvHeaderMatchInfoPilsnerAd;
    this.tvHeaderRanking = tvHeaderRanking;
    this.tvMatchInfoCalendarTitle = tvMatchInfoCalendarTitle;
    this.tvMatchInfoGeneralTournamentSubtitle = tvMatchInfoGeneralTournamentSubtitle;
    this.tvMatchInfoGeneralTournamentTitle = tvMatchInfoGeneralTournamentTitle;
    this.tvMatchInfoStadionSubtitle = tvMatchInfoStadionSubtitle;
    this.tvMatchInfoStadionTitle = tvMatchInfoStadionTitle;
    this.tvMatchInfoTicketsTitle = tvMatchInfoTicketsTitle;
    this.tvMatchInfoTimeSubtitle = tvMatchInfoTimeSubtitle;
    this.tvMatchInfoTimeTitle = tvMatchInfoTimeTitle;
  }

  /**
   * Declared for the scheduled flag, the three view models and the tournament id; the concrete
   * subclass gives each one its behaviour.
   */
  public abstract void setIsScheduled(@Nullable Boolean isScheduled);

  public abstract void setMatchInfoViewModel(@Nullable MatchInfoViewModel matchInfoViewModel);

  public abstract void setMatchfactsViewModel(@Nullable MatchFactsViewModel matchfactsViewModel);

  public abstract void setRankingViewModel(@Nullable RankingViewModel rankingViewModel);

  public abstract void setTournamentId(@Nullable Integer tournamentId);

  /**
   * Usual entry point: inflates the layout, attaches it to root only when attachToRoot is true,
   * and returns the binding whose root view the caller then shows.
   */
  @NonNull
  public static MatchInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload kept for callers that pass their own binding component; new code should
   * use the three-argument form.
   */
  @NonNull
  @Deprecated
  public static MatchInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library, which inflates the match info layout resource and returns the
    // binding cast to this type; root may be null when the view is not attached.
    return ViewDataBinding.<MatchInfoFragmentBinding>inflateInternal(inflater, R.layout.match_info_fragment, root, attachToRoot, component);
  }
}
