package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Calendar;

/**
 * The screens take their preference singletons in field initializers, before any context exists;
 * onCreate hands them the application context before the screen reads them.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, so the singletons never hold on to one screen.
        AppPreferences.getInstance().init(getApplicationContext());
        AppPrefs.getInstance().init(getApplicationContext());
    }

    /**
     * Seconds from now until the given time of day, today or, once that time has passed, tomorrow.
     * The clock option turns the picked time into delaySeconds with it.
     */
    public static int secondsUntil(int hour, int minute, int second) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, second);
        // A time already past today moves to the same time tomorrow.
        if (time.before(Calendar.getInstance()))
            time.add(Calendar.DATE, 1);
        // E.g. at 10:00:00 asking for 10:10:03 gives 603; division by 1000 drops the leftover
        // milliseconds.
        return (int) ((time.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }
}
