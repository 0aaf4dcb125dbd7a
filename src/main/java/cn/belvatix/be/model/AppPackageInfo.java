/*
 * Holds only the package type enum, mapping DEBUG to 0 and RELEASE to 1.
 */
package cn.belvatix.be.model;

public class AppPackageInfo {
    public enum PackageType {
        DEBUG(0), RELEASE(1);
        private final int value;
        PackageType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
