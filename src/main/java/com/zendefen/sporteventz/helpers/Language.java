/*
 * Returns "de" for a German device default language, otherwise "en".
 */
package com.zendefen.sporteventz.helpers;

import java.util.Locale;

public class Language {

    public static String getLanguageCode(){
        return Locale.getDefault().getLanguage().equals("de") ? "de" : "en";
    }
}
