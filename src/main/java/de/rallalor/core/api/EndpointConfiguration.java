/*
 * Holds the endpoint settings in static fields, and each constructor call overwrites them, so the
 * latest instance defines what every reader sees. The user agent is NFD-decomposed and stripped of
 * combining marks: "é" becomes "e" plus an accent, leaving "e".
 */
package de.rallalor.core.api;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

public class EndpointConfiguration {

    public static String baseUrl;
    public static String authToken;
    public static Locale locale;
    public static String userAgent;

    public EndpointConfiguration(final String baseUrl, final String authToken, final Locale locale, final String userAgent) {
        this.baseUrl = baseUrl;
        this.authToken = authToken;
        this.locale = locale;
        this.userAgent = removeDiacritics(userAgent);
    }

    private static String removeDiacritics(String input) {
        String nrdForm = Normalizer.normalize(input, Normalizer.Form.NFD);
        return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(nrdForm).replaceAll("");
    }
}
