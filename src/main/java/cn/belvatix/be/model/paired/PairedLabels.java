/*
 * A label's integer code and its text key, both read-only, plus the Label enum of known codes.
 */
package cn.belvatix.be.model.paired;

public class PairedLabels {
    private int label;
    private String labelKey;

    public int getLabel() { return label; }
    public String getLabelKey() { return labelKey; }

    /**
     * Codes 0 to 9 in declaration order, with All at 0 and Connection at 9; no lookup from a value
     * is offered.
     */
    public enum Label {
        All(0),
        Sex(1),
        Communication(2),
        Conflict(3),
        Money(4),
        Fun(5),
        Home(6),
        Family(7),
        Meaning(8),
        Connection(9);
        private final int value;
        Label(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
