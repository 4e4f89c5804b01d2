/*
 * Holds a chat-foreground flag and two parallel arrays in which each language name shares its
 * index with its code.
 */
package unnamed;

public class Languages {
    public static boolean chatInForeground = false;
    public static final String[] languageNames = {"English","বাংলা","हिंदी"};
    public static final String[] languageCodes = {"en","bn","hi"};
}
