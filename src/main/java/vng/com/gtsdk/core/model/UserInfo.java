package vng.com.gtsdk.core.model;

/** A logged-in user of the SDK; currentUser is the one the login service last made current. */
public class UserInfo {
    private static UserInfo current;

    public final String userId;
    public final String sessionId;
    private final String loginType;

    public UserInfo(String userId, String sessionId, String loginType) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }

    /** Null when nobody is logged in. */
    public static UserInfo currentUser() {
        return current;
    }

    public static void setCurrentUser(UserInfo user) {
        current = user;
    }
}
