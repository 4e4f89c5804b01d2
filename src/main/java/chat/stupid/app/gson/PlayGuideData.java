/*
 * Holds one guide page, either built through the three-argument constructor or built empty and
 * then filled by the setters.
 */
package chat.stupid.app.gson;

/**
 * One play guide page: title, text and a drawable resource id for its icon.
 */
public class PlayGuideData {

    private String title;
    private String content;
    /**
     * An Android resource id, meaningful only against this app's compiled resources.
     */
    private int icon;

    public PlayGuideData() {
    }

    public PlayGuideData(String title, String content, int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
