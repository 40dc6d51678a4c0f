/*
 * Shows the licences screen under a toolbar with its own title view and an up arrow that closes
 * the activity, and logs an analytics event each time the screen resumes. ButterKnife binds the
 * views in onCreate, so they can be used only after that bind call.
 */
package de.rensavo.hsv.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LicencesActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the ViewPump wrapper is in place before the
        // layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @BindView(R.id.toolbar_title)
    TextView mTextViewTitle;

    @BindView(R.id.marginView) View mMarginView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_licences);
        ButterKnife.bind(this);

        OrientationUtil.enforcePortraitUnlessLandscape(this);

        setSupportActionBar(mToolbar);
        // The built-in title is hidden because mTextViewTitle shows the text. getSupportActionBar
        // is non-null here because setSupportActionBar has just run.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTextViewTitle.setText(R.string.licences);

        DeviceUtils.setTransparentStatusBar(this, mMarginView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to whatever
        // screen lies below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen logs the event again.
        Bundle bundle = new Bundle();
        bundle.putString("tab", "lizenzen");
        FirebaseEventTracker.getInstance(this).trackPathWithBundle(EventPath.mehr, EventName.mehr_sonstiges, bundle);
    }
}
