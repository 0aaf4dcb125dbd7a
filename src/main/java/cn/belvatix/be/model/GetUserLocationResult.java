package cn.belvatix.be.model;

/** Where an account lives: url is the host that serves it; userId 0 means no such account. */
public class GetUserLocationResult {
    private int userId;
    private String url;

    public int getUserId() { return userId; }
    public String getUrl() { return url; }
}
