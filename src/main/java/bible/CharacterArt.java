/*
 * Maps a one-based ord to parallel drawable and string resource ids, so getArt and nameRes with
 * the same ord always describe the same disciple.
 */
package bible;

import com.welrino.five.R;

/**
 * Art and name of the twelve disciples by their ord (1 peter .. 12 judas), the same order as the
 * themes.
 */
public class CharacterArt {

    private static final int[] ART = {
            R.drawable.ic_peter_48dp, R.drawable.ic_andrew_48dp, R.drawable.ic_james_48dp,
            R.drawable.ic_john_48dp, R.drawable.ic_philip_48dp, R.drawable.ic_bartholomew_48dp,
            R.drawable.ic_thomas_48dp, R.drawable.ic_matthew_48dp, R.drawable.ic_jamesthelesser_48dp,
            R.drawable.ic_simon_48dp, R.drawable.ic_thaddeus_48dp, R.drawable.ic_judas_48dp
    };

    private static final int[] NAMES = {
            R.string.setting_theme_peter, R.string.setting_theme_andrew, R.string.setting_theme_james,
            R.string.setting_theme_john, R.string.setting_theme_philip, R.string.setting_theme_bartholomew,
            R.string.setting_theme_thomas, R.string.setting_theme_matthew, R.string.setting_theme_jamesthelesser,
            R.string.setting_theme_simon, R.string.setting_theme_thaddeus, R.string.setting_theme_judas
    };

    public static int getArt(int ord) {
        // ord 1 reads index 0 and ord 12 reads index 11. Any ord outside 1..12 throws
        // ArrayIndexOutOfBoundsException, with no clamping.
        return ART[ord - 1];
    }

    public static int nameRes(int ord) {
        // Uses the same ord-1 offset as getArt, so NAMES must stay in ART's order.
        return NAMES[ord - 1];
    }
}
