/*
 * Holds one GIF's URL and implements Parcelable by hand, writing and reading that single string;
 * the protected constructor and CREATOR rebuild an instance from a Parcel.
 */
package chat.stupid.app.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GIF search result. Parcelable so the picked GIF can travel back in an intent extra.
 */
public class Gif implements Parcelable {

    private String url;

    public Gif() {
    }

    protected Gif(Parcel in) {
        // Reads must follow the order of writeToParcel; adding a field means changing both methods
        // together.
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gif> CREATOR = new Creator<Gif>() {
        @Override
        public Gif createFromParcel(Parcel in) {
            return new Gif(in);
        }

        @Override
        public Gif[] newArray(int size) {
            return new Gif[size];
        }
    };
}
