/*
 * An edit text that calls one registered listener with showing set to false when Back is released,
 * at the point before the input method handles the key, so a screen learns that the keyboard is
 * being dismissed.
 */
package dk.cyvaren.a17geoinfo.shared.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells its listener when Back closes the soft keyboard.
 */
public class CustomEditText extends AppCompatEditText {

    public interface KeyboardListener {
        void onStateChanged(CustomEditText et, boolean showing);
    }

    private KeyboardListener listener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checking ACTION_UP alone gives one call per press instead of one for down and one for
        // up; with no listener set, nothing is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onStateChanged(this, false);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
