/*
 * Holds the view handles and bindable variables for the player details layout, and provides the
 * entry points that inflate it. Each public final field points to one view of the layout; the
 * constructor fills them all once, so callers use these handles instead of looking views up. Two
 * @Bindable fields hold a career-mode flag and a PlayerDetailsViewModel, and storing the model and
 * triggering a rebind is left to a subclass through the abstract setViewModel. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_player_details, which
 * inflates the layout and returns the concrete binding.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.playerdetails.PlayerDetailsViewModel;

public abstract class FragmentPlayerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glCareerToggle;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references at once.
   */
  @NonNull
  public final Group groupCareerModeDisabled;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivPlayerNationality;

  @NonNull
  public final AppCompatImageView ivPlayerPortrait;

  @NonNull
  public final MotionLayout mlCareerToggle;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final TextView tvCurrentSeason;

  @NonNull
  public final TextView tvLabelAssists;

  @NonNull
  public final TextView tvLabelBirthdate;

  @NonNull
  public final AppCompatTextView tvLabelCardsRed;

  @NonNull
  public final AppCompatTextView tvLabelCardsYellow;

  @NonNull
  public final AppCompatTextView tvLabelCardsYellowRed;

  @NonNull
  public final TextView tvLabelGoals;

  @NonNull
  public final TextView tvLabelMatchesPlayed;

  @NonNull
  public final TextView tvLabelNationality;

  @NonNull
  public final TextView tvLabelNumber;

  @NonNull
  public final TextView tvLabelPosition;

  @NonNull
  public final TextView tvLabelSize;

  @NonNull
  public final AppCompatTextView tvLabelSubstitutionIn;

  @NonNull
  public final AppCompatTextView tvLabelSubstitutionOut;

  @NonNull
  public final TextView tvLabelUpperRight;

  @NonNull
  public final TextView tvLabelWeight;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerNumber;

  @NonNull
  public final TextView tvValueAssists;

  @NonNull
  public final TextView tvValueBirthdate;

  @NonNull
  public final TextView tvValueCardsRed;

  @NonNull
  public final TextView tvValueCardsYellow;

  @NonNull
  public final TextView tvValueCardsYellowRed;

  @NonNull
  public final TextView tvValueGoals;

  @NonNull
  public final TextView tvValueMatchesPlayed;

  @NonNull
  public final TextView tvValueNumber;

  @NonNull
  public final TextView tvValuePosition;

  @NonNull
  public final TextView tvValueSize;

  @NonNull
  public final TextView tvValueSubstitutionIn;

  @NonNull
  public final TextView tvValueSubstitutionOut;

  @NonNull
  public final TextView tvValueUpperRight;

  @NonNull
  public final TextView tvValueWeight;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vSelectedCareer;

  /**
   * Because it is a boxed Boolean, it can be null until a value is stored; no setter is declared
   * in this class.
   */
  @Bindable
  protected Boolean mIsCareerModeEnabled;

  /**
   * The abstract setViewModel is the declared way to change this field, and subclasses also read
   * it while binding.
   */
  @Bindable
  protected PlayerDetailsViewModel mViewModel;

  /**
   * Each view arrives as its own parameter, and _localFieldCount tells the base class how many
   * observable slots to track for change callbacks.
   */
  protected FragmentPlayerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glCareerToggle, Group groupCareerModeDisabled, AppCompatImageView ivBack,
      ImageView ivPlayerNationality, AppCompatImageView ivPlayerPortrait,
      MotionLayout mlCareerToggle, TextView tvCareer, TextView tvCurrentSeason,
      TextView tvLabelAssists, TextView tvLabelBirthdate, AppCompatTextView tvLabelCardsRed,
      AppCompatTextView tvLabelCardsYellow, AppCompatTextView tvLabelCardsYellowRed,
      TextView tvLabelGoals, TextView tvLabelMatchesPlayed, TextView tvLabelNationality,
      TextView tvLabelNumber, TextView tvLabelPosition, TextView tvLabelSize,
      AppCompatTextView tvLabelSubstitutionIn, AppCompatTextView tvLabelSubstitutionOut,
      TextView tvLabelUpperRight, TextView tvLabelWeight, TextView tvPlayerName,
      TextView tvPlayerNumber, TextView tvValueAssists, TextView tvValueBirthdate,
      TextView tvValueCardsRed, TextView tvValueCardsYellow, TextView tvValueCardsYellowRed,
      TextView tvValueGoals, TextView tvValueMatchesPlayed, TextView tvValueNumber,
      TextView tvValuePosition, TextView tvValueSize, TextView tvValueSubstitutionIn,
      TextView tvValueSubstitutionOut, TextView tvValueUpperRight, TextView tvValueWeight,
      View vBackground, View vDivider1, View vDivider2, View vDivider3, View vSelectedCareer) {
    // The base constructor must run before any field is set; it records the root view and prepares
    // the observable slot table sized by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Every handle is set exactly once here, and because the fields are final they cannot be
    // pointed at another view later.
    this.glCareerToggle = glCareerToggle;
    this.groupCareerModeDisabled = groupCareerModeDisabled;
    this.ivBack = ivBack;
    this.ivPlayerNationality = ivPlayerNationality;
    this.ivPlayerPortrait = ivPlayerPortrait;
    this.mlCareerToggle = mlCareerToggle;
    this.tvCareer = tvCareer;
    this.tvCurrentSeason = tvCurrentSeason;
    this.tvLabelAssists = tvLabelAssists;
    this.tvLabelBirthdate = tvLabelBirthdate;
    this.tvLabelCardsRed = tvLabelCardsRed;
    this.tvLabelCardsYellow = tvLabelCardsYellow;
    this.tvLabelCardsYellowRed = tvLabelCardsYellowRed;
    this.tvLabelGoals = tvLabelGoals;
    this.tvLabelMatchesPlayed = tvLabelMatchesPlayed;
    this.tvLabelNationality = tvLabelNationality;
    this.tvLabelNumber = tvLabelNumber;
    this.tvLabelPosition = tvLabelPosition;
    this.tvLabelSize = tvLabelSize;
    this.tvLabelSubstitutionIn = tvLabelSubstitutionIn;
    this.tvLabelSubstitutionOut = tvLabelSubstitutionOut;
    this.tvLabelUpperRight = tvLabelUpperRight;
    this.tvLabelWeight = tvLabelWeight;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerNumber = tvPlayerNumber;
    this.tvValueAssists = tvValueAssists;
    this.tvValueBirthdate = tvValueBirthdate;
    this.tvValueCardsRed = tvValueCardsRed;
    this.tvValueCardsYellow = tvValueCardsYellow;
    this.tvValueCardsYellowRed = tvValueCardsYellowRed;
    this.tvValueGoals = tvValueGoals;
    this.tvValueMatchesPlayed = tvValueMatchesPlayed;
    this.tvValueNumber = tvValueNumber;
    this.tvValuePosition = tvValuePosition;
    this.tvValueSize = tvValueSize;
    this.tvValueSubstitutionIn = tvValueSubstitutionIn;
    this.tvValueSubstitutionOut = tvValueSubstitutionOut;
    this.tvValueUpperRight = tvValueUpperRight;
    this.tvValueWeight = tvValueWeight;
    this.vBackground = vBackground;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vSelectedCareer = vSelectedCareer;
  }

  /**
   * An implementation is expected to store the model in mViewModel and schedule a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable PlayerDetailsViewModel viewModel);

  @NonNull
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the process-wide default component from DataBindingUtil, which is null
    // unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets a caller pass an explicit binding component; it is deprecated in favor of
   * the three-argument form.
   */
  @Deprecated
  @NonNull
  public static FragmentPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and the inflated view stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentPlayerDetailsBinding>inflateInternal(inflater, R.layout.fragment_player_details, root, attachToRoot, component);
  }
}
