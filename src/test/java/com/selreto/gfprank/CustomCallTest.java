/*
 * Robolectric tests that drive the custom call screen the way a user would: pickers for picture,
 * video and contact, delay options, the clock, the info dialog, validation and submit. setUp
 * prepares a playable default ringtone, one fake provider for the media and contacts authorities,
 * a blue 40x40 PNG on disk and a freshly opened screen. Checks then read each outcome where it
 * lands: the single alarm set, the record in AlarmStorage under the id AppPreferences keeps, the
 * countdown labels, and the incoming call that firing the alarm opens. Host carries out the alarm,
 * dialog and call steps.
 */
package com.selreto.gfprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.selreto.gfprank.new_option_act.AG_New_custom_act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.AlarmStorage;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class CustomCallTest {

    /**
     * The device's media and contacts providers: each query answers the asked columns from VALUES,
     * with no row when VALUES lacks the first column.
     */
    public static class DeviceProvider extends ContentProvider {
        /**
         * Static, so it outlives a single test; setUp clears it, and pick fills it just before
         * each picker's result arrives.
         */
        static final Map<String, String> VALUES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Builds one row over the asked columns: a projection of {"_data"} with VALUES holding
            // _data=null gives one row whose path is null, while an empty VALUES gives no row at
            // all.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = VALUES.get(projection[i]);
            }
            if (VALUES.containsKey(projection[0]))
                cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Path of the PNG that setUp writes; picture picks hand it back as the _data column.
     */
    private String picturePath;
    private AG_New_custom_act screen;

    @Before
    public void setUp() throws Exception {
        // Comes first so that the call screens Host.answer opens later find a ringtone that plays
        // and loops.
        Host.setDefaultRingtone();
        DeviceProvider.VALUES.clear();
        // Both authorities map to the same class, so picture, video and contact answers all read
        // the one VALUES map.
        Robolectric.setupContentProvider(DeviceProvider.class, "media");
        Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "caller_picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Solid blue, so later checks can test any pixel of the restored preview or of the
            // call's picture without knowing how it was scaled.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picturePath = picture.getPath();
        screen = open();
    }

    private static AG_New_custom_act open() {
        return Robolectric.buildActivity(AG_New_custom_act.class).setup().get();
    }

    /** Taps the view, checks the picker it starts and answers it with a content URI whose columns hold the values. */
    private Intent pick(int viewId, int requestCode, String uri, String... columnsAndValues) {
        screen.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Arguments come in column, value pairs; they are stored before receiveResult because the
        // screen queries the provider while it handles the result.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            DeviceProvider.VALUES.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        // Returned so tests can check the picker's action, ACTION_PICK for pictures or
        // ACTION_CHOOSER for videos.
        return started.intent;
    }

    private Intent pickPicture() {
        return pick(R.id.ImageView02, screen.imageRequestCode, "content://media/external/images/media/7", "_data", picturePath);
    }

    private Intent pickVideo() {
        return pick(R.id.add_video_imagview, 3, "content://media/external/video/media/9", "_data", "/sdcard/Movies/prank.mp4");
    }

    private void pickAll() {
        pickPicture();
        pickVideo();
        // The contact answer fills display_name and data1, which the contact test then reads back
        // as name and number.
        pick(R.id.ImageView01, 1, "content://com.android.contacts/data/5", "display_name", "Anna", "data1", "0123456789");
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void submit(String toast) {
        screen.findViewById(R.id.RelativeLayout16).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithBannerAndEmptyCountdown() {
        // The banner container's first child is the ad view; both countdown labels stay empty
        // until a submit.
        AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.banner_custom)).getChildAt(0);
        assertEquals("Ad: " + screen.getString(R.string.banner_custom), banner.getText().toString());
        assertEquals("", text(R.id.textView6));
        assertEquals("", text(R.id.textView7));
    }

    @Test
    public void pickingPictureSetsPathAndCirclePreview() {
        Intent picker = pickPicture();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(picturePath, screen.imagePath);
        Bitmap preview = ((BitmapDrawable) screen.imagePreview.getDrawable()).getBitmap();
        // The 40x40 picture comes back as a 100x100 preview.
        assertEquals(100, preview.getWidth());
        assertEquals(100, preview.getHeight());
    }

    @Test
    public void picksWithoutARowOrAFilePathLeaveThePathsUnset() {
        // The first three picks leave both paths unset: no row for the picture, no row for the
        // video, then a row whose _data is null, so submit still asks for the image. After a real
        // picture, a null video path makes submit ask for the video.
        String image = "content://media/external/images/media/8", video = "content://media/external/video/media/10";
        pick(R.id.ImageView02, screen.imageRequestCode, image);
        pick(R.id.add_video_imagview, 3, video);
        pick(R.id.ImageView02, screen.imageRequestCode, image, "_data", null);
        submit("Please select image");
        pickPicture();
        pick(R.id.add_video_imagview, 3, video, "_data", null);
        submit("Please select video");
    }

    @Test
    public void pickingContactFillsNameAndNumber() {
        pickAll();
        assertEquals("Anna", text(R.id.editText1));
        assertEquals("0123456789", text(R.id.editText2));
    }

    @Test
    public void pickingVideoThroughChooserSetsPath() {
        Intent chooser = pickVideo();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("/sdcard/Movies/prank.mp4", screen.videoPath);
    }

    @Test
    public void delayOptionIsHighlightedAndSet() {
        // The second tap wins: delaySeconds becomes 10, its option gets round_shape with white
        // text, and the now option shows round_shape2 with the unselect colour.
        screen.findViewById(R.id.RelativeLayout27).performClick();
        screen.findViewById(R.id.RelativeLayout19).performClick();
        assertEquals(10, screen.delaySeconds);
        assertEquals(R.drawable.round_shape, shadowOf(screen.sec10Option.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, screen.sec10Label.getCurrentTextColor());
        assertEquals(R.drawable.round_shape2, shadowOf(screen.nowOption.getBackground()).getCreatedFromResId());
        assertEquals(screen.getColor(R.color.unselect), screen.nowLabel.getCurrentTextColor());
    }

    @Test
    public void clockTimeIsWhenTheCallComes() {
        pickAll();
        Host.setClockTenMinutesAhead(screen.findViewById(R.id.RelativeLayout31));
        // No delay option is tapped, so the alarm follows the clock time; Host.alarm accepts a
        // trigger within one second of the expected delay.
        screen.findViewById(R.id.RelativeLayout16).performClick();
        // The clock adds 3 seconds to the picked minute.
        Host.alarm(603);
    }

    @Test
    public void infoDialogOpensAndCloses() {
        Host.assertInfoOpensAndOkCloses(screen.findViewById(R.id.read_dail_two));
    }

    @Test
    public void submitRefusesEachMissingOrWrongField() {
        // Refusals come in a fixed order: image, video, name, number, then length. 012345678 has
        // nine digits, so the length refusal fires last. None of these submits sets an alarm or
        // stores an id.
        submit("Please select image");
        pickPicture();
        submit("Please select video");
        pickVideo();
        submit("Please Enter name");
        screen.nameInput.setText("Anna");
        submit("Please Enter number");
        screen.phoneInput.setText("012345678");
        submit("Please enter valid 10 digit phone number");
        AlarmManager alarmManager = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
        assertFalse(AppPreferences.getInstance().hasSavedData());
    }

    @Test
    public void submitSavesRecordSetsAlarmAndCountsDown() {
        pickAll();
        // RelativeLayout19 is the ten-second option, so the alarm is due 10 s out; idling the main
        // looper runs the countdown's first tick, which shows 00:00:10.
        screen.findViewById(R.id.RelativeLayout19).performClick();
        screen.findViewById(R.id.RelativeLayout16).performClick();
        Host.alarm(10);
        AlarmStorage storage = new AlarmStorage(screen);
        String id = AppPreferences.getInstance().loadSavedData();
        assertEquals("Anna", storage.getName(id));
        assertEquals("/sdcard/Movies/prank.mp4", storage.getVideoPath(id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Getting Call After: ", text(R.id.textView7));
        assertEquals("00:00:10", text(R.id.textView6));
    }

    @Test
    public void reopeningRestoresAndSubmittingAgainReplacesTheRecord() {
        pickAll();
        screen.findViewById(R.id.RelativeLayout16).performClick();

        // A second opening restores name, number and picture from the saved record; the blue
        // centre pixel shows that the picture file was decoded.
        screen = open();
        assertEquals("Anna", text(R.id.editText1));
        assertEquals("0123456789", text(R.id.editText2));
        assertEquals(Color.BLUE, ((BitmapDrawable) screen.imagePreview.getDrawable()).getBitmap().getPixel(20, 20));

        screen.nameInput.setText("Bella");
        // Submitting again with a new name leaves one row holding that name, so the old record was
        // replaced rather than added to.
        screen.findViewById(R.id.RelativeLayout16).performClick();
        AlarmStorage storage = new AlarmStorage(screen);
        assertEquals("Bella", storage.getName(AppPreferences.getInstance().loadSavedData()));
        assertEquals(1, storage.getReadableDatabase().rawQuery("SELECT id FROM alarms", null).getCount());
    }

    @Test
    public void duplicateIdThrowsAndLeavesStorageUsable() {
        AlarmStorage storage = new AlarmStorage(screen);
        // Trace: the first save commits. The second, with the same id, throws after saveRecord has
        // already ended its transaction, so the third save opens a fresh transaction and its
        // commit lands. A separate AlarmStorage instance then reads that third record.
        storage.saveRecord("2026-12-12 10:00:00", "Anna", "0123456789", picturePath, "/sdcard/a.mp4");
        storage.commit();
        try {
            storage.saveRecord("2026-12-12 10:00:00", "Bella", "0123456789", picturePath, "/sdcard/b.mp4");
            throw new AssertionError("duplicate id saved");
        } catch (SQLiteConstraintException expected) {
        }
        storage.saveRecord("2026-12-12 10:00:01", "Cara", "0123456789", picturePath, "/sdcard/c.mp4");
        storage.commit();
        assertEquals("Anna", storage.getName("2026-12-12 10:00:00"));
        assertEquals("Cara", new AlarmStorage(screen).getName("2026-12-12 10:00:01"));
    }

    @Test
    public void alarmOpensRingingCallThatPlaysVideoOrEnds() throws Exception {
        pickAll();
        screen.findViewById(R.id.RelativeLayout16).performClick();
        // With no delay option tapped, the alarm is expected 2 seconds out.
        ShadowAlarmManager.ScheduledAlarm alarm = Host.alarm(2);

        // answer rings, accepts and rejects two calls; accepting must load the saved video path as
        // a file URI.
        AG_Accept_reject_video call = Host.answer(alarm, AG_Accept_reject_video.class, "file:///sdcard/Movies/prank.mp4");
        assertEquals("Anna", call.nameText.getText().toString());
        assertEquals("0123456789", call.numberText.getText().toString());
        assertEquals(Color.BLUE, ((BitmapDrawable) call.callerImage.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void backClosesTheScreen() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
