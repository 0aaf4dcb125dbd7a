/*
 * A plan with an integer type code and end time, both read-only.
 */
package cn.belvatix.be.model;

public class SubscriptionActivityPlan {
    private int type;
    private int endTime;

    public int getType() { return type; }
    public int getEndTime() { return endTime; }

    /**
     * Plan type codes; DISCOUNT, the only constant, is 1.
     */
    public enum Type {
        DISCOUNT(1);
        private final int value;
        Type(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
