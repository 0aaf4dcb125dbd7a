/*
 * Card data with three int codes, type, finishStatus and primeType, each decoded by a nested enum.
 * Type and FinishStatus offer fromValue lookups with different fallbacks. Id, type, finish status,
 * label key and title key are settable; the other fields are read-only.
 */
package cn.belvatix.be.model.paired;

/** A conversation card: a question, quiz or game, with this pair's progress on it. latestTime is in seconds. */
public class PairedCard {
    private int id;
    private int type;
    /**
     * Holds a FinishStatus value from 0 to 3; decode it with FinishStatus.fromValue, which turns
     * any other number into TwoPeopleNotFinish.
     */
    private int finishStatus;
    private String labelKey;
    private String titleKey;
    private String imageUrl;
    private String backgroundUrl;
    private int primeType;
    private int questionCount;
    private String contentKey;
    /**
     * An int of seconds, so it cannot go above 2147483647.
     */
    private int latestTime;
    private boolean redDot;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getFinishStatus() { return finishStatus; }
    public void setFinishStatus(int finishStatus) { this.finishStatus = finishStatus; }
    public String getLabelKey() { return labelKey; }
    public void setLabelKey(String labelKey) { this.labelKey = labelKey; }
    public String getTitleKey() { return titleKey; }
    public void setTitleKey(String titleKey) { this.titleKey = titleKey; }
    public String getImageUrl() { return imageUrl; }
    public String getBackgroundUrl() { return backgroundUrl; }
    public int getPrimeType() { return primeType; }
    public int getQuestionCount() { return questionCount; }
    public String getContentKey() { return contentKey; }
    public int getLatestTime() { return latestTime; }
    public boolean getRedDot() { return redDot; }

    public enum Type {
        /**
         * Codes 1 to 3; 0, the default of an unset type field, matches no constant.
         */
        Question(1), Quiz(2), Game(3);
        private final int value;
        Type(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The constant with this value, or null for an unknown one. */
        public static Type fromValue(int value) {
            // Linear scan over the three constants: for example 2 returns Quiz, while 4 matches
            // nothing and falls through to null, so callers must check for null.
            for (Type item : values()) if (item.value == value) return item;
            return null;
        }
    }

    public enum FinishStatus {
        /**
         * The values read as two bits, 1 and 2, with 3 meaning both are set.
         */
        TwoPeopleNotFinish(0), SelfFinish(1), PartnerFinish(2), TwoPeopleFinish(3);
        private final int value;
        FinishStatus(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The constant with this value, or TwoPeopleNotFinish for an unknown one. */
        public static FinishStatus fromValue(int value) {
            // For example 3 returns TwoPeopleFinish, while 7 or -1 returns TwoPeopleNotFinish, so
            // an unknown code never yields null.
            for (FinishStatus item : values()) if (item.value == value) return item;
            return TwoPeopleNotFinish;
        }
    }

    /**
     * Only PRIME, with value 1, is declared; any other primeType matches no constant.
     */
    public enum PrimeType {
        PRIME(1);
        private final int value;
        PrimeType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum Status {
        Explore(1);
        private final int value;
        Status(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
