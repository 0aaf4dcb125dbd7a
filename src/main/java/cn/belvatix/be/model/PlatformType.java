/*
 * Platform codes; the only constant, ANDROID, maps to the integer 1.
 */
package cn.belvatix.be.model;

public enum PlatformType {
    ANDROID(1);
    private final int value;
    PlatformType(int value) { this.value = value; }
    public int getValue() { return value; }
}
