/*
 * Builds a screen where the user sets up a fake incoming video call: a caller name, a 10-digit
 * number, a picture and a video, plus a delay taken from preset buttons or a time picker. Picks of
 * image, video and contact are started with startActivityForResult and come back to
 * onActivityResult, which uses pendingAction, set by the click that started the pick, to decide
 * which field to fill. On submit the inputs are checked in a fixed order. scheduleAlarm then
 * writes the record to AlarmStorage and sets an AlarmManager alarm that opens
 * AG_Accept_reject_video after delaySeconds, while startCountDown shows the time left. When
 * AppPreferences reports saved data, that record is loaded into the form as the screen opens.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.selreto.gfprank.AG_Accept_reject_video;
import com.selreto.gfprank.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.AlarmStorage;
import unnamed.AppPreferences;
import unnamed.BaseActivity;

public class AG_New_custom_act extends BaseActivity
{
    public ImageView contactPickButton;

    public LinearLayout imageCard;
    /**
     * Names which pick is in flight so onActivityResult can choose its branch; the starting value
     * matches none of the branches, so a result arriving before any pick click changes nothing.
     */
    public String pendingAction = "not_selected";
    public boolean isImagePick;

    public LinearLayout
            min5Option,
            min10Option,
            min15Option,
            min20Option,
            min30Option,
            sec10Option,
            sec30Option,
            min1Option,
            nowOption,
            clockOption,
            submitLayout,
            countDownLayout;

    public TextView
            min5Label,
            min10Label,
           min15Label,
            min20Label,
           min30Label,
              min1Label,
            sec10Label,
            sec30Label,
            nowLabel,
            clockLabel,
            countDownText,
            countDownCaption;
     /**
      * Kept in a field so a second submit can cancel the running countdown and onDestroy can stop
      * it.
      */
     public CountDownTimer countDownTimer;
    public EditText nameInput;
    public EditText phoneInput;
    public AdView bannerAd;

    /**
     * Request code passed with the video chooser; the video branch of onActivityResult only
     * accepts results carrying this code.
     */
    public int videoRequestCode = 3;
    public AlarmStorage storage = new AlarmStorage(this);
    /**
     * The text not_select marks a path that has not been picked yet, and the submit check tests
     * for it.
     */
    public String imagePath = "not_select", phoneNumber;
    public AppPreferences pref = AppPreferences.getInstance();
     /**
      * imageRequestCode is never assigned here, so image picks go out with code 0. delaySeconds
      * starts at 2, the same value the now option sets, so submitting without choosing a delay
      * schedules the call two seconds ahead.
      */
     public int imageRequestCode,delaySeconds=2;

    /**
     * Starting values only; the clock option's time picker overwrites both.
     */
    public int alarmHour = 13;
    public int alarmMinute = 32;
    public int alarmSecond;

    public String ringtone_uri = "default";

    public String videoPath = "not_select";
    /**
     * Used with String.matches, which must match the whole input, so exactly ten digits pass:
     * 9876543210 passes, while +919876543210 or a number with spaces fails.
     */
    public String phonePattern = "[0-9]{10}";
    public ImageView imagePreview;
    public TextView infoButton;


    /**
     * Turns a count of seconds into HH:mm:ss by formatting it as a moment after the epoch. The UTC
     * zone keeps the local offset from being added, so 125 gives 00:02:05 and 1800 gives 00:30:00.
     */
    public String formatElapsed(long s) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(s * 1000));
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();

    }

    /**
     * Fills the form from the stored record whose id AppPreferences holds. It reads the text
     * fields and imagePreview, so it can only run once onCreate has bound those views.
     */
    public void restoreSavedData() {
        String id = AppPreferences.getInstance().loadSavedData();
        phoneNumber = storage.getPhone(id);
        phoneInput.setText("" + storage.getPhone(id));
        nameInput.setText("" + storage.getName(id));
        imagePath = storage.getImagePath(id);
        videoPath = storage.getVideoPath(id);

        // The preview is only set when the stored image file still exists on disk; the stored path
        // is kept in imagePath either way.
        File f = new File(imagePath);
        Bitmap bm = null;
        if (f.exists()) {

            bm = BitmapFactory.decodeFile(imagePath);
            imagePreview.setImageBitmap(bm);
        }

    }

    /**
     * Stores the form as the single current record and sets a wake-up alarm delaySeconds from now
     * that opens the call screen.
     */
    @SuppressLint("WrongConstant")
    public void scheduleAlarm() {

        Calendar updateTime = Calendar.getInstance();
        // Trigger moment is now plus the chosen delay: with delaySeconds 300 at 10:00:00 the alarm
        // fires at 10:05:00.
        updateTime.add(Calendar.SECOND, delaySeconds);

        SimpleDateFormat dateFormateFinal = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The formatted string is the current time, not the trigger time; it is the key passed to
        // saveRecord and markScheduled.
        String triggerTime = dateFormateFinal.format(new Date());
        phoneNumber = phoneInput.getText().toString();

        String name = nameInput.getText().toString();
        String id = "";
        // Any record saved earlier is deleted before the new one is written, so a resubmit
        // replaces the old record instead of adding another.
        if (pref.hasSavedData()) {
            id = AppPreferences.getInstance().loadSavedData();
            storage.deleteRecord(id);

        }

        storage.saveRecord(triggerTime, name, phoneNumber, imagePath, videoPath);

        storage.commit();
        storage.markScheduled(triggerTime);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AG_New_custom_act.this, AG_Accept_reject_video.class);
        // Request code 12345 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the
        // same intent and code, and AlarmManager replaces an alarm set with an equal
        // PendingIntent, so a new submit moves the call rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 12345,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(),
                pendingIntent);

    }

    /**
     * Shows the time left until the call, ticking once a second for delaySeconds seconds.
     */
    public void startCountDown() {
        int countDown = delaySeconds * 1000;
        // A running timer is cancelled first so two timers never write to the same text views.
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(countDown, 1000) {

            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are cut down to whole seconds: 299500 ms becomes 299,
                // shown as 00:04:59.
                countDownText.setText("" + formatElapsed(millisUntilFinished / 1000));
                countDownCaption.setText("Getting Call After: ");
            }

            // Clears the caption, the time and the background once the delay has run out.
            public void onFinish() {
                countDownText.setText("");
                countDownCaption.setText("");
                countDownLayout.setBackgroundResource(0);
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Each branch runs only when pendingAction names its pick; only the video and image
        // branches also check the request code.
        if (pendingAction.equalsIgnoreCase("select_tone")) {
            Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (null != uri) {
                ringtone_uri = uri.toString();
                // The picked tone URI is kept in ringtone_uri and saved to preferences; a null URI
                // keeps the previous value.
                pref.saveRingtone(ringtone_uri);
            }
        }
        if (pendingAction.equalsIgnoreCase("select_video")) {
            if (requestCode == videoRequestCode) {
                try {
                    // A pick without a file path throws below, which leaves videoPath unchanged.
                    String pickedPath = getRealPathFromUri(this, intent.getData());
                    if (!pickedPath.equalsIgnoreCase("not_select")) {
                        int vidLength = pickedPath.length();
                    }
                    videoPath = pickedPath;
                } catch (NullPointerException e) {
                    Log.e("Null Pointer Exception", " You did not select any video");
                }
            }
        }
        if (pendingAction.equalsIgnoreCase("select_image")) {
            if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK && null != intent) {

                // The picked URI is resolved to a file path through the DATA column. Both the
                // submit check and restoreSavedData work with file paths.
                // A pick without a row or a file path leaves imagePath and the preview unchanged.
                String picturePath = getRealPathFromUri(this, intent.getData());
                if (picturePath != null) {
                    imagePath = picturePath;
                    Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                    Bitmap scaled = makeCircleBitmap(bmp, 100);
                    imagePreview.setImageBitmap(scaled);
                    pref.saveImagePath(imagePath);
                }

            }
        }

        // Reads the display name and number from the row the contacts picker returned. The loop
        // writes every row into the inputs, so the last row's values are the ones left showing.
        if (pendingAction.equalsIgnoreCase("select_contact")) {
            if (intent != null) {
                Uri uri = intent.getData();
                Cursor cursor = getContentResolver().query(uri, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);

                int nameIdx = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                int phoneIdx = cursor.getColumnIndex(Phone.NUMBER);

                String name;

                // moveToFirst is called before the do-while so the first row is read before
                // moveToNext advances.
                cursor.moveToFirst();
                do {
                    name = cursor.getString(nameIdx);
                    String number = cursor.getString(phoneIdx);

                    nameInput.setText("" + name);
                    phoneNumber = number;
                    phoneInput.setText("" + phoneNumber);

                } while (cursor.moveToNext());
                cursor.close();

            }
        }

    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag_activity_new_custom_act);

        bannerAd = new AdView(this, getString(R.string.banner_custom),  AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_custom);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        // Every view used by the listeners and by restoreSavedData is bound here, before any
        // listener is set or saved data is loaded.
        imagePreview = (ImageView) findViewById(R.id.ImageView02);
        contactPickButton = (ImageView) findViewById(R.id.ImageView01);
        imageCard = (LinearLayout) findViewById(R.id.RelativeLayout03);
        submitLayout = (LinearLayout) findViewById(R.id.RelativeLayout16);
        countDownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        nowOption = (LinearLayout) findViewById(R.id.RelativeLayout27);
        sec10Option = (LinearLayout) findViewById(R.id.RelativeLayout19);
        sec30Option = (LinearLayout) findViewById(R.id.RelativeLayout23);
        min1Option = (LinearLayout) findViewById(R.id.RelativeLayout17);
        min5Option = (LinearLayout) findViewById(R.id.RelativeLayout24);
        min10Option = (LinearLayout) findViewById(R.id.RelativeLayout37);
        min15Option = (LinearLayout) findViewById(R.id.RelativeLayout36);
        min20Option = (LinearLayout) findViewById(R.id.RelativeLayout32);
        min30Option = (LinearLayout) findViewById(R.id.RelativeLayout39);
        clockOption = (LinearLayout) findViewById(R.id.RelativeLayout31);

        nowLabel = (TextView) findViewById(R.id.now);
        sec10Label = (TextView) findViewById(R.id.m_10s);
        sec30Label = (TextView) findViewById(R.id.m_30s);
        min1Label = (TextView) findViewById(R.id.m_1mis);
        min5Label = (TextView) findViewById(R.id.m_5mins);
        min10Label = (TextView) findViewById(R.id.m_10min);
        min15Label = (TextView) findViewById(R.id.m_15min);
        min20Label = (TextView) findViewById(R.id.m_20min);
        min30Label = (TextView) findViewById(R.id.m_30min);
        clockLabel = (TextView) findViewById(R.id.m_clock);
        countDownText = (TextView) findViewById(R.id.textView6);
        countDownCaption = (TextView) findViewById(R.id.textView7);
        nameInput = (EditText) findViewById(R.id.editText1);
        phoneInput = (EditText) findViewById(R.id.editText2);

        // The countdown area starts blank; startCountDown fills it and its onFinish clears it
        // again.
        countDownLayout.setBackgroundResource(0);
        countDownCaption.setText("");
        countDownText.setText("");

        imagePreview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                isImagePick = true;
                pendingAction = "select_image";
                // Opens the gallery picker on external images; the result comes back to the
                // select_image branch.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, imageRequestCode);

            }
        });


        infoButton = (TextView) findViewById(R.id.read_dail_two);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(AG_New_custom_act.this);
            }
        });

        contactPickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isImagePick = false;
                pendingAction = "select_contact";

                // using native contacts selection
                // Intent.ACTION_PICK = Pick an item from the data, returning what was selected.
                startActivityForResult(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), 1);

            }
        });

        imageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order and stop at the first failure, which gets a toast
                // and an animation on the field at fault. A path of 11 characters or fewer is
                // refused along with the not_select marker.
                if (imagePath.equalsIgnoreCase("not_select") || imagePath.length() <= 11) {
                    showToast("Please select image");
                    YoYo.with(Techniques.Tada).duration(700).repeat(5).playOn(findViewById(R.id.ImageView02));
                } else if (videoPath.equalsIgnoreCase("not_select") || videoPath.length() <= 11) {
                    showToast("Please select video");
                    YoYo.with(Techniques.Tada).duration(700).repeat(5).playOn(findViewById(R.id.add_video_imagview));
                } else if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    showToast("Please Enter name");
                    YoYo.with(Techniques.Pulse).duration(700).repeat(5).playOn(findViewById(R.id.editText1));
                } else if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    showToast("Please Enter number");
                    YoYo.with(Techniques.Pulse).duration(700).repeat(5).playOn(findViewById(R.id.editText2));
                } else if (!phoneInput.getText().toString().matches(phonePattern)) {
                    YoYo.with(Techniques.Pulse).duration(700).repeat(5).playOn(findViewById(R.id.editText2));
                    Toast.makeText(AG_New_custom_act.this, "Please enter valid 10 digit phone number", Toast.LENGTH_SHORT).show();
                } else {
                    // A SQLiteConstraintException thrown while saving is swallowed, and the
                    // countdown still starts.
                    try {
                        scheduleAlarm();
                    } catch (SQLiteConstraintException e) {

                    }
                    startCountDown();
                }
            }
        });
        // Each preset button highlights itself and sets delaySeconds in seconds: now is 2, and the
        // others run 10, 30, 60, 300, 600, 900, 1200 and 1800.
        nowOption.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("now");
                delaySeconds = 2;
            }
        });


        sec10Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("sec10");
                delaySeconds = 10;

            }
        });

        sec30Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("sec30");
                delaySeconds = 30;

            }
        });


        min1Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min1");
                delaySeconds = 60;
            }
        });

        min5Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min5");
                delaySeconds = 300;
            }
        });

        min10Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min10");
                delaySeconds = 600;
            }
        });

        min15Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min15");
                delaySeconds = 900;
            }
        });

        min20Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min20");
                delaySeconds = 1200;
            }
        });


        min30Option.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("min30");
                delaySeconds = 1800;
            }
        });


        clockOption.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightOption("clock");
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The picker opens at the current time in 24-hour format. The chosen hour and
                // minute are stored in alarmHour and alarmMinute, and alarmSecond is set to the
                // current second plus 3. That time sets delaySeconds, which scheduleAlarm uses.
                mTimePicker = new TimePickerDialog(view.getContext(), new TimePickerDialog.OnTimeSetListener() {

                    public void onTimeSet(TimePicker timePicker, int selectedHour,
                                          int selectedMinute) {
                        alarmHour = selectedHour;
                        alarmMinute = selectedMinute;
                        // Date.getSeconds gives the current second of the minute, 0 to 59, so
                        // alarmSecond ends up between 3 and 62.
                        alarmSecond = new Date().getSeconds() + 3;
                        delaySeconds = secondsUntil(alarmHour, alarmMinute, alarmSecond);


                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        LinearLayout videoLayout;
        videoLayout = (LinearLayout) findViewById(R.id.add_video_imagview);

        videoLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                isImagePick = false;
                pendingAction = "select_video";
                // createChooser wraps this pick intent, and the result still returns with
                // videoRequestCode and is handled by the select_video branch.
                Intent intent = new Intent(Intent.ACTION_PICK);

                // Setting the type to video for Intent
                intent.setType("video/*");
                startActivityForResult(Intent.createChooser(intent, "Please pick a video"), videoRequestCode);

            }
        });


        // Loading comes last because restoreSavedData writes into views bound above.
        if (pref.hasSavedData()) {
            restoreSavedData();
        }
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
        bannerAd.destroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * Resets all ten delay buttons to the unselected shape and colour, then marks the one named by
     * option. A name that matches no case leaves every button unselected.
     */
    public void highlightOption(String option) {

        nowOption.setBackgroundResource(R.drawable.round_shape2);
        sec10Option.setBackgroundResource(R.drawable.round_shape2);
        sec30Option.setBackgroundResource(R.drawable.round_shape2);
        min1Option.setBackgroundResource(R.drawable.round_shape2);
        min5Option.setBackgroundResource(R.drawable.round_shape2);
        min10Option.setBackgroundResource(R.drawable.round_shape2);
        min15Option.setBackgroundResource(R.drawable.round_shape2);
        min20Option.setBackgroundResource(R.drawable.round_shape2);
        min30Option.setBackgroundResource(R.drawable.round_shape2);
        clockOption.setBackgroundResource(R.drawable.round_shape2);

        nowLabel.setTextColor(getResources().getColor(R.color.unselect));
        sec10Label.setTextColor(getResources().getColor(R.color.unselect));
        sec30Label.setTextColor(getResources().getColor(R.color.unselect));
        min1Label.setTextColor(getResources().getColor(R.color.unselect));
        min5Label.setTextColor(getResources().getColor(R.color.unselect));
        min10Label.setTextColor(getResources().getColor(R.color.unselect));
        min15Label.setTextColor(getResources().getColor(R.color.unselect));
        min20Label.setTextColor(getResources().getColor(R.color.unselect));
        min30Label.setTextColor(getResources().getColor(R.color.unselect));
        clockLabel.setTextColor(getResources().getColor(R.color.unselect));

        switch (option) {
            case "now":
                nowOption.setBackgroundResource(R.drawable.round_shape);
                nowLabel.setTextColor(getResources().getColor(R.color.white));
                break;
            case "sec10":
                sec10Option.setBackgroundResource(R.drawable.round_shape);
                sec10Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "sec30":
                sec30Option.setBackgroundResource(R.drawable.round_shape);
                sec30Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min1":
                min1Option.setBackgroundResource(R.drawable.round_shape);
                min1Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min5":
                min5Option.setBackgroundResource(R.drawable.round_shape);
                min5Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min10":
                min10Option.setBackgroundResource(R.drawable.round_shape);
                min10Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min15":
                min15Option.setBackgroundResource(R.drawable.round_shape);
                min15Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min20":
                min20Option.setBackgroundResource(R.drawable.round_shape);
                min20Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "min30":
                min30Option.setBackgroundResource(R.drawable.round_shape);
                min30Label.setTextColor(getResources().getColor(R.color.white));
                break;
            case "clock":
                clockOption.setBackgroundResource(R.drawable.round_shape);
                clockLabel.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Looks up the file path behind a content URI through the DATA column. getColumnIndexOrThrow
     * throws IllegalArgumentException when the column is absent, and null comes back when there is
     * no row. The finally block closes the cursor on every path, including when it throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Images.Media.DATA is the shared media data column, so the same lookup also serves
            // the video pick.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst())
                return null;
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns a round copy of bmp, scaled to size by size, with transparent corners; a null bitmap
     * gives null.
     */
    public static Bitmap makeCircleBitmap(Bitmap bmp, int size) {
        try {
            if (bmp != null) {
                if (bmp.getWidth() != size || bmp.getHeight() != size) {
                    // Scaling is skipped when the bitmap already has the target size; filtering is
                    // off, so the scale uses nearest-neighbour sampling.
                    bmp = Bitmap.createScaledBitmap(bmp, size, size, false);
                }

                Bitmap output = Bitmap.createBitmap(bmp.getWidth(),
                        bmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setDither(true);

                // Clearing to fully transparent means every pixel outside the circle stays
                // transparent in the result.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.parseColor("#BAB399"));
                // With size 100 the circle is centred at 50.7, 50.7 with radius 50.1. The halves
                // are integer divisions before the float offsets are added. Only the circle's
                // alpha matters for the next draw, not its colour.
                canvas.drawCircle(bmp.getWidth() / 2 + 0.7f,
                        bmp.getHeight() / 2 + 0.7f, bmp.getWidth() / 2 + 0.1f,
                        paint);

                // keep only the part of the bitmap that lies inside the circle
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bmp, rect, rect, paint);
                return output;
            }
        } catch (SQLiteConstraintException e) {
            return null;
        }
        return null;

    }

    /**
     * Shows a centred info dialog as wide as the screen. The window background is made transparent
     * so the look of the dialog comes from the layout alone, and its OK button closes it.
     */
    public static void showInfoDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ag_info_dailog);

        // Cancelable lets the back key or a tap outside close the dialog as well as the OK button.
        dialog.setCancelable(true);

        Window window = dialog.getWindow();

        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.show();

        ((TextView) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }


}
