/*
 * Static builders for intents that open the app's activities, a browser or video viewer, and share
 * choosers. Main-screen intents start from createMainIntent's flags and then add a
 * MatchIntentExtra or BreakingNewsActivityExtras. Every news-details intent is built by
 * createNewsDetailsIntentFull. Every bitmap share goes through createBitmapShareIntentFull, which
 * stores the image in the media store before building the chooser and returns null if storing
 * fails. The two "Full" methods add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because Android requires a new task when an activity is started from such a context.
 */
package de.rensavo.hsv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rensavo.hsv.activities.ConsentManagerActivity;
import de.rensavo.hsv.activities.ImageDetailsActivity;
import de.rensavo.hsv.activities.LicencesActivity;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.activities.WebActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.dalronor.HSVMuseumActivity;
import de.rensavo.hsv.models.extras.BreakingNewsActivityExtras;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.models.extras.NewsDetailsActivityExtras;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

import timber.log.Timber;

/**
 * Builds the intents that open the app's screens and the share choosers.
 */
public final class HSVIntentFactory {

    /**
     * Extra keys shared with the receiving screens; whatever reads these extras must use the same
     * strings, so changing one here alone breaks the hand-over.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IS_INTENT_FROM_PUSH = "isIntentFromPush";
    public static final String EXTRA_IMAGE_URL = "imageURL";
    public static final String EXTRA_COMMENT = "comment";

    private HSVIntentFactory() {
    }

    // region Main screen

    public static Intent createMainIntent(@NonNull Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the intent start from non-Activity contexts. CLEAR_TOP together with
        // SINGLE_TOP brings an existing MainActivity to the front and delivers the intent to it,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The main screen, opening match day right away when asked to.
     */
    public static Intent createHomeIntent(@NonNull Context context, boolean openMatchDay) {
        final Intent intent = createMainIntent(context);
        // The extra travels inside the intent, so the shared main-screen flags still apply.
        final MatchIntentExtra extra = new MatchIntentExtra();
        extra.openMatchDay = openMatchDay;
        extra.addToIntent(intent);
        return intent;
    }

    public static Intent createStartScreenIntent(@NonNull Context context) {
        // The start screen is the home screen with match day left closed.
        return createHomeIntent(context, false);
    }

    /**
     * The screen a plain push notification opens.
     */
    public static Intent createDefaultIntent(@NonNull Context context) {
        return createMainIntent(context);
    }

    /**
     * The main screen for a breaking news push.
     */
    public static Intent createNewsIntent(@NonNull Context context, @Nullable String pushMessage) {
        final Intent intent = createMainIntent(context);
        final BreakingNewsActivityExtras extras = new BreakingNewsActivityExtras();
        extras.fromPush = true;
        extras.addToIntent(intent);
        return intent;
    }

    // endregion

    // region News, images, web

    public static Intent createNewsDetailsIntent(@NonNull Context context, int newsId) {
        // Defaults: not from a push, comments closed, and an empty title, which shows the default
        // title.
        return createNewsDetailsIntentFull(context, newsId, false, false, "");
    }

    /**
     * The news of a push; its message becomes the screen title.
     */
    public static Intent createNewsDetailsIntentWithDetail(@NonNull Context context, int newsId, @Nullable String pushMessage) {
        // Marked as coming from a push, with the push message passed as the title.
        return createNewsDetailsIntentFull(context, newsId, true, false, pushMessage);
    }

    /**
     * NewsDetailsActivity reads every extra unboxed, so all of them are set; an empty title shows
     * the default one.
     */
    public static Intent createNewsDetailsIntentFull(@NonNull Context context, int newsId, boolean fromPush, boolean openComments, @Nullable String title) {
        final Intent intent = new Intent(context, NewsDetailsActivity.class);
        final NewsDetailsActivityExtras extras = new NewsDetailsActivityExtras();
        extras.newsId = newsId;
        extras.fromPush = fromPush;
        extras.openComments = openComments;
        // A null title becomes "", so the title extra is always a string.
        extras.pushMessage = title != null ? title : "";
        extras.addToIntent(intent);
        // From an Activity the screen joins the caller's task; from any other context it needs a
        // new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createImageDetailsIntent(@NonNull Context context, @NonNull AbstractActivityItem item) {
        final Intent intent = new Intent(context, ImageDetailsActivity.class);
        // Only the item's image URL and comment are passed on, not the item itself.
        intent.putExtra(EXTRA_IMAGE_URL, item.getImageURL());
        intent.putExtra(EXTRA_COMMENT, item.comment);
        return intent;
    }

