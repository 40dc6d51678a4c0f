/*
 * Checks that HSVIntentFactory's builders target the right activity and carry the extras that the
 * screens read back. News intents are read through NewsDetailsActivityExtras and
 * BreakingNewsActivityExtras. Web, image and museum intents are read by their extra keys. Text
 * shares are checked through the send intent wrapped inside the chooser.
 */
package de.rensavo.hsv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import de.rensavo.hsv.activities.ImageDetailsActivity;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.activities.WebActivity;
import de.rensavo.hsv.dalronor.HSVMuseumActivity;
import de.rensavo.hsv.models.extras.BreakingNewsActivityExtras;
import de.rensavo.hsv.models.extras.NewsDetailsActivityExtras;
import de.rallalor.core.api.models.network.matchday.activityItems.ImageActivityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HSVIntentFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newsIntentsCarryEveryExtraTheScreenUnboxes() {
        // The plain builder takes only an id, yet the other extras must come back too. Because the
        // expected values are boxed, each must be a non-null value equal to false, false and the
        // empty string.
        final NewsDetailsActivityExtras plain = new NewsDetailsActivityExtras(HSVIntentFactory.createNewsDetailsIntent(context, 42));
        assertEquals(Integer.valueOf(42), plain.newsId);
        assertEquals(Boolean.FALSE, plain.fromPush);
        assertEquals(Boolean.FALSE, plain.openComments);
        assertEquals("", plain.pushMessage);

        // The push variant sets fromPush and carries the message text as pushMessage.
        final Intent pushIntent = HSVIntentFactory.createNewsDetailsIntentWithDetail(context, 7, "Tor!");
        assertEquals(NewsDetailsActivity.class.getName(), pushIntent.getComponent().getClassName());
        final NewsDetailsActivityExtras push = new NewsDetailsActivityExtras(pushIntent);
        assertEquals(Boolean.TRUE, push.fromPush);
        assertEquals("Tor!", push.pushMessage);

        // A breaking-news intent opens MainActivity, not the news screen, and still has fromPush
        // set.
        final Intent breaking = HSVIntentFactory.createNewsIntent(context, "Eilmeldung");
        assertEquals(MainActivity.class.getName(), breaking.getComponent().getClassName());
        assertEquals(Boolean.TRUE, new BreakingNewsActivityExtras(breaking).fromPush);
    }

    @Test
    public void webAndImageIntentsTargetTheirScreens() {
        final Intent web = HSVIntentFactory.createWebIntent(context, "https://example.org/", "Titel");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL and title travel under the plain keys "url" and "title".
        assertEquals("https://example.org/", web.getStringExtra("url"));
        assertEquals("Titel", web.getStringExtra("title"));

        final ImageActivityItem image = new ImageActivityItem();
        image.imageURL = "https://example.org/i.jpg";
        image.comment = "Jubel";
        // The image item's URL and comment are copied into the intent under "imageURL" and
        // "comment".
        final Intent details = HSVIntentFactory.createImageDetailsIntent(context, image);
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://example.org/i.jpg", details.getStringExtra("imageURL"));
        assertEquals("Jubel", details.getStringExtra("comment"));

        final Intent museum = HSVIntentFactory.createMuseumIntent(context, "https://example.org/m", "Museum", true);
        assertEquals(HSVMuseumActivity.class.getName(), museum.getComponent().getClassName());
        // The last argument becomes the isIntentFromPush extra; the default of false means a
        // missing extra fails the check.
        assertTrue(museum.getBooleanExtra("isIntentFromPush", false));
    }

    @Test
    public void textSharesAreChoosers() {
        final Intent chooser = HSVIntentFactory.createTextShareIntentWithSubject(context, "Betreff", "Text");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser's EXTRA_INTENT holds the intent it offers, so the subject and text are read
        // from that inner send intent.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Betreff", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
