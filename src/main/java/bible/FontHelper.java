/*
 * Turns a font setting into a style resource by clamping it and then indexing a fixed table.
 */
package bible;

import com.welrino.five.R;

/**
 * Text appearance for the reader's font setting (Preference.font, 0..10): the content_0..content_10
 * styles. Titles and body text use the same style.
 */
public class FontHelper {

    private static final int[] STYLES = {
            R.style.content_0, R.style.content_1, R.style.content_2, R.style.content_3,
            R.style.content_4, R.style.content_5, R.style.content_6, R.style.content_7,
            R.style.content_8, R.style.content_9, R.style.content_10
    };

    public static int getTextAppearance(int font, boolean title) {
        // The clamp keeps any int in range: -2 gives content_0, 15 gives content_10, and 4 gives
        // content_4.
        return STYLES[Math.max(0, Math.min(font, STYLES.length - 1))];
    }
}
