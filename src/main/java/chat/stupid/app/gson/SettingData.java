/*
 * Describes one settings row: text is its label, optional holds extra text, and checked is the
 * switch state, which only has a use on a type 2 row.
 */
package chat.stupid.app.gson;

/**
 * One settings row: type 1 is a text row, type 2 a switch row.
 */
public class SettingData {

    private int type;
    private String text;
    private String optional;
    /**
     * When never set, this reads as false, the same as an unchecked switch.
     */
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
