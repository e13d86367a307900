/*
 * Builds the app's toasts and one dialog. makeToast lays out a rounded, tinted horizontal bar with
 * an optional icon to the left of the text. create feeds it the alert icon, the error colour and
 * white text, while makeText wraps the platform toast unchanged. Sizes are given in dp and scaled
 * by the screen density.
 */
package typeface;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * The app's toasts: plain ones, error ones, and custom ones with a tinted background, an optional
 * icon and the typeface below; and the dialog shown when nothing is chosen for a backup. Error
 * toasts are also shown from the application context, where a dialog could not be.
 */
public abstract class DialogUtils {

    //Typeface of the text of custom toasts
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    /**
     * Builds the toast but does not show it; the caller must call show(). duration goes to Toast
     * as it is, so it is LENGTH_SHORT or LENGTH_LONG.
     */
    public static Toast makeToast(Context context, CharSequence message, Drawable icon, int tintColor, int textColor, int duration, boolean withIcon) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp to pixels: at density 2.0 the padding is 24 px, the corner radius 48 px and the icon
        // 48 px square.
        int padding = (int) (12 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        // Both the flag and a non-null drawable are needed; without either, the toast shows text
        // only.
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            int size = (int) (24 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The end margin puts one padding's width between the icon and the text.
            params.setMarginEnd(padding);
            layout.addView(iconView, params);
        }

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(textColor);
        // Reads the static typeface at build time, so replacing it changes every custom toast
        // built afterwards.
        textView.setTypeface(typeface);
        layout.addView(textView);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * An error toast; withIcon adds the alert icon.
     */
    public static Toast create(Context context, CharSequence message, boolean withIcon) {
        return makeToast(context, message, ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert),
                ContextCompat.getColor(context, R.color.errorColor), Color.WHITE, Toast.LENGTH_SHORT, withIcon);
    }

    public static Dialog createNothingSelectedDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.nothing_selected);
        // OK only dismisses; the dialog has no other button and gives the caller no listener.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
