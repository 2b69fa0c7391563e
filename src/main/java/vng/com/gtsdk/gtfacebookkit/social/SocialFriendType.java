package vng.com.gtsdk.gtfacebookkit.social;

/** Which friends a game request goes to. */
public enum SocialFriendType {
    APP_USERS,
    APP_NON_USERS,
    ALL_FRIENDS
}
