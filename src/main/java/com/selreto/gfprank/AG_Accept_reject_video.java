package com.selreto.gfprank;

import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import unnamed.AlarmStorage;
import unnamed.AppPreferences;
import unnamed.BaseActivity;

/**
 * The incoming call that the custom call's alarm opens: the saved record's caller rings until the
 * call is accepted, which plays the record's video, or rejected, which ends the call.
 */
public class AG_Accept_reject_video extends BaseActivity {
    public Ringtone ringtone;
    public VideoView videoView;
    public TextView nameText, numberText;
    public ImageView callerImage;
    /**
     * The helper only opens its database on first use, in showCaller, by which time the activity
     * has its context.
     */
    public AlarmStorage storage = new AlarmStorage(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: it hands the preference singletons their context, which showCaller and
        // ringtoneUri read below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag_activity_accept_reject);
        videoView = (VideoView) findViewById(R.id.call_video);
        nameText = (TextView) findViewById(R.id.caller_name);
        numberText = (TextView) findViewById(R.id.caller_number);
        callerImage = (ImageView) findViewById(R.id.caller_image);
        showCaller();

        ringtone = RingtoneManager.getRingtone(this, ringtoneUri());
        // The call rings until it is answered; before Android 9 a ringtone plays once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
        }
        ringtone.play();

        findViewById(R.id.accept_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the ring before the video starts, so the two never play together.
                ringtone.stop();
                // The video path is read only on accept; a rejected call never touches it.
                videoView.setVideoURI(videoUri());
                videoView.start();
            }
        });
        findViewById(R.id.reject_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringtone.stop();
                finish();
            }
        });
    }

    /** The saved ringtone, or the default one when none was picked. */
    public Uri ringtoneUri(String saved) {
        // "default" picks the device's default ringtone; any other value is taken as a ringtone
        // URI.
        return saved.equals("default") ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) : Uri.parse(saved);
    }

    /**
     * The custom call's ringtone; the video call overrides this to read its own preferences.
     */
    public Uri ringtoneUri() {
        return ringtoneUri(AppPreferences.getInstance().loadRingtone());
    }

    /** Shows the saved record's name, number and picture. */
    public void showCaller() {
        // When no record is saved, or it was deleted, the lookups find no row and the texts come
        // out blank.
        String id = AppPreferences.getInstance().loadSavedData();
        nameText.setText(storage.getName(id));
        numberText.setText(storage.getPhone(id));
        String imagePath = storage.getImagePath(id);
        // Only a file that exists is decoded; otherwise the layout's own picture stays.
        if (new File(imagePath).exists()) {
            callerImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }

    public Uri videoUri() {
        return Uri.fromFile(new File(storage.getVideoPath(AppPreferences.getInstance().loadSavedData())));
    }
}
