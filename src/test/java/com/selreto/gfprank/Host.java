package com.selreto.gfprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

/** What the device does around the screens in the tests: ringtone, alarms, dialogs and the call. */
public class Host {
    public static final Uri RINGTONE = Uri.parse("content://media/internal/audio/media/21");

    /** Gives the device a default ringtone that plays, with the ring volume up. */
    public static void setDefaultRingtone() {
        Context device = RuntimeEnvironment.getApplication();
        ((AudioManager) device.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Points the system ringtone at RINGTONE, so the default ringtone URI resolves there.
        Settings.System.putString(device.getContentResolver(), Settings.System.RINGTONE, RINGTONE.toString());
        for (Uri uri : new Uri[]{RINGTONE, Settings.System.DEFAULT_RINGTONE_URI}) {
            // ShadowMediaPlayer plays only sources it has info for: 60000 ms long, no preparation
            // delay, for both the direct and the default URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** The one alarm set, checked to fire delaySeconds from now. */
    public static ScheduledAlarm alarm(int delaySeconds) {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm: a second submit or stray schedule fails here.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 1000 ms tolerance, since the screen drops leftover milliseconds and time passes before
        // this check.
        assertEquals(System.currentTimeMillis() + delaySeconds * 1000L, alarm.getTriggerAtMs(), 1000);
        return alarm;
    }

    /** Fires the alarm and opens the screen that it starts. */
    public static <T extends AG_Accept_reject_video> T fire(ScheduledAlarm alarm, Class<T> expected) throws Exception {
        // Sending the alarm's PendingIntent records the activity it starts.
        alarm.operation.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the call screen receives whatever the alarm put in it.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Fires the alarm twice: the first call rings until Accept stops it and plays the video, the
     * second until Reject ends it. Returns the first call.
     */
    public static <T extends AG_Accept_reject_video> T answer(ScheduledAlarm alarm, Class<T> expected, String videoUri) throws Exception {
        T call = fire(alarm, expected);
        // isLooping exists from Android 9 on, the same level at which the screen sets looping.
        assertTrue(call.ringtone.isPlaying() && call.ringtone.isLooping());
        call.findViewById(R.id.accept_btn).performClick();
        assertFalse(call.ringtone.isPlaying());
        VideoView video = call.findViewById(R.id.call_video);
        assertEquals(videoUri, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // The same PendingIntent fires again, giving a second, separate call to reject.
        T rejected = fire(alarm, expected);
        rejected.findViewById(R.id.reject_btn).performClick();
        assertFalse(rejected.ringtone.isPlaying());
        assertTrue(rejected.isFinishing());
        return call;
    }

    /** Opens the clock's time picker and sets the time ten minutes from now. */
    public static void setClockTenMinutesAhead(View clock) {
        clock.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimePickerDialog && dialog.isShowing());
        assertEquals("Select Time", shadowOf(dialog).getTitle().toString());
        // The picker must show a 24-hour clock.
        assertTrue(shadowOf((TimePickerDialog) dialog).getIs24HourView());
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, 10);
        ((TimePickerDialog) dialog).updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Taps the view, expects a dialog to show, and checks its OK button closes it.
     */
    public static void assertInfoOpensAndOkCloses(View info) {
        info.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
