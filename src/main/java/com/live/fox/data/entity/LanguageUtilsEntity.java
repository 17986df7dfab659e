/*
 * Holds one string per language and picks among them by the prefix of the current language code.
 */
package com.live.fox.data.entity;

import locale.DateFormats;

/**
 * A text given once per app language, as sent in advert contents: {"zh":..,"vi":..,"th":..,"en":..}.
 */
public class LanguageUtilsEntity {

    private String zh;
    private String vi;
    private String th;
    private String en;

    /**
     * The entry for the app's current language; English for any language without its own entry.
     */
    public static String getLanguage(LanguageUtilsEntity entity) {
        String language = DateFormats.getLanguage();
        // A null language falls through to English instead of failing, and prefix matching means
        // that both zh-CN and zh-TW pick zh.
        if (language != null) {
            if (language.startsWith("zh")) {
                return entity.zh;
            } else if (language.startsWith("vi")) {
                return entity.vi;
            } else if (language.startsWith("th")) {
                return entity.th;
            }
        }
        // Returns en even when that entry is null; no other language is tried as a fallback.
        return entity.en;
    }
}
