package app.languages;

/** One entry of the language list: its code, the address of its flag image and the name shown. */
public final class LanguageItem {
    public final String code;
    public final String flagUrl;
    public final String name;

    public LanguageItem(String code, String flagUrl, String name) {
        this.code = code;
        this.flagUrl = flagUrl;
        this.name = name;
    }
}
