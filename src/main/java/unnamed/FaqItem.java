/*
 * Plain data holder that can be filled through the two-argument constructor, or created empty and
 * then filled through its setters.
 */
package unnamed;

/**
 * One FAQ entry: a question title and its answer text.
 */
public class FaqItem {

    private String title;
    private String text;

    public FaqItem() {
    }

    public FaqItem(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
