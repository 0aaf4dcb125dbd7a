/*
 * Retention tags, each with a short name returned by getRetainTagName, such as "New" for NewUsers.
 */
package cn.belvatix.be.model.sa;

public enum RetainTag {
    NewUsers("New"),
    CurrentUsers("Current"),
    ReactivatedUsers("Reactivated"),
    ResurrectedUsers("Resurrected");
    private final String retainTagName;
    RetainTag(String retainTagName) { this.retainTagName = retainTagName; }
    public String getRetainTagName() { return retainTagName; }
}
