/*
 * Lists eight language-only locales and tests membership with Locale.equals. A locale that carries
 * a country or a variant, such as en_US, does not match en, and null matches nothing.
 */
package zap.pokebreeder.data;

import java.util.Locale;

public class LocaleUtils {
    public static boolean isSupported(Locale locale) {
        boolean found = false;
        for (Locale l : getSupportedLocales()) {
            if (l.equals(locale)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static Locale[] getSupportedLocales() {
        // A fresh array is built on every call, so callers may modify the result without affecting
        // later calls.
        Locale[] result = new Locale[8];
        result[0] = new Locale("en");
        result[1] = new Locale("es");
        result[2] = new Locale("de");
        result[3] = new Locale("fr");
        result[4] = new Locale("ja");
        result[5] = new Locale("ko");
        result[6] = new Locale("zh");
        result[7] = new Locale("it");
        return result;
    }
}
