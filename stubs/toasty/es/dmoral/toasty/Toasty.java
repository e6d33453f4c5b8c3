/*
 * Stand-in for Toasty (es.dmoral.toasty), which no registry here serves: a small replacement written
 * from this app's calls. The error toast is a plain Android toast; Config keeps the info colour.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    private static int infoColor;

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static class Config {
        private int infoColor = Toasty.infoColor;

        public static Config getInstance() {
            return new Config();
        }

        public Config setInfoColor(int color) {
            infoColor = color;
            return this;
        }

        public void apply() {
            Toasty.infoColor = infoColor;
        }
    }
}
