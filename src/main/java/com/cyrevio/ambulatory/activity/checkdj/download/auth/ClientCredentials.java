package com.cyrevio.ambulatory.activity.checkdj.download.auth;

/**
 * User name and password a {@link ClientAuthenticator} answers a Digest challenge with.
 */
public class ClientCredentials {
    private final String userName;
    private final String password;

    public ClientCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
