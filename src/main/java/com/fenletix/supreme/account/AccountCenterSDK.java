package com.fenletix.supreme.account;

/**
 * The account centre of the login SDK: keeps the token of the logged-in user that SupremeSDK hands
 * over after each login.
 */
public class AccountCenterSDK {
    private String mAccountToken = "";

    private AccountCenterSDK() {
    }

    private static class Holder {
        private static final AccountCenterSDK INSTANCE = new AccountCenterSDK();
    }

    public static AccountCenterSDK getInstance() {
        return Holder.INSTANCE;
    }

    public void setAccountToken(String token) {
        mAccountToken = token == null ? "" : token;
    }

    public String getAccountToken() {
        return mAccountToken;
    }
}
