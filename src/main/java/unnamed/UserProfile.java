/*
 * A Realm-stored user profile holding name, avatar, email, phone, country, bio and level. The read
 * and write methods route through the getters and setters instead of the fields. On a Realm proxy
 * subclass that overrides those accessors, the wrappers therefore reach the managed values too.
 * Most of the accessors implement ProfileContract.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserProfile extends RealmObject implements ProfileContract {

    /**
     * On an unmanaged instance, the accessors below read and write these fields directly.
     */
    private String userName;
    private String avatarUrl;
    private String email;
    private String phone;
    private String country;

    private String bio;
    /**
     * Level stays at 0 until it is written.
     */
    private int level;

    public UserProfile() {
        // Runs during construction, before a subclass's own field initializers. So a subclass's
        // realm$injectObjectContext must not rely on fields it initializes itself, and field
        // initializers may overwrite what it set.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Calls getUserName rather than reading the field, so an overriding proxy's value is returned.
     */
    public String readUserName() {
        return getUserName();
    }

    /**
     * Writes go through setUserName, not the field, so a proxy override sees the change.
     */
    public void writeUserName(String userName) {
        setUserName(userName);
    }

    public void writeAvatarUrl(String avatarUrl) {
        setAvatarUrl(avatarUrl);
    }

    public void writeEmail(String email) {
        setEmail(email);
    }

    public String readPhone() {
        return getPhone();
    }

    public void writePhone(String phone) {
        setPhone(phone);
    }

    public String readCountry() {
        return getCountry();
    }

    public void writeCountry(String country) {
        setCountry(country);
    }

    public String readBio() {
        return getBio();
    }

    public void writeBio(String bio) {
        setBio(bio);
    }

    /**
     * Returns through getLevel, which gives 0 on an unmanaged object whose level was never set.
     */
    public int readLevel() {
        return getLevel();
    }

    public void writeLevel(int level) {
        setLevel(level);
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getBio() {
        return bio;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setBio(String bio) {
        this.bio = bio;
    }
}
