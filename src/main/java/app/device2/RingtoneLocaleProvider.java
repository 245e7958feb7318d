/*
 * Builds one locale-and-sound string from five pieces, joined without separators in this order:
 * the first ringtone's URI, every locale the asset manager lists, the configuration country, the
 * default language and a time-zone summary. Each piece that is missing becomes an empty string.
 */
package app.device2;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Ringtone URI + asset locales + country + default language + time zone id,
 * offset in minutes and display name, concatenated.
 */
public final class RingtoneLocaleProvider implements InfoProvider {
    public final Context context;

    public RingtoneLocaleProvider(Context context) {
        this.context = context;
    }

    /**
     * Locales are appended back to back, so ["en","fr"] becomes "enfr".
     */
    public final String assetLocales() {
        String[] locales = this.context.getAssets().getLocales();
        StringBuilder sb = new StringBuilder();
        for (String s : locales) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Override
    public final String getInfo() {
        String ringtone;
        String country;
        String timezone;
        String defaultLanguage;
        StringBuilder sb1 = new StringBuilder();

        ringtone = "";
        RingtoneManager manager = new RingtoneManager(this.context);
        // getRingtoneUri reads from the manager's cursor, so the cursor is obtained first and
        // closed only after the URI has been taken.
        Cursor ringtoneCursor = manager.getCursor();
        Uri ringtoneUri = manager.getRingtoneUri(0);
        if (ringtoneUri != null) {
            ringtone = manager.getRingtoneUri(0).toString();
        }
        ringtoneCursor.close();

        String assetsLocales = assetLocales();

        country = "";
        Configuration configuration = this.context.getResources().getConfiguration();
        if (!(configuration == null || configuration.locale == null)) {
            country = configuration.locale.getCountry();
        }
        defaultLanguage = Locale.getDefault().getLanguage();

        timezone = "";
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            // The offset is milliseconds divided by 60000, so a zone at UTC+5:30 gives 19800000 /
            // 60000 = 330, producing "id,330,display name".
            timezone = tz.getID() + "," + tz.getOffset(System.currentTimeMillis()) / 60000 + "," + tz.getDisplayName();
        }

        sb1.append(ringtone)
                .append(assetsLocales)
                .append(country)
                .append(defaultLanguage)
                .append(timezone);
        return sb1.toString();
    }
}
