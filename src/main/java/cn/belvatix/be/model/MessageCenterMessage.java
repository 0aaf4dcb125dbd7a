/*
 * A message-center message: title, content, link and an integer specType, all read-only through
 * getters.
 */
package cn.belvatix.be.model;

public class MessageCenterMessage {
    private String title;
    private String content;
    private String link;
    /**
     * Stored as a raw int; SpecType has no lookup from a value, so callers compare it with each
     * constant's getValue().
     */
    private int specType;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getLink() { return link; }
    public int getSpecType() { return specType; }

    /**
     * Message type codes; NOTIFICATION is 1.
     */
    public enum Type {
        NOTIFICATION(1);
        private final int value;
        Type(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Codes run from 1 to 10 in declaration order, so each value is its ordinal plus one.
     */
    public enum SpecType {
        PARTNER_SEND_GENERAL_CHAT_PUSH(1),
        PARTNER_SEND_QUESTION_PUSH(2),
        DAILY_CONVERSATION_DAILY_PUSH(3),
        PAIRE_SUCCESS_PUSH(4),
        PARTNER_FINISH_NEW_GAME_PUSH(5),
        PARTNER_FINISH_OLD_GAME_PUSH(6),
        PARTNER_FINISH_NEW_QUESTION_PUSH(7),
        PARTNER_FINISH_OLD_QUESTION_PUSH(8),
        PARTNER_FINISH_NEW_QUIZ_PUSH(9),
        PARTNER_FINISH_OLD_QUIZ_PUSH(10);
        private final int value;
        SpecType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
