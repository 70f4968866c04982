/*
 * Lets the user set up a simulated incoming video call: pick one of five avatars, pick a delay
 * from fixed presets or a clock time, then tap the schedule area. That tap does several things. It
 * saves the media path to prefs, records a call row through the database helper and sets an
 * RTC_WAKEUP alarm that opens the accept/reject call activity after delaySeconds. It also starts
 * an on-screen countdown of the same length. delaySeconds and selectedVideo are shared state that
 * click handlers write and scheduleCall and startCountdown read, so choices take effect only if
 * made before the schedule tap. onCreate also writes default call preferences, loads a saved or
 * default caller into the name field and shows a banner ad, and picker results return through
 * onActivityResult.
 */
package com.selreto.gfprank.new_option_act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.selreto.gfprank.AG_Accept_reject_video_call;
import com.selreto.gfprank.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.DbHelper;

/**
 * Screen state lives in public fields that click handlers update and the scheduling methods read.
 * The view fields stay null until onCreate binds them, so no method that touches a view may run
 * before that.
 */
public class AG_New_video_act extends BaseActivity {
    public ImageView avatar1;
    public ImageView avatar2;
    public ImageView avatar3;
    public ImageView avatar4;
    public ImageView avatar5;
    public TextView clockText;
    public CountDownTimer countDownTimer;
    public TextView countdownLabel;
    public LinearLayout countDownLayout;
    public TextView countdownTime;
    /**
     * The schedule trigger plus ten timing options. Each option's layout pairs with a text view of
     * the same stem, and highlightChoice restyles those pairs together.
     */
    public LinearLayout scheduleLayout, nowLayout, sec10Layout, sec30Layout, min1Layout, min5Layout, min10Layout, min15Layout, min20Layout, min30Layout, clockLayout;
    public AdView adView;
    public TextView infoLink;
    public TextView nowText, sec10Text, sec30Text, min1Text, min5Text, min10Text, min15Text, min20Text, min30Text;
    /**
     * Compared with requestCode in the image branch of onActivityResult; it starts at zero, the
     * int default.
     */
    public int imageRequestCode;
    /**
     * alarmHour, alarmMinute and alarmSecond are overwritten when the time picker is confirmed.
     * Scheduling never reads them directly, only the delaySeconds derived from them.
     */
    public int alarmMinute = 32;
    public EditText nameField;
    public int alarmSecond;
    /**
     * Selects the onActivityResult branch: "select_tone", "select_image" or "select_contact",
     * compared ignoring case. Any other value, such as this initial one, makes onActivityResult do
     * nothing beyond the superclass call.
     */
    public String pendingMode = "not_selected";
    public int alarmHour = 13;
    public DbHelper dbHelper = new DbHelper(this);
    /**
     * Media value carried into the call. loadData fills it from the caller record or restores
     * "not_select" on failure, and scheduleCall copies whatever it holds into prefs.
     */
    public String selectedMedia = "not_select";
    public AppPrefs prefs = AppPrefs.getInstance();
    /**
     * Seconds from the schedule tap to the call, read by both the alarm and the countdown. The
     * default of 2 equals the "now" preset, so scheduling without a choice still fires about two
     * seconds later.
     */
    public int delaySeconds = 2;
    public String ringtoneUri = "default";
    /**
     * Avatar number set by selectVideo, from 1 to 5 in this screen. scheduleCall saves it as text
     * in the call record and startCountdown picks the caller name from it. It starts at 1, so the
     * first avatar is used if none is tapped.
     */
    public int selectedVideo = 1;

