/*
 * A button that starts and stops the radio service and shows the service's state in its drawable
 * and in a notification. Subclasses supply the stream URLs, icons and artwork, and must also
 * implement onRadioStateChanged, because the constructor casts the instance to it. A click toggles
 * the service based on its static state, and the service reports back through stateChangeListener,
 * which is registered only while the view is attached. On API 21 and later, state changes go
 * through a MediaSession to MyCallback, which posts a media-style notification; on older versions
 * a compat notification is posted directly. Both paths use notification id 3, so each new
 * notification replaces the last.
 */
package de.rallalor.core.view;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.rallalor.core.R;
import de.rallalor.core.service.RadioService;
import de.rallalor.core.utils.DeviceUtils;

import timber.log.Timber;

public abstract class AbstractRadioControlButton extends AppCompatButton
{
	/**
	 * This state is merged in while the service is playing, so the selector background can show a
	 * separate playing look.
	 */
	private static final int[] PLAYING_STATE_SET = { R.attr.state_playing };

	/**
	 * This is the subclass instance itself; the cast throws ClassCastException if the subclass
	 * does not implement the interface.
	 */
	private final onRadioStateChanged stateListener;
	/**
	 * Used as the notification content text; it is null until setData is called, and it only takes
	 * effect the next time a notification is built.
	 */
	private String data;
	/**
	 * Null below API 21 and between a detach and the next attach.
	 */
	private MediaSession mediaSession;
	private NotificationManager notificationManager;

	public abstract String getNetRadioURL();

	public abstract PendingIntent getNetRadioPendingIntent();

	public abstract int getNetRadioNotification();

	public abstract int getNetRadioSelector();

	public abstract int getNetRadioArtwork();

	public abstract String getNetRadioPreRollUrl();

	/**
	 * When true, both service-start paths send the fixed stream address instead of
	 * getNetRadioURL().
	 */
	public abstract boolean useFixedStream();

	private Bitmap artwork;

	public AbstractRadioControlButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// These abstract getters run inside the superclass constructor, before the subclass's own
		// fields are initialized, so their implementations must not depend on subclass instance
		// state.
		setBackgroundResource(getNetRadioSelector());
		setClickable(true);

		super.setOnClickListener(v -> toggleRadio(context, v));

		if (DeviceUtils.isAtLeastLollipop())
		{
			artwork = BitmapFactory.decodeResource(getContext().getResources(), getNetRadioArtwork());
			openMediaSession();
		}

		notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		// subclasses are expected to implement onRadioStateChanged
		stateListener = (onRadioStateChanged) this;
	}

	@TargetApi(21) private Notification buildMediaNotification(int icon, String title, RadioService.RadioState state)
	{
		// The single action from createPlayAction is shown in compact view as index 0. The later
		// setSmallIcon call replaces the earlier one, so getNetRadioNotification() is the icon
		// that remains.
		Notification.Builder mediaPlayBuilder = new Notification.Builder(getContext())
				.setContentIntent(getNetRadioPendingIntent())
				.setShowWhen(false)
				.setStyle(new android.app.Notification.MediaStyle().setMediaSession(mediaSession.getSessionToken())
							.setShowActionsInCompactView(0))
				.setLargeIcon(artwork)
				.setSmallIcon(getNetRadioArtwork())
				.setContentText(data)
				.setSmallIcon(getNetRadioNotification())
				.addAction(createPlayAction(icon, title));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			mediaPlayBuilder.setChannelId("notification_channel_netradio");
		}

		// CLOSED matches no case and leaves the title unset. ERROR replaces the data text set
		// above with the error text.
		switch (state)
		{
			case PLAYING:
				mediaPlayBuilder.setOngoing(true).setContentTitle(getResources().getString(R.string.netradio_title));
				break;
			case PAUSED:
				mediaPlayBuilder.setOngoing(false).setContentTitle(getResources().getString(R.string.netradio_title));
				break;
			case ERROR:
				mediaPlayBuilder.setOngoing(false)
						.setContentTitle(getResources().getString(R.string.netradio_error_title))
						.setContentText(getResources().getString(R.string.netradio_error_text));
				break;
		}

		return mediaPlayBuilder.build();
	}

	private Notification buildNotification(RadioService.RadioState state)
	{

		final String channelId = "Hsv Radio";
		// Creating a channel that already exists has no effect, so calling this on every build is
		// harmless.
		createNotificationChannel2(channelId);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId);

		builder.setChannelId(channelId);

		boolean ongoing = false;
		String ticker = getResources().getString(R.string.netradio_title);
		String text = data;

		switch (state)
		{
			// PLAYING falls through to PAUSED's break, so these two differ only in the ongoing
			// flag. CLOSED keeps the defaults, just like PAUSED.
			case PLAYING:
				ongoing = true;
			case PAUSED:
				break;
			case ERROR:
				ticker = getResources().getString(R.string.netradio_error_title);
				text = getResources().getString(R.string.netradio_error_text);
				break;
		}

		builder.setContentIntent(getNetRadioPendingIntent())
			   .setSmallIcon(getNetRadioNotification())
			   .setTicker(ticker)
			   .setContentTitle(ticker)
			   .setContentText(text)
			   .setOngoing(ongoing)
			   .setPriority(Notification.PRIORITY_DEFAULT)
			   .build();

		return builder.build();
	}

	private void createNotificationChannel2(String channelId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getContext().getString(R.string.netradio_channel_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(channelId, name, importance);
			NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Forwards each state to the subclass first. On API 21 and later, it turns the state into
	 * transport-control calls that reach MyCallback through the session. CLOSED cancels every
	 * notification from this app instead. Below API 21, every state, including CLOSED, posts a
	 * compat notification directly. Finally it recomputes the drawable state.
	 */
	public RadioService.OnStateChangeListener stateChangeListener = new RadioService.OnStateChangeListener()
	{
		@Override public void onStateChanged(RadioService.RadioState state)
		{
			stateListener.onStateChanged(state);
			if (DeviceUtils.isAtLeastLollipop())
			{
				switch (state)
				{
					case PLAYING:
						transportControls.play();
						break;
					case PAUSED:
						transportControls.pause();
						break;
					case ERROR:
						transportControls.sendCustomAction("onError", null);
						break;
					case CLOSED:
						notificationManager.cancelAll();
						break;
				}
			}
			else
			{
				notificationManager.notify(3, buildNotification(state));
			}
			refreshDrawableState();
		}
	};

	public MediaController.TransportControls transportControls;

	public interface onRadioStateChanged
	{
		void onStateChanged(RadioService.RadioState state);
	}

	/**
	 * PLAYING stops the service. PAUSED and ERROR start it in the foreground, passing the stream
	 * and pre-roll URLs. Any other state, such as CLOSED, leaves the switch and only refreshes the
	 * drawable.
	 */
	private void toggleRadio(Context context, View v)
	{
		switch (RadioService.getRadioState())
		{
			case PLAYING:
				getContext().stopService(new Intent(getContext(), RadioService.class));
				break;
			case PAUSED:
			case ERROR:
				Intent intent = new Intent(getContext(), RadioService.class);
				intent.putExtra("de.rallalor.core.service.START", true);
				intent.putExtra("de.rallalor.core.service.STREAM", useFixedStream() ? "http://mp3stream1.apasf.apa.at:8000/" : getNetRadioURL());
				intent.putExtra("de.rallalor.core.service.PREROLL_STREAM", getNetRadioPreRollUrl());

				// ContextCompat calls startForegroundService on Android O and later, and
				// startService on earlier versions.
				ContextCompat.startForegroundService(context, intent);
				break;
		}
		refreshDrawableState();
	}

	/**
	 * Receives the calls that stateChangeListener makes through the session's own controller. Each
	 * call posts the notification with the opposite action: while playing, a pause icon and PAUSED
	 * action; while paused, a play icon and PLAY action.
	 */
	@TargetApi(21)
	private class MyCallback extends MediaSession.Callback
	{
		@Override public void onCustomAction(@NonNull String action, Bundle extras)
		{
			super.onCustomAction(action, extras);
			Timber.d("RadioService %s", action);
			// This is a substring test, so any action containing onError shows the error
			// notification.
			if (action.contains("onError"))
			{
				showNotification(R.drawable.ic_netradio_error, "de.rallalor.core.service.ERROR", RadioService.RadioState.ERROR);
			}
		}

		@Override public void onPause()
		{
			super.onPause();
			Timber.d("RadioService - Pause");
			showNotification(R.drawable.ic_netradio_play, "de.rallalor.core.service.PLAY", RadioService.RadioState.PAUSED);
		}

		@Override public void onPlay()
		{
			super.onPlay();
			Timber.d("RadioService - Play");
			showNotification(R.drawable.ic_netradio_pause, "de.rallalor.core.service.PAUSED", RadioService.RadioState.PLAYING);
		}
	}

	@RequiresApi(api = 20)
	private Notification.Action createPlayAction(int icon, String title)
	{
		ComponentName component = new ComponentName(getContext(), RadioService.class);
		// The title argument is used as the intent action, e.g. "de.rallalor.core.service.PLAY".
		Intent intent = new Intent(title);
		intent.setComponent(component);
		intent.putExtra("de.rallalor.core.service.PREROLL_STREAM", getNetRadioPreRollUrl());
		intent.putExtra("de.rallalor.core.service.STREAM", useFixedStream() ? "http://mp3stream1.apasf.apa.at:8000/" : getNetRadioURL());
		// A fixed request code together with FLAG_CANCEL_CURRENT cancels the previous
		// PendingIntent each time, so the newest action and extras always apply. The button label
		// stays "play" whatever the icon is.
		PendingIntent play = PendingIntent.getService(getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		return new Notification.Action.Builder(icon, "play", play).build();
	}

	private void showNotification(int icon, String action, RadioService.RadioState state)
	{
		Notification notification = buildMediaNotification(icon, action, state);
		notificationManager.notify(3, notification);
	}

	@Override protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The session released on the last detach is opened again.
		if (DeviceUtils.isAtLeastLollipop() && mediaSession == null)
		{
			openMediaSession();
		}
		RadioService.setStateListener(stateChangeListener);
	}

	@TargetApi(21) private void openMediaSession()
	{
		mediaSession = new MediaSession(getContext(), "NETRADIO_NATIV");
		mediaSession.setActive(true);

		mediaSession.setCallback(new MyCallback());
		mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
		// These controls belong to this session's own controller, so play, pause and custom
		// actions sent through them loop back into MyCallback.
		transportControls = mediaSession.getController().getTransportControls();
	}

	@Override public int[] onCreateDrawableState(int extraSpace)
	{
		// The extra slot makes room for the single state_playing attribute that may be merged
		// below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		final RadioService.RadioState state = RadioService.getRadioState();

		if (state == RadioService.RadioState.PLAYING)
		{
			mergeDrawableStates(drawableState, PLAYING_STATE_SET);
		}

		return drawableState;
	}

	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Unregistered so the service stops calling into a view that is no longer attached.
		RadioService.setStateListener(null);
		if (mediaSession != null)
		{
			mediaSession.release();
			// Set to null so that onAttachedToWindow opens a new session when the view is attached
			// again.
			mediaSession = null;
		}
	}

	public void setData(String data)
	{
		this.data = data;
	}
}
