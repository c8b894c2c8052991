/*
 * Wraps two user-facing actions: a short toast, and handing plain text to another app.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Messages {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers the text to any app that takes plain text, through the system chooser.
     */
    public static void shareText(Context context, String text) {
        // ACTION_SEND with type text/plain and EXTRA_TEXT is the form that text-sharing apps
        // accept.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with the system's default title.
        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