    public static Intent createWebIntent(@NonNull Context context, @Nullable String url, @Nullable String title) {
        final Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    public static Intent createMuseumIntent(@NonNull Context context, @Nullable String url, @Nullable String title, boolean fromPush) {
        final Intent intent = new Intent(context, HSVMuseumActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_INTENT_FROM_PUSH, fromPush);
        // SINGLE_TOP makes a museum screen that is already on top receive this intent instead of a
        // new copy opening.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Opens the url in the user's browser; the title heads the chooser when given.
     */
    public static Intent createBrowserIntent(@NonNull Context context, @NonNull String url, @Nullable String title) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With a title, the user picks an app from a titled chooser; with a null title, the plain
        // VIEW intent is returned, which may open a default browser directly.
        return title != null ? Intent.createChooser(intent, title) : intent;
    }

    public static Intent createLicencesIntent(@NonNull Context context) {
        return new Intent(context, LicencesActivity.class);
    }

    /**
     * The screen where the user grants or refuses analysis and crash tracking.
     */
    public static Intent createConsentManagerIntent(@NonNull Activity activity, boolean fromSettings) {
        return new Intent(activity, ConsentManagerActivity.class);
    }

    public static Intent createVideoChooserIntent(@NonNull Context context, @NonNull Uri uri) {
        // A null chooser title makes the system show its own default heading.
        return Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null);
    }

    // endregion

    // region Sharing

    public static Intent createShareIntent(@NonNull Context context, @Nullable String url) {
        // The URL is shared as plain text, with no subject.
        return createTextShareIntent(context, url);
    }

    public static Intent createTextShareIntent(@NonNull Context context, @Nullable String text) {
        return createTextShareIntentWithSubject(context, null, text);
    }

    public static Intent createTextShareIntentWithSubject(@NonNull Context context, @Nullable String subject, @Nullable String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null or empty subject is omitted rather than sent as an empty extra.
        if (subject != null && !subject.isEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser so the user picks the target app every time.
        return Intent.createChooser(intent, null);
    }

    /**
     * Null when the bitmap cannot be stored for sharing.
     */
    @Nullable
    public static Intent createBitmapShareIntent(@NonNull Context context, @NonNull String name, @NonNull Bitmap bitmap) {
        return createBitmapShareIntentFull(context, name, bitmap, null, null);
    }

    @Nullable
    public static Intent createBitmapShareIntentWithText(@NonNull Context context, @Nullable String text, @NonNull Bitmap bitmap, @Nullable String url) {
        // Text "Goal" and url U give "Goal U"; a null url leaves just the text, and a null text
        // leaves just the url.
        final String fullText = url == null ? text : (text == null ? url : text + " " + url);
        // A fixed name serves as both the media store title and the chooser title.
        return createBitmapShareIntentFull(context, "hsv", bitmap, fullText, null);
    }

    @Nullable
    public static Intent createImageShareIntent(@NonNull Context context, @NonNull String title, @NonNull Bitmap bitmap, @Nullable String text, @Nullable String screen) {
        return createBitmapShareIntentFull(context, title, bitmap, text, screen);
    }

    /**
     * Stores the bitmap in the media store and shares it, with the text when given. The screen,
     * when given, is tracked as the source of the share.
     */
    @Nullable
    public static Intent createBitmapShareIntentFull(@NonNull Context context, @NonNull String title, @NonNull Bitmap bitmap, @Nullable String text, @Nullable String screen) {
        final String path;
        try {
            // Any RuntimeException thrown while storing the image turns into a null result, as
            // does the null path checked below.
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, text);
        } catch (RuntimeException e) {
            Timber.e(e, "Could not store the image to share");
            return null;
        }
        // insertImage returns null when it could not store the image, so there is nothing to
        // share.
        if (path == null) {
            return null;
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (screen != null) {
            // The share is tracked when the intent is built, before the user picks a target or
            // cancels.
            FirebaseEventTracker.getInstance(context).trackEvent(EventName.share, screen);
        }
        // The title given for storing also heads the chooser.
        final Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            // The flag goes on the chooser, which is the intent actually started; the inner intent
            // needs no flag.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }

    // endregion
}
