/*
 * Robolectric tests drive the video-call scheduling screen through real clicks on its views. Each
 * test starts from a freshly built activity and reads its results from the shared preferences
 * singleton, the call-date database, the Android log, toasts and the scheduled alarm. Host
 * helpers, used across tests, set the ringtone, move the clock and check or answer the alarm.
 * Avatar, delay and schedule buttons are clicked in a fixed order: choose a video, pick a delay,
 * then schedule.
 */
package com.selreto.gfprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.selreto.gfprank.new_option_act.AG_New_video_act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private AG_New_video_act screen;

    @Before
    public void setUp() {
        // Runs before the activity is built so that the ringtone the screen stores while starting
        // up matches Host.RINGTONE, as the first test checks.
        Host.setDefaultRingtone();
        screen = Robolectric.buildActivity(AG_New_video_act.class).setup().get();
    }

    /**
     * Reads a view's text by id. It assumes the id belongs to a TextView or a subclass; anything
     * else throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithBannerAvatarsRingtoneAndDefaultCaller() {
        // The ad view is the first child of the banner container, and its text comes from loadAd,
        // which shows "Ad: " plus the placement id.
        AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.banner_ready)).getChildAt(0);
        assertEquals("Ad: " + screen.getString(R.string.banner_video), banner.getText().toString());
        // Both arrays are matched by index, so ImageView09 pairs with img9. They must stay the
        // same length and in the same order.
        int[] avatars = {R.id.ImageView10, R.id.ImageView08, R.id.ImageView09, R.id.ImageView11, R.id.new_video};
        int[] images = {R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img11, R.drawable.girl12};
        for (int i = 0; i < avatars.length; i++) {
            ImageView avatar = screen.findViewById(avatars[i]);
            assertEquals(images[i], shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getCreatedFromResId());
        }
        assertEquals(Host.RINGTONE.toString(), AppPrefs.getInstance().getRingtoneUri());
        assertEquals("Linnea", text(R.id.editText1));
        assertEquals("", text(R.id.textView7));
    }

    @Test
    public void savedCallerIsLoadedOnceThenTheDefault() {
        AppPrefs.getInstance().setSavedCaller(true);
        // The activity built in setUp had already started without the flag, so it is rebuilt after
        // the flag is set. Afterwards the flag reads false, which shows a saved caller is loaded
        // only once.
        screen = Robolectric.buildActivity(AG_New_video_act.class).setup().get();
        assertEquals("Linnea", text(R.id.editText1));
        assertEquals("not_select", screen.selectedMedia);
        assertFalse(AppPrefs.getInstance().hasSavedCaller());
    }

    @Test
    public void tappingAvatarChoosesItsVideo() {
        screen.findViewById(R.id.ImageView09).performClick();
        assertEquals(3, screen.selectedVideo);
        assertEquals("Video Selected For Call Successfuly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirtyMinutesIsHighlightedAndSetsTheDelay() {
        // Clicks RelativeLayout27 first and then the thirty-minute option, so the final highlight
        // and delay must come from the last click: 30 minutes × 60 = 1800 seconds.
        screen.findViewById(R.id.RelativeLayout27).performClick();
        screen.findViewById(R.id.RelativeLayout39).performClick();
        assertEquals(1800, screen.delaySeconds);
        assertEquals(R.drawable.round_shape, shadowOf(screen.min30Layout.getBackground()).getCreatedFromResId());
        assertEquals(screen.getColor(R.color.white), screen.min30Text.getCurrentTextColor());
        assertEquals(R.drawable.round_shape2, shadowOf(screen.nowLayout.getBackground()).getCreatedFromResId());
        assertEquals(screen.getColor(R.color.unselect), screen.nowText.getCurrentTextColor());
        // Scheduling with the 1800-second delay that was just chosen.
        screen.findViewById(R.id.RelativeLayout16).performClick();
        Host.alarm(1800);
    }

    @Test
    public void clockTimeIsWhenTheCallComes() {
        Host.setClockTenMinutesAhead(screen.findViewById(R.id.RelativeLayout31));
        screen.findViewById(R.id.RelativeLayout16).performClick();
        // The clock adds 3 seconds to the picked minute.
        Host.alarm(603);
    }

    @Test
    public void infoDialogOpensAndCloses() {
        Host.assertInfoOpensAndOkCloses(screen.findViewById(R.id.read_dail));
    }

    @Test
    public void schedulingStoresTheVideoSetsAlarmAndCountsDownWithHerName() {
        screen.findViewById(R.id.ImageView09).performClick();
        // This option gives a one-minute delay, which matches both the 60 passed to the alarm
        // check and the "00:01:00" countdown.
        screen.findViewById(R.id.RelativeLayout17).performClick();
        screen.findViewById(R.id.RelativeLayout16).performClick();
        assertEquals(3, new DbHelper(screen).getLatestCallVideo());
        assertEquals("not_select", AppPrefs.getInstance().getMediaPath());
        Host.alarm(60);
        // Runs the main looper's pending tasks so that the countdown text is written before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shirley will call you after: ", text(R.id.textView7));
        assertEquals("00:01:00", text(R.id.textView6));
    }

    @Test
    public void schedulingTwiceInOneSecondLogsTheDuplicateAndStillSetsTheAlarm() {
        // Both schedule clicks happen within the same second, so the insertion tag logs exactly
        // one entry. The stored latest video is still 1, the one chosen through ImageView08.
        screen.findViewById(R.id.RelativeLayout16).performClick();
        screen.findViewById(R.id.ImageView08).performClick();
        screen.findViewById(R.id.RelativeLayout16).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("CALL-DATE insertion ").size());
        assertEquals(1, new DbHelper(screen).getLatestCallVideo());
        Host.alarm(2);
    }

    @Test
    public void latestCallGivesTheVideo() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // The 10:05 row is both later in time and inserted last, so the expected 2 fits either
        // kind of ordering.
        db.insertCallDate("2026-12-12 10:00:00", "4");
        db.insertCallDate("2026-12-12 10:05:00", "2");
        assertEquals(2, db.getLatestCallVideo());
    }

    @Test
    public void alarmOpensHerRingingCallThatPlaysHerVideoOrEnds() throws Exception {
        screen.findViewById(R.id.ImageView09).performClick();
        screen.findViewById(R.id.RelativeLayout16).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = Host.alarm(2);

        // The caller chose ImageView09, which is video 3, so the call is answered with the raw
        // video3 resource. The name and picture must match that caller: Shirley and img9.
        AG_Accept_reject_video_call call = Host.answer(alarm, AG_Accept_reject_video_call.class, "android.resource://com.selreto.gfprank/" + R.raw.video3);
        assertEquals("Shirley", call.nameText.getText().toString());
        assertEquals(R.drawable.img9, shadowOf(call.callerImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backClosesTheScreen() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
