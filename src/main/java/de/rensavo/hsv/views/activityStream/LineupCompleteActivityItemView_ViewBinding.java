/*
 * Binds LineupCompleteActivityItemView's two player lists, two emblem image views and share
 * content container to its package-visible fields. This runs after the parent binding has set the
 * inherited fields. Each lookup is required, so a missing id or a view of another type makes the
 * constructor throw. unbind clears the same five fields before the parent clears its own, and a
 * second call throws.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class LineupCompleteActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
  private LineupCompleteActivityItemView target;

  @UiThread
  public LineupCompleteActivityItemView_ViewBinding(LineupCompleteActivityItemView target, View source) {
    // Parent bindings run first, so inherited views such as the share container are set before
    // these lookups.
    super(target, source);

    this.target = target;

    // The view's constructor configures both recyclers, so these two fields must be set by the
    // time it runs.
    target.mPlayersLeftRecycler = Utils.findRequiredViewAsType(source, R.id.playerListLeft, "field 'mPlayersLeftRecycler'", RecyclerView.class);
    target.mPlayersRightRecycler = Utils.findRequiredViewAsType(source, R.id.playerListRight, "field 'mPlayersRightRecycler'", RecyclerView.class);
    target.leftTeamEmblem = Utils.findRequiredViewAsType(source, R.id.leftTeamEmblem, "field 'leftTeamEmblem'", ImageView.class);
    target.rightTeamEmblem = Utils.findRequiredViewAsType(source, R.id.rightTeamEmblem, "field 'rightTeamEmblem'", ImageView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.shareContentContainer, "field 'mContentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineupCompleteActivityItemView target = this.target;
    // The nulled target serves as the cleared marker, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayersLeftRecycler = null;
    target.mPlayersRightRecycler = null;
    target.leftTeamEmblem = null;
    target.rightTeamEmblem = null;
    target.mContentContainer = null;

    // The subclass fields are cleared before the parent runs its own unbind.
    super.unbind();
  }
}
