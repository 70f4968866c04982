package com.selreto.gfprank;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.DbHelper;

/**
 * The incoming call that the video call's alarm opens: the caller of the video chosen last, with
 * that numbered video played on accept.
 */
public class AG_Accept_reject_video_call extends AG_Accept_reject_video {
    public static final String[] NAMES = {"Linnea", "Faina", "Shirley", "Isabella", "Emily", "Giselle"};
    public static final int[] AVATARS = {R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img11, R.drawable.girl12};
    public static final int[] VIDEOS = {R.raw.video1, R.raw.video2, R.raw.video3, R.raw.video4, R.raw.video5};

    public int video;

    @Override
    public Uri ringtoneUri() {
        return ringtoneUri(AppPrefs.getInstance().getRingtoneUri());
    }

    /** Shows the caller's name and her picture: the saved media file when it exists, else her avatar. */
    @Override
    public void showCaller() {
        // Video numbers start at 1, so each table below is read at video - 1; with no call stored
        // this is video 1.
        video = new DbHelper(this).getLatestCallVideo();
        nameText.setText(NAMES[video - 1]);
        // The default "not_select" names no file, so the caller then shows her avatar.
        String mediaPath = AppPrefs.getInstance().getMediaPath();
        if (new File(mediaPath).exists()) {
            callerImage.setImageBitmap(BitmapFactory.decodeFile(mediaPath));
        } else {
            callerImage.setImageResource(AVATARS[video - 1]);
        }
    }

    @Override
    public Uri videoUri() {
        // Plays the raw resource from this app's package by its resource id; no file is needed.
        return Uri.parse("android.resource://" + getPackageName() + "/" + VIDEOS[video - 1]);
    }
}
