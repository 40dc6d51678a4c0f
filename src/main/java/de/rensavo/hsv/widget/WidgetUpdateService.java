/*
 * Fills every placed widget of HsvWidgetProvider with either a running clock or the relevant
 * match, plus two news items. onStartCommand fetches the schedule once, cached and retried, and
 * fetches the news per widget on IO threads, and all callbacks write into one shared RemoteViews.
 * When the clock texts, the match emblems or the news images are ready, a PublishSubject fires,
 * and combineLatest pairs the clock or match signal with the news signal before pushing the
 * matching layout. Load failures switch to a message layout whose tap restarts the service, and
 * live or upcoming matches set an alarm that restarts it later.
 */
package de.rensavo.hsv.widget;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.BitmapGetterFromUrlString;
import de.rallalor.core.utils.DateUtils;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.MatchUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class WidgetUpdateService extends Service {

    /**
     * This is the offset added to the alarm time. 300000 ms is five minutes, so a live match is
     * refreshed five minutes from now and an upcoming one five minutes after kickoff.
     * onStartCommand lowers it to 60000 ms for staging and never raises it back, so the lower
     * value stays for this instance.
     */
    public int updateIntervalMillis = 300000;
    /**
     * This is the wait between retries of both the schedule and the news request. With 30 s and
     * the match limit of three retries, a failing schedule load gives up after about 90 s of
     * waiting.
     */
    public int refreshIntervalSeconds = 30;

    /**
     * Turns an (image URL, size in pixels) pair into a Bitmap. It is created in onStartCommand, so
     * fillMatchBox and showNews must only run after that, and they call it on the IO scheduler.
     */
    private Func1<Pair<String, Integer>, Bitmap> bitmapLoader;

    /**
     * Created by the first scheduleUpdateAlarm call and reused afterwards. createUpdateIntent
     * yields the same request code and Intent each time, so each new alarm replaces the pending
     * one instead of adding another.
     */
    private PendingIntent updatePendingIntent = null;

    /**
     * This schedule stream is built in onStartCommand, and cache() makes both branches of every
     * widget share a single request and its result.
     */
    Observable<List<Match>> matches;
    /**
     * These ready signals carry no value. clockUpdates fires after showClock sets the clock texts,
     * matchUpdates after both team emblems are set, and newsUpdates after both news images are
     * set. onStartCommand replaces all three before subscribing.
     */
    PublishSubject<Void> clockUpdates = PublishSubject.create();
    PublishSubject<Void> matchUpdates = PublishSubject.create();
    PublishSubject<Void> newsUpdates = PublishSubject.create();

    /**
     * Each start rebuilds the signals, the bitmap loader, the clock period and the RemoteViews. It
     * then shows the spinner for every placed widget and subscribes the schedule, news and layout
     * pipelines. With no placed widgets the loop body never runs, so cache() is never subscribed
     * and no schedule request is made.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final Context appContext = getApplicationContext();
        clockUpdates = PublishSubject.create();
        matchUpdates = PublishSubject.create();
        newsUpdates = PublishSubject.create();
        bitmapLoader = new BitmapGetterFromUrlString(appContext);
        // This is the elapsed time from a fixed London date to now. PeriodType.yearDayTime splits
        // it into years, days and hours with no months or weeks, so a gap of one year and 40 days
        // yields years 1 and days 40. It is taken once per start, so the clock only advances when
        // the service starts again.
        final Period period = new Period(new DateTime(1963, 8, 24, 16, 0, DateTimeZone.forID("Europe/London")), DateTime.now(DateTimeZone.forID("Europe/London")), PeriodType.yearDayTime());
        // One RemoteViews serves every widget and every async callback. Each step changes it in
        // place, and the next updateAppWidget call pushes everything set so far.
        final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.appwidget_layout);


        ComponentName thisWidget = new ComponentName(this, HsvWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Speed up updates for staging
        if (DeveloperPreferences.getInstance(appContext).isStagingEnabled()) {
            updateIntervalMillis = 60000;
        }

        final RallaLorApi hsvApi = HsvApiFactory.getInstance(appContext);

        // The request is subscribed on the IO scheduler and retried by retryWithDelay before
        // cache(), so retries happen once for all subscribers rather than once per branch.
        matches = hsvApi.getAllSchedules()
                .subscribeOn(Schedulers.io())
                .retryWhen(this::retryWithDelay)
                .cache();

        for (int widgetId : appWidgetManager.getAppWidgetIds(thisWidget)) {
            // The spinner is shown first and the message hidden, and this is pushed at once. The
            // widget shows loading until one of the layouts below is pushed.
            remoteViews.setViewVisibility(R.id.loadingProgressBar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.messageToUserLayout, View.GONE);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);

            // This is the clock branch, which runs only when the schedule has no relevant match.
            // Errors are only logged here, because the match branch subscribes to the same cached
            // stream, receives the same error and shows the message layout.
            matches.observeOn(AndroidSchedulers.mainThread())
                    .filter(schedules -> !MatchUtils.hasRelevantMatch(schedules, DateTime.now()))
                    .subscribe(schedules -> showClockFromSchedules(appContext, period, remoteViews, schedules),
                            e -> Timber.d(e, "No match, error loading the Bundesliga Uhr"));

            // This is the match branch. Its filter is the opposite of the clock filter, so for a
            // given schedule only one of the two branches renders.
            matches.observeOn(AndroidSchedulers.mainThread())
                    .filter(schedules -> MatchUtils.hasRelevantMatch(schedules, DateTime.now()))
                    .map(schedules -> MatchUtils.findRelevantMatch(schedules, DateTime.now()))
                    .subscribe(match -> showMatch(appContext, remoteViews, match),
                            e -> showMatchLoadError(appContext, appWidgetManager, remoteViews, widgetId, e));

            // The news request is not cached, so each widget makes its own request. showNews reads
            // the first two items of the result.
            hsvApi.getNews(1, 2)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(throwableObservable -> retryNewsLoad(appContext, appWidgetManager, remoteViews, widgetId, throwableObservable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> showNewsList(appContext, remoteViews, list),
                            e -> Timber.d(e, "Loading News"));

            // combineLatest emits only after both sources have fired once, so the match layout
            // waits for both the emblems and the news images. If news never loads, neither layout
            // replaces the spinner or the message. Because the subjects are shared, one ready
            // signal reaches the subscription of every widget.
            Observable.combineLatest(matchUpdates, newsUpdates, (Func2<Void, Void, Pair>) Pair::create).subscribe(o -> showMatchLayout(appWidgetManager, remoteViews, widgetId), e -> Timber.d(e, "onStartCommand"));
            // This is the clock counterpart: the layout that showNewsLayout pushes shows the clock
            // next to the news and hides the match.
            Observable.combineLatest(clockUpdates, newsUpdates, (Func2<Void, Void, Pair>) Pair::create).subscribe(o -> showNewsLayout(appWidgetManager, remoteViews, widgetId), e -> Timber.d(e, "onStartCommand"));
        }

        return super.onStartCommand(intent, flags, startId);
    }

    // Android related lifecycle methods

    @Override
    public void onCreate() {
        super.onCreate();

        // From Oreo on, startForegroundService requires the service to call startForeground soon
        // after it starts. So onCreate creates the channel and posts the notification before
        // onStartCommand runs. Earlier versions skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel Name
            CharSequence name = getString(R.string.channel_name_widget);
            // Channel Description
            String description = getString(R.string.channel_description_widget);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "notification_channel_widget";

            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }

            // startForeground rejects an id of 0, so a fixed non-zero id is used.
            final int id = 4;
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(name)
                    .setContentText(description)
                    .build();

            startForeground(id, notification);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Helpers

    private void showClockFromSchedules(Context appContext, Period time, RemoteViews remoteViews, List<Match> schedules) {
        showClock(appContext,time, remoteViews);
    }

    /**
     * Each failure is zipped with the numbers 1 to 4. Failures 1, 2 and 3 wait
     * refreshIntervalSeconds and then resubscribe. The fourth is passed on as the error, which the
     * match branch turns into the message layout.
     */
    private Observable<Long> retryWithDelay(final Observable<? extends Throwable> attempts) {
        return attempts
                .zipWith(Observable.range(1, 4), (n, i) -> Pair.<Throwable, Integer>create(n, i))
                .flatMap(p -> p.second < 4 ? matchRetryDelay(p.second) : Observable.<Long>error(p.first));
    }

    private Observable<Long> matchRetryDelay(final Integer attemptNumber) {
        return Observable.timer(refreshIntervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * Failures are paired with the numbers 1 to 3, so at most three resubscriptions are scheduled,
     * each after refreshIntervalSeconds. The message is shown on the main thread before each delay
     * starts.
     */
    private Observable<Long> retryNewsLoad(final Context appContext, final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId, final Observable<? extends Throwable> attempts) {
        // Runs on each failure, so the message layout is shown while news is retried.
        return attempts
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(e -> showMessageToUser(appContext, appWidgetManager, remoteViews, widgetId))
                .zipWith(Observable.range(1, 3), (n, i) -> i)
                .flatMap(this::newsRetryDelay);
    }

    private Observable<Long> newsRetryDelay(final Integer attemptNumber) {
        return Observable.timer(refreshIntervalSeconds, TimeUnit.SECONDS);
    }

    // Private MatchBox

    private void showClock(final Context context, final Period period, final RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.splash_screen_clock_years, String.format(Locale.GERMANY,"%02d", period.getYears()));
        remoteViews.setTextViewText(R.id.splash_screen_clock_days, String.format(Locale.GERMANY, "%02d", period.getDays()));
        remoteViews.setTextViewText(R.id.splash_screen_clock_hours, String.format(Locale.GERMANY, "%02d", period.getHours()));
        remoteViews.setTextViewText(R.id.splash_screen_clock_years_title, context.getResources().getQuantityText(R.plurals.years, period.getYears()));
        remoteViews.setTextViewText(R.id.splash_screen_clock_days_title, context.getResources().getQuantityText(R.plurals.days, period.getDays()));
        remoteViews.setTextViewText(R.id.splash_screen_clock_hours_title, context.getResources().getQuantityText(R.plurals.hours, period.getHours()));
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, HSVIntentFactory.createMainIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.dinoClock, pendingIntent);
        clockUpdates.onNext(null);
    }

    private void showMatch(final Context context, final RemoteViews remoteViews, final Match match) {
        updateMatch(context, remoteViews, match);
    }

    public void showMatchLoadError(final Context context, final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId, final Throwable e) {
        handleMatchError(context, appWidgetManager, remoteViews, widgetId, e);
    }

    private void handleMatchError(final Context context, final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId, final Throwable e) {
        showMessageToUser(context, appWidgetManager, remoteViews, widgetId);
        Timber.d(e, "Loading Match");
    }

    /**
     * Chooses the alarm. A live match refreshes updateIntervalMillis from now, a past match sets
     * no alarm, and any other status refreshes relative to kickoff. For example, a 15:30 start
     * with the default interval gives a 15:35 alarm. The box is filled in every case.
     */
    private void updateMatch(final Context context, final RemoteViews remoteViews, final Match match) {
        Timber.d("We got a match to show in the widget");
        if (match.eventStatus == Match.EventStatus.PAST_MATCH || match.eventStatus == Match.EventStatus.CURRENTLY_LIVE) {
            if (match.eventStatus == Match.EventStatus.CURRENTLY_LIVE)
                scheduleUpdateAlarm(context, match, true);
        } else {
            scheduleUpdateAlarm(context, match, false);
        }

        fillMatchBox(match, remoteViews);
    }

    /**
     * Writes the live badge, both scores, the round title and the German-formatted kickoff time,
     * then loads both emblems. matchUpdates fires only once both bitmaps are set, so a failed
     * emblem load only logs the error and leaves the match layout unpushed.
     */
    private void fillMatchBox(final Match match, final RemoteViews remoteViews) {
        final Team homeTeam = match.getHomeTeam();
        final Team awayTeam = match.getAwayTeam();

        Timber.d("Updating Widget - loaded match " + homeTeam.name + ": " + awayTeam.name + ". Live: " + match.isLive());

        setMatchClickIntent(getApplicationContext(), 0, remoteViews, match);

        if (match.isLive()) {
            remoteViews.setViewVisibility(R.id.matchBoxLiveTextView, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.matchBoxLiveTextView, View.GONE);
        }

        final Integer finalHomeTeamScore = homeTeam.score.finalScore;
        // A null final score shows as "-" rather than "null".
        remoteViews.setTextViewText(R.id.matchBoxFinalScoreHome, finalHomeTeamScore != null ? String.valueOf(finalHomeTeamScore) : "-");

        final Integer finalAwayTeamScore = awayTeam.score.finalScore;
        remoteViews.setTextViewText(R.id.matchBoxFinalScoreAway, finalAwayTeamScore != null ? String.valueOf(finalAwayTeamScore) : "-");

        final String matchTitle = MatchUtils.getMatchTitle(match);
        remoteViews.setTextViewText(R.id.matchBoxRoundDescriptionsTextView, matchTitle);

        final Date startDateTime = match.getStartDateTime().toCalendar(Locale.GERMANY).getTime();
        final String matchDate = DateUtils.getGermanDayDateTimeFormat().format(startDateTime);
        final String dateDescription = matchDate + " " + getApplicationContext().getString(R.string.hour);
        remoteViews.setTextViewText(R.id.matchBoxDateTextView, dateDescription);

        // observeOn(io) moves the bitmapLoader call onto an IO thread, while subscribeOn(main)
        // only affects where just() emits the pair.
        final Observable<Bitmap> homeEmblemObservable = Observable.just(Pair.create(homeTeam.club.emblem.mediumImageUrl,
                (int) getResources().getDimension(R.dimen.widget_logos_size))).observeOn(Schedulers.io()).map(bitmapLoader).subscribeOn(AndroidSchedulers.mainThread());
        final Observable<Bitmap> awayEmblemObservable = Observable.just(Pair.create(awayTeam.club.emblem.mediumImageUrl,
                (int) getResources().getDimension(R.dimen.widget_logos_size))).observeOn(Schedulers.io()).map(bitmapLoader).subscribeOn(AndroidSchedulers.mainThread());
        final Observable<Pair<Bitmap, Bitmap>> emblemPairObservable = Observable.combineLatest(homeEmblemObservable, awayEmblemObservable, Pair::create);
        emblemPairObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(bitmapPair ->  setTeamEmblems(remoteViews, bitmapPair), e -> Timber.d(e, "Loading Team Emblems"));
    }

    private void setTeamEmblems(final RemoteViews remoteViews, final Pair<Bitmap, Bitmap> bitmapPair) {
        remoteViews.setImageViewBitmap(R.id.matchBoxHomeTeamEmblemImageView, bitmapPair.first);
        remoteViews.setImageViewBitmap(R.id.matchBoxAwayTeamEmblemImageView, bitmapPair.second);

        matchUpdates.onNext(null);
    }

    private PendingIntent createUpdateIntent(final Context context) {
        // One request code and one Intent serve both the alarm and the message tap.
        // FLAG_UPDATE_CURRENT keeps any earlier PendingIntent for it valid.
        return PendingIntent.getService(context, 3, new Intent(context, WidgetUpdateService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * RTC_WAKEUP uses wall-clock time and wakes the device. setExact is used from KitKat on, where
     * plain set may be delayed and batched, and a time already in the past fires at once. Because
     * one PendingIntent is reused, each call replaces the pending alarm.
     */
    private void scheduleUpdateAlarm(final Context context, final Match match, final boolean updateClockOnly) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long alarmTime;
        if (updateClockOnly) {
            alarmTime = System.currentTimeMillis() + updateIntervalMillis;
        } else {
            long matchMillis = match.getStartDateTime().toCalendar(Locale.GERMANY).getTimeInMillis();
            alarmTime = matchMillis + updateIntervalMillis;
        }

        if (updatePendingIntent == null) {
            updatePendingIntent = createUpdateIntent(context);
        }
        if (DeviceUtils.isAtLeastKitKat()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, updatePendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, updatePendingIntent);
        }

        Timber.d("Just set an alarm for the widget update on: %s", DateUtils.getGermanDateTimeFormat().format(alarmTime));
    }

    /**
     * Picks the tap target. A live matchday opens the main screen with the match and openMatchDay
     * set. A past match opens MainActivity on the live ticker page with a navigation extra, and
     * anything else opens the plain main screen. Extras do not count when PendingIntents are
     * matched, so FLAG_CANCEL_CURRENT is what makes new extras take effect.
     */
    private void setMatchClickIntent(final Context context, final int requestCode, final RemoteViews remoteViews, final Match match) {
        final MatchIntentExtra extra = new MatchIntentExtra();
        if (MatchUtils.hasLiveMatchday(match, false)) {
            Intent intent = HSVIntentFactory.createMainIntent(context);
            extra.openMatchDay = true;
            extra.match = match;
            extra.addToIntent(intent);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widgetMatch, pendingIntent);
        } else if (match.eventStatus == Match.EventStatus.PAST_MATCH) {
            Intent intent = new Intent(context, MainActivity.class);
            extra.match = match;
            extra.initialPage = MatchCenterCompassAdapter.MatchCenterCompassPage.LIVE_TICKER;
            extra.addToIntent(intent);
            intent.putExtra("de.rensavo.hsv.extraNavigateTo", 1);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widgetMatch, pendingIntent);
        } else {
            Intent intent = HSVIntentFactory.createMainIntent(context);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widgetMatch, pendingIntent);
        }
    }

    // News related logic

    private void showNewsList(final Context context, final RemoteViews remoteViews, final List<News> newsList) {
        showNews(context, remoteViews, newsList);
    }

    /**
     * Fills the top and bottom slots from the first two items, and each item needs at least one
     * teaser image. A list with fewer items, or an item without images, makes get throw before the
     * image pair is subscribed, so newsUpdates never fires. Request codes 1 and 2 keep the two tap
     * targets from replacing each other.
     */
    private void showNews(final Context context, final RemoteViews remoteViews, final List<News> news) {
        Timber.d("Loaded " + news.size() + " News");
        News news1 = news.get(0);
        final Date creationDate1 = news1.createdAt.toCalendar(Locale.GERMANY).getTime();
        remoteViews.setTextViewText(R.id.dateNewsTop, DateUtils.getGermanDateFormat().format(creationDate1));
        remoteViews.setTextViewText(R.id.titleNewsTop, news1.teaser.title);
        setNewsClickIntent(context, 1, remoteViews, news1, R.id.topNews);

        final Observable<Bitmap> topNewsObservable = Observable.just(Pair.create(news.get(0).teaser.images.get(0).url,
                (int) context.getResources().getDimension(R.dimen.widget_news_image_hor_size))).observeOn(Schedulers.io()).map(bitmapLoader).subscribeOn(AndroidSchedulers.mainThread());

        final News news2 = news.get(1);
        final Date creationDate2 = news2.createdAt.toCalendar(Locale.GERMANY).getTime();
        remoteViews.setTextViewText(R.id.dateNewsBottom, DateUtils.getGermanDateFormat().format(creationDate2));
        remoteViews.setTextViewText(R.id.titleNewsBottom, news2.teaser.title);
        setNewsClickIntent(context, 2, remoteViews, news2, R.id.bottomNews);

        final Observable<Bitmap> bottomNewsObservable = Observable.just(Pair.create(news.get(1).teaser.images.get(0).url,
                (int) context.getResources().getDimension(R.dimen.widget_news_image_hor_size))).observeOn(Schedulers.io()).map(bitmapLoader).subscribeOn(AndroidSchedulers.mainThread());
        // Both images must load before setNewsImages runs. If either fails, the error is logged
        // and no news signal is sent.
        final Observable<Pair<Bitmap, Bitmap>> newsImagesPairObservable = Observable.combineLatest(topNewsObservable, bottomNewsObservable, Pair::create);

        newsImagesPairObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(bitmapPair -> setNewsImages(remoteViews, bitmapPair), e -> Timber.d(e, "Loading News Images"));
    }

    private void setNewsImages(final RemoteViews remoteViews, final Pair<Bitmap, Bitmap> bitmapPair) {
        remoteViews.setImageViewBitmap(R.id.newsImageViewTop, bitmapPair.first);
        remoteViews.setImageViewBitmap(R.id.newsImageViewBottom, bitmapPair.second);

        newsUpdates.onNext(null);
    }

    /**
     * Builds a back stack with MainActivity under the news details, so leaving the details returns
     * to the main screen.
     */
    private void setNewsClickIntent(final Context context, final int requestCode, final RemoteViews remoteViews, final News news, final int layoutId) {
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        stackBuilder.addNextIntent(HSVIntentFactory.createNewsDetailsIntent(context, Integer.valueOf(news.id)));
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(layoutId, pendingIntent);
    }

    // Alternative layout

    private void setMessageClickIntent(final Context context, final RemoteViews remoteViews) {
        // This is the same service PendingIntent as the alarm, so a tap restarts the whole update
        // just as an alarm would.
        final PendingIntent pendingIntent = createUpdateIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.messageToUserLayout, pendingIntent);
    }

    private void showNewsLayout(final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId) {
        showNewsView(appWidgetManager, remoteViews, widgetId);
    }

    /**
     * This is the clock layout: news and clock are visible, match and loading views are hidden,
     * and the result is pushed to this widget.
     */
    private void showNewsView(final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId) {
        // Hide messages
        remoteViews.setViewVisibility(R.id.messageToUserLayout, View.GONE);
        remoteViews.setViewVisibility(R.id.loadingProgressBar, View.GONE);
        remoteViews.setViewVisibility(R.id.widgetMatch, View.GONE);
        remoteViews.setViewVisibility(R.id.topNews, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.bottomNews, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.dinoClock, View.VISIBLE);

        // Push update
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Hides news, match and spinner but leaves dinoClock as last set, then pushes the message
     * layout. It is called from both the match error path and each news failure.
     */
    private void showMessageToUser(final Context context, final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId) {
        // Show messages
        remoteViews.setViewVisibility(R.id.messageToUserLayout, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.loadingProgressBar, View.GONE);
        remoteViews.setViewVisibility(R.id.topNews, View.GONE);
        remoteViews.setViewVisibility(R.id.bottomNews, View.GONE);
        remoteViews.setViewVisibility(R.id.widgetMatch, View.GONE);

        // Make the message clickable so a tap restarts the widget update
        setMessageClickIntent(context, remoteViews);

        // Push update
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    private void showMatchLayout(final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId) {
        showMatchView(appWidgetManager, remoteViews, widgetId);
    }

    /**
     * This is the match layout: news and match are visible and the clock is hidden.
     */
    private void showMatchView(final AppWidgetManager appWidgetManager, final RemoteViews remoteViews, final int widgetId) {
        // Hide messages
        remoteViews.setViewVisibility(R.id.messageToUserLayout, View.GONE);
        remoteViews.setViewVisibility(R.id.loadingProgressBar, View.GONE);
        remoteViews.setViewVisibility(R.id.topNews, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.bottomNews, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widgetMatch, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.dinoClock, View.GONE);

        // Push update
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
}
