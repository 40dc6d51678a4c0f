/*
 * Backs a navigation spinner whose entries are plain strings, each shown in a TextView styled here
 * with fixed padding, colours and a bold asset font. The base ArrayAdapter hooks create a row,
 * clear it on reuse and set its text on bind.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.ArrayAdapter;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public class SquadNavigationSpinnerAdapter extends ArrayAdapter<String, TextView> {

    public SquadNavigationSpinnerAdapter(Context context, List<String> elements) {
        super(context, elements);
    }

    @Override
    protected void bindView(TextView row, String element) {
        row.setText(element);
    }

    @Override
    protected TextView createView(int position) {
        TextView textView = new TextView(getContext());

        int padding = DeviceUtils.dpToPx(getContext(), 12.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        // getDimension already returns pixels, so the pixel unit keeps the text from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.navigationSpinnerTextSize));
        textView.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSans-Bold.ttf"));

        return textView;
    }

    @Override
    protected void reuseView(TextView row) {
        // Clearing first means a reused row never keeps the previous entry's text before bindView
        // sets the new one.
        row.setText(null);
    }
}
