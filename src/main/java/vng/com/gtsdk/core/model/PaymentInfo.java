package vng.com.gtsdk.core.model;

/** An order: the same user, server, role and transaction fields as a reward, plus the item. */
public class PaymentInfo extends RewardInfo {
    private double amount;
    private String itemID;
    private String itemDisplayName;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public void setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
    }
}
