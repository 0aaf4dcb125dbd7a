/*
 * Wraps a single User, exposed through a getter with no setter.
 */
package cn.belvatix.be.model;

public class UserDetailInfo {
    private User user;

    public User getUser() { return user; }
}
