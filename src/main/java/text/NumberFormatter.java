/*
 * Localises digits in face texts and turns plain numbers into Roman numerals. format takes the
 * script's zero from the settings' language, falling back to the device locale, and offsets each
 * ASCII digit from it. Any other language gets the text back unchanged. formatText is the same
 * call under a second name.
 */
package text;

import java.util.Locale;

import config.WatchSettings;

/** Writes the digits of face texts in the script of the chosen language; Roman numerals for the Roman dial. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** Swaps the ASCII digits of text for the language's own (Arabic-Indic, Persian, Devanagari, Bengali). */
    public static String format(WatchSettings settings, String text) {
        // An empty settings language means the device's own, so Locale.getDefault decides.
        String language = settings.language.isEmpty() ? Locale.getDefault().getLanguage() : settings.language;
        char zero;
        // Only the part before the first hyphen or underscore counts, so "ar-EG" and "ar_SA" both
        // take the Arabic-Indic case.
        switch (language.split("[-_]")[0]) {
            case "ar": zero = '\u0660'; break;
            case "fa": case "ur": zero = '\u06F0'; break;
            case "hi": case "mr": case "ne": zero = '\u0966'; break;
            case "bn": zero = '\u09E6'; break;
            default: return text;
        }
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= '0' && c <= '9') {
                // Each script's ten digits are consecutive code points, so '7' becomes zero plus
                // 7; letters, colons and spaces are left as they are.
                out.setCharAt(i, (char) (zero + c - '0'));
            }
        }
        return out.toString();
    }

    public static String formatText(WatchSettings settings, String text) {
        return format(settings, text);
    }

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /** The Roman numeral of a whole number from 1 to 3999 ("9" gives "IX"); other text is returned as it is. */
    public static String formatNumber(String text) {
        int n;
        try {
            // trim lets " 12 " parse as 12; a null text throws NullPointerException here, which is
            // not caught.
            n = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return text;
        }
        // Zero, negatives and values above 3999 come back as the original text, spaces included.
        if (n < 1 || n > 3999) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Greedy: the largest value that fits is taken as many times as it fits. 1994 gives M
            // (994 left), CM (94), XC (4), IV (0), which is MCMXCIV.
            for (; n >= VALUES[i]; n -= VALUES[i]) {
                out.append(NUMERALS[i]);
            }
        }
        return out.toString();
    }
}
