/*
 * Holds one row of a line-up list: a RelativeLayout into which the constructor adds a number text
 * view and a name text view, built in code rather than inflated. The gravity passed in decides
 * which edge the number sits on and how both texts align. bind only fills the two texts from a
 * Player.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.concurrent.atomic.AtomicInteger;

class LineupPlayerItemViewHolder extends RecyclerView.ViewHolder {
  private TextView nameView;
  private TextView numberView;

  /**
   * Shared by every holder, so each generated id is unique across rows until the counter wraps.
   */
  private static final AtomicInteger idGenerator = new AtomicInteger(1);
  /**
   * Returns the current counter and stores the next value, wrapping from 0x00FFFFFF back to 1 so 0
   * is never produced. The compare-and-set retry keeps concurrent callers from getting the same
   * value. For example, a counter at 0x00FFFFFF returns 0x00FFFFFF and stores 1.
   */
  private static int generateViewId() {
    for (; ; ) {
      final int result = idGenerator.get();
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) newValue = 1;
      if (idGenerator.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  /**
   * Only Gravity.LEFT and Gravity.RIGHT add the text views. Any other gravity leaves the row
   * empty, and bind then fills detached views.
   */
  LineupPlayerItemViewHolder(RelativeLayout itemView, int gravity, int textColor) {
    super(itemView);

    nameView = new TextView(itemView.getContext());
    nameView.setTextColor(textColor);
    nameView.setGravity(gravity);
    nameView.setTextSize(12);
    nameView.setSingleLine();
    CalligraphyUtils.applyFontToTextView(itemView.getContext(), nameView, "fonts/HsvSans-Regular.ttf");

    numberView = new TextView(itemView.getContext());
    numberView.setTextColor(textColor);
    numberView.setGravity(gravity);
    numberView.setTextSize(12);
    numberView.setSingleLine();
    CalligraphyUtils.applyFontToTextView(itemView.getContext(), numberView, "fonts/HsvSans-Bold.ttf");

    // The number column has a fixed width from a dimension resource, and the name takes the
    // remaining width.
    RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams((int) itemView.getResources().getDimension(R.dimen.summary_card_number_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The number needs an id so the name's RIGHT_OF or LEFT_OF rule can reference it.
    numberView.setId(generateViewId());
    // Left: number pinned to the left edge with the name to its right. Right: the same layout
    // mirrored.
    if (gravity == Gravity.LEFT) {
      numberParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      itemView.addView(numberView, numberParams);
      nameParams.addRule(RelativeLayout.RIGHT_OF, numberView.getId());
      itemView.addView(nameView, nameParams);
    } else if (gravity == Gravity.RIGHT) {
      numberParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      itemView.addView(numberView, numberParams);
      nameParams.addRule(RelativeLayout.LEFT_OF, numberView.getId());
      itemView.addView(nameView, nameParams);
    }

  }

  void bind(Player player) {
    // Uses the player's short name.
    nameView.setText(PlayerUtils.getShortName(player));
    // A null uniform number shows empty text rather than the string "null".
    numberView.setText(player.uniformNumber != null ? String.valueOf(player.uniformNumber) : "");
  }
}
