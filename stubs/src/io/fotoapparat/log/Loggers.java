// Stand-in for Fotoapparat 1.x: logger factories.
package io.fotoapparat.log;

import android.util.Log;

public class Loggers {

    public static Logger logcat() {
        return message -> Log.d("Fotoapparat", message);
    }
}
