/*
 * App flag codes; getName returns the constant's own name, so PAIRED gives "PAIRED".
 */
package cn.belvatix.be.model;

public enum AppFlag {
    PAIRED(1);
    private final int value;
    AppFlag(int value) { this.value = value; }
    public int getValue() { return value; }
    public String getName() { return name(); }
}
