/*
 * Couple profile answers stored as raw int codes plus a purpose list, all settable, with one
 * nested enum per question to decode them. CurrentRelationship, LiveTogether and Child offer
 * fromValue lookups that fall back to Invalid; Purpose and TogetherTime offer none, so callers
 * compare against getValue themselves.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

/** What a user told about the couple; each int holds the value of its enum below, 0 when unanswered. */
public class PairedUserInfo {
    private int appFlag;
    private int userId;
    /**
     * A list rather than one int, so several Purpose codes can be held at once; it is null until
     * set.
     */
    private List<Integer> purpose;
    private int togetherTime;
    private int currentRelationship;
    private int liveTogether;
    private int child;

    public int getAppFlag() { return appFlag; }
    public void setAppFlag(int appFlag) { this.appFlag = appFlag; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public List<Integer> getPurpose() { return purpose; }
    public void setPurpose(List<Integer> purpose) { this.purpose = purpose; }
    public int getTogetherTime() { return togetherTime; }
    public void setTogetherTime(int togetherTime) { this.togetherTime = togetherTime; }
    public int getCurrentRelationship() { return currentRelationship; }
    public void setCurrentRelationship(int currentRelationship) { this.currentRelationship = currentRelationship; }
    public int getLiveTogether() { return liveTogether; }
    public void setLiveTogether(int liveTogether) { this.liveTogether = liveTogether; }
    public int getChild() { return child; }
    public void setChild(int child) { this.child = child; }

    /**
     * Codes 1 to 7; Purpose has no constant at 0, so an unanswered 0 matches nothing.
     */
    public enum Purpose {
        ImproveCommunication(1),
        ReduceConflict(2),
        ImproveSexAndIntimacy(3),
        BetterManageFinances(4),
        CreateFutureAndGrowth(5),
        RepairTrust(6),
        Other(7);
        private final int value;
        Purpose(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 5 in declaration order, with Invalid at 0 for an unanswered question.
     */
    public enum TogetherTime {
        Invalid(0),
        LessThanSixMonths(1),
        SixMonthsToOneYear(2),
        OneYearsToTwoYears(3),
        TwoYearsToThreeYears(4),
        MoreThanFiveYears(5);
        private final int value;
        TogetherTime(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Codes 0 to 5, with Invalid at 0 for an unanswered question.
     */
    public enum CurrentRelationship {
        Invalid(0), Dating(1), Engaged(2), Married(3), CommittedNotMarried(4), SomethingElse(5);
        private final int value;
        CurrentRelationship(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The constant with this value, or Invalid for an unknown one. */
        public static CurrentRelationship fromValue(int value) {
            // For example 3 gives Married, while 9 matches nothing and falls through to Invalid.
            for (CurrentRelationship item : values()) if (item.value == value) return item;
            return Invalid;
        }
    }

    /**
     * Codes 0 to 4 in declaration order.
     */
    public enum LiveTogether {
        Invalid(0), Yes(1), TogetherSoon(2), LongDistance(3), No(4);
        private final int value;
        LiveTogether(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The constant with this value, or Invalid for an unknown one. */
        public static LiveTogether fromValue(int value) {
            // For example 3 gives LongDistance, while a negative or larger code falls through to
            // Invalid.
            for (LiveTogether item : values()) if (item.value == value) return item;
            return Invalid;
        }
    }

    public enum Child {
        /**
         * Here No is 1 and Yes is 2, the reverse of LiveTogether, where Yes is 1.
         */
        Invalid(0), No(1), Yes(2);
        private final int value;
        Child(int value) { this.value = value; }
        public int getValue() { return value; }
        /** The constant with this value, or Invalid for an unknown one. */
        public static Child fromValue(int value) {
            // For example 2 gives Yes and 1 gives No; 0 or any other value gives Invalid.
            for (Child item : values()) if (item.value == value) return item;
            return Invalid;
        }
    }
}
