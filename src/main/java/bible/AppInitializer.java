/*
 * Its single static method takes the Application and has an empty body, so calling it changes no
 * state.
 */
package bible;

import android.app.Application;

/**
 * Start-up hook FiveApp calls first in onCreate. Nothing in the app reads an effect of it, so
 * there is nothing to set up here.
 */
public class AppInitializer {

    public static void init(Application application) {
    }
}
