package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screens take their preference singletons in field initializers, before any context exists;
 * onCreate hands them the application context before the screen reads them.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.getInstance().init(getApplicationContext());
        AppPrefs.getInstance().init(getApplicationContext());
    }
}
