/*
 * Pairs a numeric language id with a language name; both are set by the constructor and can be
 * replaced through the setters, with no checks on either value.
 */
package seldanor;

public class LanguageType {

    private int Language_id ;
    private String LanguageName;

    public LanguageType(int language_id, String languageName) {
        Language_id = language_id;
        LanguageName = languageName;
    }

    public int getLanguage_id() {
        return Language_id;
    }

    public void setLanguage_id(int language_id) {
        Language_id = language_id;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }


}