    /**
     * Formats a count of seconds as an HH:mm:ss duration by treating it as an instant after the
     * epoch in UTC, so no local offset is added. For example 90 gives 00:01:30 and 1800 gives
     * 00:30:00. A count of a day or more wraps, because only the time of day is printed.
     */
    public String formatTime(long time) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(tz);
        // time * 1000 is long arithmetic, so widening to milliseconds does not overflow for these
        // delays.
        return sdf.format(new Date(time * 1000));
    }

    public void showToast(String m) {
        Toast.makeText(this.getApplicationContext(), m, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only records the tapped avatar for the next schedule tap and confirms it with a toast; a
     * later tap overwrites the choice and nothing is scheduled here.
     */
    public void selectVideo(int avatarId) {
        this.selectedVideo = avatarId;
        showToast("Video Selected For Call Successfuly");
    }

    @SuppressLint("LongLogTag")
    public void loadData() {
        // Any exception inside, such as a null list or one with fewer than eight entries, is
        // logged and selectedMedia falls back to "not_select". If the failure comes before
        // setText, the name field keeps its earlier text.
        try {
            List<String> userData = this.dbHelper.getDefaultCaller();
            if (this.prefs.hasSavedCaller()) {
                userData = this.dbHelper.getCaller(this.prefs.getSavedCallerId());
                this.prefs.setSavedCaller(false);
            }
            this.selectedMedia = userData.get(7);
            this.nameField.setText(userData.get(1));
            if (this.selectedMedia.equalsIgnoreCase("not_selecet")) {
            }
        } catch (Exception e) {
            Log.e("Error loading data base ", "" + e.getMessage());
            this.selectedMedia = "not_select";
        }
    }

    /**
     * Decodes five bundled drawables and shows them on the avatar views. It has to run after
     * onCreate binds avatar1 to avatar5, or the setImageBitmap calls fail on null fields.
     */
    public void loadImages() {
        Bitmap img1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.img7);
        Bitmap img2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.img8);
        Bitmap img3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.img9);
        Bitmap img4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.img11);
        Bitmap img5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.girl12);
        this.avatar1.setImageBitmap(img1);
        this.avatar2.setImageBitmap(img2);
        this.avatar3.setImageBitmap(img3);
        this.avatar4.setImageBitmap(img4);
        this.avatar5.setImageBitmap(img5);
    }
    @SuppressLint({"WrongConstant"})
    public void scheduleCall()
    {
        // The trigger is wall-clock milliseconds, which RTC_WAKEUP expects; that alarm type also
        // wakes the device if it sleeps.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.SECOND, this.delaySeconds);
        long triggerTime = now.getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // The recorded date is the local moment of scheduling, not the trigger time.
        String sentDate = simpleDateFormat.format(date);
        this.prefs.setMediaPath("" + this.selectedMedia);
        // Only a constraint failure is caught and logged, so the alarm is still set after a
        // duplicate insert; other exceptions leave this method before the alarm.
        try {
            this.dbHelper.insertCallDate(sentDate, "" + this.selectedVideo);
        } catch (SQLiteConstraintException se) {
            Log.e("CALL-DATE insertion ", "" + se.getMessage());
        }
        AlarmManager alarms = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent acceptIntent = new Intent(this, AG_Accept_reject_video_call.class);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this request code and intent
        // before creating a new one. A repeated schedule tap therefore replaces the earlier call
        // instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 12345, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarms.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    /**
     * Shows a per-second countdown of delaySeconds beside a caller label. It only updates views;
     * the call itself comes from the alarm that scheduleCall set.
     */
    public void startCountdown()
    {
        int delayMilli = this.delaySeconds * 1000;
        // Cancelling the previous timer stops two countdowns from writing into the same text views
        // after a second schedule tap.
        if(this.countDownTimer != null)
        {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(delayMilli,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the sub-second remainder before formatting, so 9500 ms
                // shows as 00:00:09.
                AG_New_video_act.this.countdownTime.setText("" + AG_New_video_act.this.formatTime(millisUntilFinished/1000));
                // The generic label is set on each tick and stays when selectedVideo has no case
                // below; values 1 to 6 replace it with a caller name.
                AG_New_video_act.this.countdownLabel.setText("Getting Call After: ");



                 if(AG_New_video_act.this.selectedVideo == 1){
                     AG_New_video_act.this.countdownLabel.setText("Linnea will call you after: ");
                 }
                else if (AG_New_video_act.this.selectedVideo == 2){
                    AG_New_video_act.this.countdownLabel.setText("Faina will call you after: ");
                }
                else if (AG_New_video_act.this.selectedVideo == 3){
                    AG_New_video_act.this.countdownLabel.setText("Shirley will call you after: ");
                }
                else if (AG_New_video_act.this.selectedVideo == 4){
                    AG_New_video_act.this.countdownLabel.setText("Isabella will call you after: ");
                }
                else if (AG_New_video_act.this.selectedVideo == 5){
                    AG_New_video_act.this.countdownLabel.setText("Emily will call you after: ");
                }
                else if (AG_New_video_act.this.selectedVideo == 6){
                    AG_New_video_act.this.countdownLabel.setText("Giselle will call you after: ");
                }
            }

            @Override
            public void onFinish() {
                // Clears both texts and the background, returning the countdown area to the state
                // onCreate set.
                AG_New_video_act.this.countdownTime.setText("");
                AG_New_video_act.this.countdownLabel.setText("");
                AG_New_video_act.this.countDownLayout.setBackgroundResource(0);
            }
        }.start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.pendingMode.equalsIgnoreCase("select_tone")) {
            Uri selectedTone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            Ringtone ringtone = RingtoneManager.getRingtone(this, selectedTone);
            ringtone.getTitle(this);
            // The picked URI is kept, as text in the field and in prefs, only when it is non-null.
            if (selectedTone != null) {
                this.ringtoneUri = selectedTone.toString();
                this.prefs.setRingtoneUri(this.ringtoneUri);
            }
        }
        if (this.pendingMode.equalsIgnoreCase("select_image") && requestCode == this.imageRequestCode && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // The DATA column holds a file path on disk. The path, rather than the content URI, is
            // what gets saved as media.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Only the first row is read, which is enough for a single picked image.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            this.selectedMedia = picturePath;
            this.prefs.setMediaPath(picturePath);
        }
        if (this.pendingMode.equalsIgnoreCase("select_contact") && data != null) {
            Uri contactData = data.getData();
            // Only the name and the number are requested. Every returned row overwrites the name
            // field, so the last row's name is the one that remains.
            Cursor cursor = this.getContentResolver().query(contactData, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
            int nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(Phone.NUMBER);
            // The do-while reads the first row before testing moveToNext, so at least one row is
            // always processed once the cursor is positioned.
            cursor.moveToFirst();
            do {
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);
                this.nameField.setText("" + name);

            } while (cursor.moveToNext());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag_activity_new_video_act);
        // The banner uses the placement id from resources. It is added to its container before
        // loadAd and destroyed in onDestroy.
        adView = new AdView(this, getString(R.string.banner_video), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_ready);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // All five avatars must be bound here because loadImages and the click listeners below use
        // them.
        this.avatar1 = (ImageView) findViewById(R.id.ImageView10);
        this.avatar2 = (ImageView) findViewById(R.id.ImageView08);
        this.avatar3 = (ImageView) findViewById(R.id.ImageView09);
        this.avatar4 = (ImageView) findViewById(R.id.ImageView11);
        this.avatar5 = (ImageView) findViewById(R.id.new_video);

        this. infoLink = (TextView)findViewById(R.id.read_dail);
        this.infoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.showInfoDialog(AG_New_video_act.this);
            }
        });

        loadImages();

        this.nowText = (TextView) findViewById(R.id.now);
        this.sec10Text = (TextView) findViewById(R.id.m_10s);
        this.sec30Text = (TextView) findViewById(R.id.m_30s);
        this.min1Text = (TextView) findViewById(R.id.m_1mis);
        this.min5Text = (TextView) findViewById(R.id.m_5mins);
        this.min10Text = (TextView) findViewById(R.id.m_10min);
        this. min15Text = (TextView) findViewById(R.id.m_15min);
        this. min20Text = (TextView) findViewById(R.id.m_20min);
        this.min30Text = (TextView) findViewById(R.id.m_30min);
        this.clockText = (TextView) findViewById(R.id.m_clock);

        this.scheduleLayout = (LinearLayout) findViewById(R.id.RelativeLayout16);
        this.countDownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        // The countdown area starts with no background; onFinish clears it again when a countdown
        // ends.
        this.countDownLayout.setBackgroundResource(0);
        this.nowLayout = (LinearLayout) findViewById(R.id.RelativeLayout27);
        this.sec10Layout = (LinearLayout) findViewById(R.id.RelativeLayout19);
        this.sec30Layout = (LinearLayout) findViewById(R.id.RelativeLayout23);
        this.min1Layout = (LinearLayout) findViewById(R.id.RelativeLayout17);
        this.min5Layout = (LinearLayout) findViewById(R.id.RelativeLayout24);
        this.min10Layout = (LinearLayout) findViewById(R.id.RelativeLayout37);
        this.min15Layout = (LinearLayout) findViewById(R.id.RelativeLayout36);
        this.min20Layout = (LinearLayout) findViewById(R.id.RelativeLayout32);
        this.min30Layout = (LinearLayout) findViewById(R.id.RelativeLayout39);
        this.clockLayout = (LinearLayout) findViewById(R.id.RelativeLayout31);

        this.countdownTime = (TextView) findViewById(R.id.textView6);
        this.countdownLabel = (TextView) findViewById(R.id.textView7);
        this. countdownLabel.setText("");
        this.countdownTime.setText("");

        this.nameField = (EditText) findViewById(R.id.editText1);
        // Each lookup catches NullPointerException. On a device with no default ringtone,
        // defaultRing stays null.
        Uri defaultRing = null;
        try {
            defaultRing = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            try {

                Ringtone defRingTone = RingtoneManager.getRingtone(this, defaultRing);
                defRingTone.getTitle(this);
            } catch (NullPointerException defException) {
            }
        } catch (NullPointerException defException) {
        }
        try {
            // With a null defaultRing, toString throws before setRingtoneUri runs, so the stored
            // ringtone keeps its previous value.
            this.prefs.setRingtoneUri("" + defaultRing.toString());
        } catch (NullPointerException defException) {
        }
        // These call preferences are reset on every creation of this screen, overriding earlier
        // values.
        this.prefs.setVibrateMode("off");
        this.prefs.setAudioMode("no_audio");
        this.prefs.setScreenStyle("lolipop");
        // scheduleCall and startCountdown both read delaySeconds at tap time, so the alarm and the
        // countdown cover the same span.
        this.scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.scheduleCall();
                AG_New_video_act.this.startCountdown();
            }
        });
        this.nowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset highlights its option and then sets delaySeconds; "now" uses two
                // seconds rather than zero.
                AG_New_video_act.this.highlightChoice("now");
                AG_New_video_act.this.delaySeconds = 2;
            }
        });
        this.sec10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("sec10");
                AG_New_video_act.this.delaySeconds = 10;
            }
        });
        this.sec30Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("sec30");
                AG_New_video_act.this.delaySeconds = 30;
            }
        });
        this.min1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min1");
                AG_New_video_act.this.delaySeconds = 60;
            }
        });
        this.min5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min5");
                // The presets are in seconds: 300 is five minutes, and the scale runs up to 1800
                // for thirty minutes.
                AG_New_video_act.this.delaySeconds = 300;
            }
        });
        this.min10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min10");
                AG_New_video_act.this.delaySeconds = 600;
            }
        });
        this.min15Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min15");
                AG_New_video_act.this.delaySeconds = 900;
            }
        });
        this.min20Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min20");
                AG_New_video_act.this.delaySeconds = 1200;
            }
        });
        this.min30Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AG_New_video_act.this.highlightChoice("min30");
                AG_New_video_act.this.delaySeconds = 1800;
            }
        });
        this.clockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clock option is highlighted at once, but delaySeconds changes only when a
                // time is confirmed. Dismissing the picker keeps the previous delay while the
                // clock option still looks selected.
                AG_New_video_act.this.highlightChoice("clock");
                Calendar calendar = Calendar.getInstance();
                // The picker opens at the current 24-hour time.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // The chosen time is stored in the alarm fields and sets delaySeconds, which
                // scheduleCall works from.
                TimePickerDialog timePickerDialog = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        AG_New_video_act.this.alarmHour = selectedHour;
                        AG_New_video_act.this.alarmMinute = selectedMinute;
                        // The seconds part is the current second of the minute plus three.
                        AG_New_video_act.this.alarmSecond = new Date().getSeconds() + 3;
                        AG_New_video_act.this.delaySeconds = secondsUntil(AG_New_video_act.this.alarmHour,
                                AG_New_video_act.this.alarmMinute, AG_New_video_act.this.alarmSecond);
                    }
                }, hour, minute, true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        // Runs after nameField is bound, because loadData writes the caller name into it.
        loadData();
        // Avatar taps store the numbers 1 to 5 in order; the last one tapped before scheduling is
        // the one used.
        this.avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(1);
            }
        });

        this.avatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(2);
            }
        });

        this.avatar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(3);
            }
        });

        this.avatar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(4);
            }
        });

        this.avatar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(5);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The banner and a running countdown hold this screen, so both are released with it.
     */
    @Override
    public void onDestroy() {
        this.adView.destroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Marks one timing option as selected. Every option is first reset to the round_shape2
     * background and unselect color, then the option named by id gets round_shape and white text.
     * An id with no case leaves all options unselected.
     */
    public void highlightChoice(String id)
    {
        // reset all layouts and texts
        this.nowLayout.setBackgroundResource(R.drawable.round_shape2);
        this.nowText.setTextColor(this.getResources().getColor(R.color.unselect));

        this.sec10Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.sec30Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min1Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min5Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min10Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min15Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min20Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.min30Text.setTextColor(this.getResources().getColor(R.color.unselect));
        this.clockText.setTextColor(this.getResources().getColor(R.color.unselect));

        this.sec10Layout.setBackgroundResource(R.drawable.round_shape2);
        this.sec30Layout.setBackgroundResource(R.drawable.round_shape2);
        this.min1Layout.setBackgroundResource(R.drawable.round_shape2);
        this.min5Layout.setBackgroundResource(R.drawable.round_shape2);
        this.min10Layout.setBackgroundResource(R.drawable.round_shape2);
        this.min15Layout.setBackgroundResource(R.drawable.round_shape2);
        this.min20Layout.setBackgroundResource(R.drawable.round_shape2);

        this.min30Layout.setBackgroundResource(R.drawable.round_shape2);
        this.clockLayout.setBackgroundResource(R.drawable.round_shape2);
        // A switch on a String compares with equals, so ids are case-sensitive and a null id
        // throws NullPointerException.
        switch (id)
        {
            case "now":
                this.nowLayout.setBackgroundResource(R.drawable.round_shape);
                this.nowText.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case "sec10":
                this.sec10Layout.setBackgroundResource(R.drawable.round_shape);
                this.sec10Text.setTextColor(this.getResources().getColor(R.color.white));

                break;
            case "sec30":
                this.sec30Layout.setBackgroundResource(R.drawable.round_shape);
                this.sec30Text.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case "min1":
                this.min1Layout.setBackgroundResource(R.drawable.round_shape);
                this.min1Text.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case "min5":
                this.min5Layout.setBackgroundResource(R.drawable.round_shape);
                this.min5Text.setTextColor(this.getResources().getColor(R.color.white));

                break;
            case "min10":
                this.min10Layout.setBackgroundResource(R.drawable.round_shape);
                this.min10Text.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case "min15":
                this.min15Layout.setBackgroundResource(R.drawable.round_shape);
                this.min15Text.setTextColor(this.getResources().getColor(R.color.white));

                break;
            case "min20":

                this.min20Layout.setBackgroundResource(R.drawable.round_shape);
                this.min20Text.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case "min30":
                this.min30Layout.setBackgroundResource(R.drawable.round_shape);
                this.min30Text.setTextColor(this.getResources().getColor(R.color.white));

                break;

            case "clock":
                this.clockLayout.setBackgroundResource(R.drawable.round_shape);
                this.clockText.setTextColor(this.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

    }
    /**
     * Builds and shows a cancellable, title-less dialog from ag_info_dailog. It is full width,
     * wraps its height and is centered on a transparent window background, so only the layout's
     * own shapes show. Being static, it needs only the passed activity and touches none of this
     * screen's fields.
     */
    public static void showInfoDialog(Activity activity) {
        final Dialog infoDialog = new Dialog(activity);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.ag_info_dailog);
        infoDialog.setCancelable(true);
        infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoDialog.getWindow().setGravity(Gravity.CENTER);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.show();

        // The OK button is found after show() because setContentView has already put the layout
        // into the dialog; tapping it closes the dialog.
        TextView okBtn = (TextView) infoDialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                infoDialog.cancel();
            }
        });
    }

}
