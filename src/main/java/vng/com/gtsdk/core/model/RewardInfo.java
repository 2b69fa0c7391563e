/*
 * Mutable bean of five string fields with matching getters and setters. Nothing is checked or
 * defaulted, so each field stays null until it is set, and PaymentInfo inherits all five.
 */
package vng.com.gtsdk.core.model;

/** Who claims a reward, and for which transaction. */
public class RewardInfo {
    private String userID;
    private String serverID;
    private String roleID;
    private String addInfo;
    private String appTransID;

    /**
     * Every getter returns exactly what was last set, null included.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getAppTransID() {
        return appTransID;
    }

    public void setAppTransID(String appTransID) {
        this.appTransID = appTransID;
    }
}
