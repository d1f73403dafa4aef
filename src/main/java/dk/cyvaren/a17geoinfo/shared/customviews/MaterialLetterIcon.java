/*
 * Draws a filled circle with the text's initials in white, but only when no image drawable is set,
 * and an optional white ring over either the image or the circle. setText and setBorderWidth store
 * state and invalidate, and onDraw reads that state on each pass.
 */
package dk.cyvaren.a17geoinfo.shared.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a loaded image (e.g. from Picasso) or, when there is none, the initials of its text (first
 * letters of up to two words) on a round coloured background. setText clears the image.
 */
public class MaterialLetterIcon extends AppCompatImageView {
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int borderWidth;

    public MaterialLetterIcon(Context context) {
        super(context);
    }

    public MaterialLetterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        setImageDrawable(null);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /** The first letters of up to two words of the text, upper case. */
    public String getInitials() {
        StringBuilder initials = new StringBuilder();
        // Trimming first stops a leading space from producing an empty first word; empty text
        // splits to one empty word, which is skipped, so the result is "". Example: "anna marie
        // berg" gives "AM".
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (getDrawable() == null) {
            paint.setStyle(Paint.Style.FILL);
            // The remainder is taken before the absolute value, so a negative hash still gives an
            // index from 0 to 5, and the same text always gets the same colour.
            paint.setColor(COLORS[Math.abs(text.hashCode() % COLORS.length)]);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(radius * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs vertically on cy.
            canvas.drawText(getInitials(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (borderWidth > 0) {
            // borderWidth is in dp. The ring is pulled in by half the stroke because a stroke is
            // centred on its path; for example, 2dp at density 3 is 6px, drawn at radius minus 3.
            float width = borderWidth * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius - width / 2, paint);
        }
    }
}
