/*
 * Holds only the firmware type enum, mapping DEBUG to 0 and RELEASE to 1.
 */
package cn.belvatix.be.model;

public class FirmwareInfo {
    public enum FirmwareType {
        DEBUG(0), RELEASE(1);
        private final int value;
        FirmwareType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
