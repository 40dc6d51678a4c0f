/*
 * Shows museum pages sent by beacons in the inherited web view, and keeps a queue of URLs that
 * wait for the user's confirmation. Both onCreate overloads seed the queue with the url field.
 * onNewIntent queues a new url only when the queue is empty, then asks about it through the beacon
 * detection dialog. The dialog factory answers through onAccepted, which loads the page and
 * removes it from the queue, or through onDenied. The back key and the home button share one path:
 * the screen finishes when nothing is queued, and otherwise the head of the queue is offered
 * again.
 */
package de.rensavo.hsv.dalronor;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.WebActivity;
import de.rensavo.hsv.utils.HSVMuseumDialogFactory;

import java.util.ArrayList;

import timber.log.Timber;

public class HSVMuseumActivity extends WebActivity
        implements HSVMuseumDialogFactory.DialogFactoryResultCallback {

    // ------------------------------------------------------------------------------------------
    // Private Members.
    // ------------------------------------------------------------------------------------------

    /**
     * list contains the loaded url's from dalronor beacon
     */
    private ArrayList<String> pendingUrls;

    // ------------------------------------------------------------------------------------------
    // Private Methods.
    // ------------------------------------------------------------------------------------------

    private void handleBackPress() {

        // A null queue and an empty queue both mean nothing is waiting for confirmation. For
        // example, once the only queued URL is accepted and removed, the next back press finishes.
        if (pendingUrls == null || pendingUrls.isEmpty()) {
            finish();
        }
        else {
            // Only the first queued URL is offered, and the answer comes back through onAccepted
            // or onDenied on this activity.
            HSVMuseumDialogFactory.showPendingContentDialog(this, this, pendingUrls.get(0));
        }
    }

    // ------------------------------------------------------------------------------------------
    // Callback Methods.
    // ------------------------------------------------------------------------------------------

    @Override
    public void onDenied(int requestCode) {
        Timber.d("onDeny():%s", requestCode);
        // Only request code 2 closes the screen; any other denial leaves the page and the queue
        // unchanged.
        switch (requestCode) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onAccepted(int requestCode, String url) {
        Timber.d("onAccept(): %s", requestCode);
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }

        // remove(Object) drops the first matching entry and does nothing if url is not queued.
        if (pendingUrls != null && !pendingUrls.isEmpty()) {
            pendingUrls.remove(url);
        }

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Timber.d("onCreate():");

        if (pendingUrls == null) {
            pendingUrls = new ArrayList<>();
        }

        if (pendingUrls.isEmpty()) {
            pendingUrls.add(url);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate():");

        // Seeding the queue with the launch url means a back press offers that page through the
        // pending-content dialog until it is accepted.
        if (pendingUrls == null) {
            pendingUrls = new ArrayList<>();
        }

        if (pendingUrls.isEmpty()) {
            pendingUrls.add(url);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.web_menu, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        intent.getBooleanExtra("isIntentFromPush", false);
        Timber.d("onNewIntent(): title: %s", title);
        Timber.d("onNewIntent(): url  : %s", url);

        if (pendingUrls == null) {
            pendingUrls = new ArrayList<>();
        }

        // A URL that arrives while another is still queued is neither added nor announced,
        // although the url and title fields were already overwritten above.
        if (pendingUrls.isEmpty()) {
            pendingUrls.add(url);
            HSVMuseumDialogFactory.showBeaconDetectionDialog(this, this, url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts like the back key; the break leads to the return false below.
                handleBackPress();
                break;
            case R.id.action_back:
                mWebView.goBack();
                return true;
            case R.id.action_forward:
                mWebView.goForward();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        return false;
    }

}
