/*
 * Connects NewsHeaderView's description TextView field to the child view found in a source view,
 * and nulls it on unbind.
 */
package de.rensavo.hsv.views.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class NewsHeaderView_ViewBinding implements Unbinder {

	private NewsHeaderView target;

	@UiThread
	public NewsHeaderView_ViewBinding(NewsHeaderView target, View source) {
		this.target = target;

		target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.news_details_header_description, "field 'mDescriptionTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsHeaderView target = this.target;
		// Because target is cleared right after this check, only the first unbind clears the field
		// and any later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDescriptionTextView = null;
	}

}
