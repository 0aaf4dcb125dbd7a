/*
 * Activity counts in pairs: conversations, streak and games won, each with a paired counterpart.
 */
package cn.belvatix.be.model.paired;

public class PairedActivityInfo {
    /**
     * All six fields are read-only ints that default to 0 when unset.
     */
    private int conversationCount;
    private int pairedConversationCount;
    private int streak;
    private int pairedStreak;
    private int gameWon;
    private int pairedGameWon;

    public int getConversationCount() { return conversationCount; }
    public int getPairedConversationCount() { return pairedConversationCount; }
    public int getStreak() { return streak; }
    public int getPairedStreak() { return pairedStreak; }
    public int getGameWon() { return gameWon; }
    public int getPairedGameWon() { return pairedGameWon; }
}
