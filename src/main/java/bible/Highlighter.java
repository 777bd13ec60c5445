/*
 * compile builds a literal, case-insensitive Pattern once, and highlight reuses it to wrap each
 * match in a result text with markup.
 */
package bible;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the matches of a search query in a result text (the result goes through Html.fromHtml).
 */
public class Highlighter {

    /**
     * The query as literal text, case-insensitive; null for a null or empty query.
     */
    public static Pattern compile(String query) {
        if (query == null || query.isEmpty()) {
            return null;
        }
        // Pattern.quote makes characters such as . or ( match themselves, and UNICODE_CASE extends
        // case folding beyond ASCII.
        return Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * Wraps each match of p in open and close; with a null p the text comes back unchanged.
     */
    public static String highlight(String text, Pattern p, String open, String close) {
        if (p == null || text == null) {
            return text;
        }
        // $0 reinserts the matched text in its own case, and quoteReplacement keeps a $ or
        // backslash in open or close literal. For example, "Love one another" with query "love",
        // open "[" and close "]" gives "[Love] one another".
        return p.matcher(text).replaceAll(Matcher.quoteReplacement(open) + "$0" + Matcher.quoteReplacement(close));
    }
}
