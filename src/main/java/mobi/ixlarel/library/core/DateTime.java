package mobi.ixlarel.library.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions with SimpleDateFormat patterns, in English so weekday and month names match the
 * app's English labels.
 */
public class DateTime {

    /**
     * @return the parsed date, or null when the text does not match the pattern
     */
    public static Date toDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
