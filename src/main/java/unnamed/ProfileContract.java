/*
 * Profile fields exposed as getters and setters; the user name has only a getter, so this
 * interface cannot change it.
 */
package unnamed;

/**
 * The stored fields of UserProfile.
 */
public interface ProfileContract {
    String getUserName();

    String getAvatarUrl();

    void setAvatarUrl(String avatarUrl);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    String getCountry();

    void setCountry(String country);

    String getBio();

    void setBio(String bio);

    int getLevel();

    void setLevel(int level);
}
