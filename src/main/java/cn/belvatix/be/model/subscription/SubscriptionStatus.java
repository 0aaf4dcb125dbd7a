/*
 * Membership state: a status code, a flag name, a product id and a transaction token; only the
 * product id and the token are settable.
 */
package cn.belvatix.be.model.subscription;

/** flag holds the name of a Flag. */
public class SubscriptionStatus {
    /**
     * Holds a Status value: 0 for inactive, 1 for active, 2 for expired.
     */
    private int memberStatus;
    private String flag;
    private String productId;
    private String transactionToken;

    public int getMemberStatus() { return memberStatus; }
    public String getFlag() { return flag; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getTransactionToken() { return transactionToken; }
    public void setTransactionToken(String transactionToken) { this.transactionToken = transactionToken; }

    public enum Status {
        INACTIVE(0), ACTIVE(1), EXPIRED(2);
        private final int value;
        Status(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Flag.valueOf(getFlag()) turns the stored name into a constant, and throws
     * IllegalArgumentException for an unknown name or NullPointerException for null.
     */
    public enum Flag {
        NEW_SUBSCRIPTION_FREE_TRIAL, NEW_SUBSCRIPTION_PAY;
    }
}
