/*
 * An advertisement with its id, image URL, link, display count, duration, end timestamp and two
 * boolean flags, all read-only through getters.
 */
package cn.belvatix.be.model;

public class Ad {
    private int id;
    private int displayTimes;
    private String link;
    private boolean activity;
    private boolean closeFlag;
    private int duration;
    private String imageUrl;
    /**
     * Held as a 32-bit int, so it cannot go above 2147483647.
     */
    private int endTimestamp;

    public int getId() { return id; }
    public int getDisplayTimes() { return displayTimes; }
    public String getLink() { return link; }
    public boolean getActivity() { return activity; }
    public boolean getCloseFlag() { return closeFlag; }
    public int getDuration() { return duration; }
    public String getImageUrl() { return imageUrl; }
    public int getEndTimestamp() { return endTimestamp; }

    /**
     * Ad type codes; LAUNCHING_SCREEN_AD, the only constant, carries 1.
     */
    public enum Type {
        LAUNCHING_SCREEN_AD(1);
        private final int value;
        Type(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
