/*
 * Opens a social post or profile for Twitter, Facebook or Instagram. openSocialApp first tries to
 * start the app's launcher activity, and whether that worked decides both the URL that getAppUrl
 * builds and the kind of intent createIntent returns. That intent is then started on the stored
 * context. Each app type reads the pair of ids in its own way.
 */
package de.rensavo.hsv.common.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Pair;

import de.rensavo.hsv.utils.HSVIntentFactory;

public class SocialAppOpenerHelper {

    /**
     * Each constant carries the Android package name, which toString returns and launchApp passes
     * to the package manager.
     */
    public enum AppType {
        TWITTER("com.twitter.android"),
        FACEBOOK("com.facebook.katana"),
        INSTAGRAM("com.instagram.android");

        private final String packageName;

        AppType(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString(){
            return packageName;
        }
    }

    Context context;
    Pair<String, String> ids;
    AppType appType;

    public SocialAppOpenerHelper(Context context, AppType appType, Pair<String, String> ids) {
        this.context = context;
        this.appType = appType;
        this.ids = ids;
    }

    protected String getAppUrl(Pair<String, String> ids, AppType appType, boolean isInstalled) {
        switch (appType) {
            case FACEBOOK:
                return isInstalled ?
                        "fb://facewebmodal/f?href=" + ids.first :
                        "https://www.facebook.com/" + ids.second;
            case TWITTER:
                return isInstalled ?
                        "twitter://status?status_id=" + ids.second :
                        "https://twitter.com/" + ids.first + "/status/" + ids.second;
            case INSTAGRAM:
                return ids.first;
            default:
                return "";
        }
    }

    protected Intent createIntent(String url, AppType appType, boolean isInstalled) {
        if (isInstalled) {
            return createViewIntent(url, appType, isInstalled);
        } else {
            return createWebIntent(url);
        }
    }

    protected Intent createViewIntent(String url, AppType appType, boolean isInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only Instagram is pinned to its package; the system resolves the other app URIs by their
        // scheme.
        if (appType == AppType.INSTAGRAM && isInstalled) {
            intent.setPackage(AppType.INSTAGRAM.packageName);
        }
        return intent;
    }

    protected Intent createWebIntent(String url) {
        return HSVIntentFactory.createWebIntent(context, url, null);
    }

    /**
     * Returns true only when the app's launcher activity was started. getLaunchIntentForPackage
     * returns null for a package that is not installed, so addCategory throws and the catch
     * reports false.
     */
    protected boolean launchApp(AppType appType) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(appType.toString());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Opens the social media app that handles the social media type, or shows a web version (e.g. instagram, facebook)
     */
    public void openSocialApp() {
        boolean isInstalled = launchApp(appType);
        String appUrl = getAppUrl(ids, appType, isInstalled);
        Intent intent = createIntent(appUrl, appType, isInstalled);
        context.startActivity(intent);
    }

    public void open() {
        openSocialApp();
    }

}
