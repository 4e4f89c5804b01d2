// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.AccountKitConfiguration (the
// sign-in service is shut down): the settings AccountKitActivity reads from its launch intent.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitConfiguration implements Parcelable {
    final int themeId;
    final String defaultCountryCode;

    private AccountKitConfiguration(int themeId, String defaultCountryCode) {
        this.themeId = themeId;
        this.defaultCountryCode = defaultCountryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(themeId);
        dest.writeString(defaultCountryCode);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration(in.readInt(), in.readString());
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    /**
     * The stand-in only does phone login answered with a code, so the login and response types
     * are accepted and not kept. It sends no SMS and reads no phone state, so those two switches
     * change nothing.
     */
    public static class AccountKitConfigurationBuilder {
        private UIManager uiManager;
        private String defaultCountryCode;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        public AccountKitConfigurationBuilder setUIManager(UIManager uiManager) {
            this.uiManager = uiManager;
            return this;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            this.defaultCountryCode = defaultCountryCode;
            return this;
        }

        public AccountKitConfigurationBuilder setReceiveSMS(boolean receiveSMS) {
            return this;
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean readPhoneStateEnabled) {
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(uiManager == null ? 0 : uiManager.getThemeId(), defaultCountryCode);
        }
    }
}
