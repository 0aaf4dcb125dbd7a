/*
 * One subscription plan: period code, proportion, title key, product id, trial days, and price
 * with currency. Only period, proportion, title key and product id have setters.
 */
package cn.belvatix.be.model.subscription;

public class SubscriptionPlans {
    /**
     * Holds a Period value: 1 for monthly, 2 for yearly, 3 for lifetime.
     */
    private int period;
    private int proportion;
    private String planTitleKey;
    private String productId;
    private int freeTrialDays;
    /** The price in hundredths of the currency unit, and the currency's ISO code. */
    private long price;
    private String currency;

    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public int getProportion() { return proportion; }
    public void setProportion(int proportion) { this.proportion = proportion; }
    public String getPlanTitleKey() { return planTitleKey; }
    public void setPlanTitleKey(String planTitleKey) { this.planTitleKey = planTitleKey; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getFreeTrialDays() { return freeTrialDays; }
    /**
     * A long in hundredths of the currency unit, so 1999 means 19.99.
     */
    public long getPrice() { return price; }
    public String getCurrency() { return currency; }

    public enum Period {
        MONTHLY(1), YEARLY(2), LIFETIME(3);
        private final int value;
        Period(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
