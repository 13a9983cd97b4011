/*
 * Keeps a single instance, made by init, that holds the given context for reading the preferences
 * and for changing the locale of its resources. getLanguageType reads the saved id. updateLanguage
 * saves an id, maps it to a Locale and applies that Locale to the configuration of the context's
 * resources.
 */
package com.pelnodor.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen language (a LanguageType id) in the preferences and applies it to the
 * resources of the context given to init, so texts read from there follow it.
 */
public class MultiLanguageUtil {
    private static final String PREFS_NAME = "MultiLanguage";
    private static final String KEY_LANGUAGE = "languageType";
    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static MultiLanguageUtil instance;
    private Context mContext;

    private MultiLanguageUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls keep the first context and ignore the new one. Being synchronized, two racing
     * first calls still make one instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MultiLanguageUtil(context);
        }
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /**
     * The saved language; LANGUAGE_FOLLOW_SYSTEM until one is chosen.
     */
    public int getLanguageType() {
        return getPreferences().getInt(KEY_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    public void updateLanguage(int languageType) {
        // commit writes synchronously, so getLanguageType already returns the new id when this
        // method goes on.
        getPreferences().edit().putInt(KEY_LANGUAGE, languageType).commit();
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration object of these resources is changed in place and pushed back with
        // updateConfiguration; only mContext's resources change.
        configuration.setLocale(getLanguageLocale(languageType));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private Locale getLanguageLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_FOLLOW_SYSTEM:
                // Follow-system reads the system's resources, not mContext's, whose locale this
                // class may already have overridden.
                return Resources.getSystem().getConfiguration().locale;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE_RUSSIAN:
                // Languages without a Locale constant are built from the bare language code, with
                // no country.
                return new Locale("ru");
            case LanguageType.LANGUAGE_FRENCH:
                return Locale.FRENCH;
            case LanguageType.LANGUAGE_KOREAN:
                return Locale.KOREAN;
            case LanguageType.LANGUAGE_SPANISH:
                return new Locale("es");
            case LanguageType.LANGUAGE_POOTUGUESE:
                return new Locale("pt");
            case LanguageType.LANGUAGE_POLISH:
                return new Locale("pl");
            case LanguageType.LANGUAGE_CZECH:
                return new Locale("cs");
            case LanguageType.LANGUAGE_DANISH:
                return new Locale("da");
            case LanguageType.LANGUAGE_NEDERLAND:
                return new Locale("nl");
            case LanguageType.LANGUAGE_SUOMI:
                return new Locale("fi");
            case LanguageType.LANGUAGE_DEUTSCH:
                return Locale.GERMAN;
            case LanguageType.LANGUAGE_ITALIAH:
                return Locale.ITALIAN;
            case LanguageType.LANGUAGE_HEBREW:
                return new Locale("iw");
            default:
                // Any id not listed falls back to English.
                return Locale.ENGLISH;
        }
    }
}
