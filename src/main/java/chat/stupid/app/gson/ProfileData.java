/*
 * Describes one user: identity fields, a count of lives, a completed flag, and two nested objects,
 * one for avatar, gender and age and one for money. Everything is a plain getter or setter with no
 * checks. A nested object stays null when it is never set, so a caller going through
 * profile.getDob().getAge() must check each level.
 */
package chat.stupid.app.gson;

/**
 * A user's profile as returned by the user endpoints.
 */
public class ProfileData {

    private String _id;
    private String username;
    private String email;
    private String mobile;
    /**
     * When never set, this reads as 0.
     */
    private int life;
    /**
     * When never set, this reads as false, which cannot be told apart from a false that was
     * actually sent.
     */
    private boolean completed;
    private ProfileBean profile;
    private MoneyBean money;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public MoneyBean getMoney() {
        return money;
    }

    public void setMoney(MoneyBean money) {
        this.money = money;
    }

    /**
     * Avatar URL, gender and date-of-birth details.
     */
    public static class ProfileBean {

        private String avatar;
        private String gender;
        /**
         * Only the age in years is kept from the date-of-birth details.
         */
        private DobBean dob;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public DobBean getDob() {
            return dob;
        }

        public void setDob(DobBean dob) {
            this.dob = dob;
        }

        /**
         * Age in years.
         */
        public static class DobBean {

            private int age;

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }
        }
    }

    /**
     * Money earned in total and still to be paid out.
     */
    public static class MoneyBean {

        /**
         * Both amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 and needs
         * rounding before it is displayed.
         */
        private double total;
        private double outstanding;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getOutstanding() {
            return outstanding;
        }

        public void setOutstanding(double outstanding) {
            this.outstanding = outstanding;
        }
    }
}
