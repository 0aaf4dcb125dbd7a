/*
 * Mutable holder for one piece of user feedback: contact details, the message text, numeric ids
 * and a source code, with plain getters and setters and a toString for logging. The nested Source
 * enum maps the integer stored in source to a named origin, and its fromValue falls back to
 * UNKNOWN for codes it does not know.
 */
package cn.belvatix.be.model.web;

/**
 * 用户反馈相关实体
 */

public class Feedback {
    /** 反馈的用户同意邮箱或者电话 */
    private String contactInfo;

    /** 反馈内容 */
    private String content;

    /**
     * Primitive int, so a record whose id was never set reads 0 rather than null.
     */
    private int id;

    /** 用户id */
    private int userId;

    /** 反馈来源，对应 Source 的值 */
    private int source;

    /**
     * Primitive like the other numeric fields, so it reads 0 until setAppFlag is called.
     */
    private int appFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the raw stored code, which need not match any Source constant; pass it through
     * Source.fromValue to get UNKNOWN in that case.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    @Override
    public String toString() {
        // Prints contactInfo and content as they are, and a null string appears as null inside the
        // quotes.
        return "Feedback{" +
                "id=" + id +
                ", contactInfo='" + contactInfo + '\'' +
                ", content='" + content + '\'' +
                ", userId=" + userId +
                ", source=" + source +
                ", appFlag=" + appFlag +
                '}';
    }

    /**
     * Codes run from 0 through 65 with no gaps, and each integer belongs to one constant; getValue
     * gives the number stored in Feedback.source, so renumbering a constant changes how stored
     * values are read.
     */
    public enum Source {

        UNKNOWN(0),
        HOME_SHORTCUT(1),
        RATING_GUIDE(2),
        HOME_SPECIAL_REMINDER(3),
        LIFE_GOLDEN_PRIME_REMINDER(4),
        SEX_INFO(5),
        CUSTOMER_SUPPORT(6),
        SYMPTOM(7),
        PILL(8),
        PRIME_DETAIL(9),
        EMOTIONS(10),
        EXERCISE(11),
        UPGRADE_MESSAGE(12),
        LH_AMAZON_WINDOWS(13),
        FASTING_FIRST_COMPLETION(14),
        FASTING_UNLOCK_PRIME(15),
        FASTING_LOGIN_3_DAYS(16),
        FASTING_PRIME_CENTER(17),
        USER_STORY(18),
        FACEYOGA_HOMEPAGE(19),
        FACEYOGA_RATING_GUIDE(20),
        FASTING_COACH(21),
        FASTING_INSIGHT(22),
        FASTING_ME(23),
        FACEYOGA_ME(24),
        FACEYOGA_WELL_DONE(25),
        FASTING_CALENDAR(26),
        FASTING_TRENDS(27),
        MENOPAUSE_HOME(28),
        MENOPAUSE_LOG_SAVE_BODY_STATUS(29),
        MENOPAUSE_EXPLORE(30),
        MENOPAUSE_LOG(31),
        KEGEL_WELL_DONE(32),
        KEGEL_OTHER(33),
        PREGNANT_FOOD_INFO(34),
        CBT_WELL_DONE(35),
        CBT_PRAISE_GUIDANCE(36),
        WEEKLY_REPORT(37),
        CBT_Entries(38),
        CBT_HomePage(39),
        CBT_Slide(40),
        CBT_WEEKLY_REPORT(41),
        CBT_DAILY_REFLECTION(42),
        CBT_DAILY_FOCUS (43),
        CBT_DAILY_CONFIDENCE(44),
        CBT_GRATITUDE_DAILY(45),
        CBT_SELF_ACCEPTANCE(46),
        CBT_STRESS_MANAGEMENT(47),
        CBT_THOUGHT_ANALYSIS(48),
        CBT_MEDITATION_STRESS_RELEASE(49),
        CBT_MEDITATION_SLEEP_SOUND(50),
        CBT_ANXIETY_TENDENCY(51),
        CBT_ACCESS_YOUR_VALUES(52),
        CBT_RECOGNIZE_YOUR_STRENGTH(53),
        CBT_CALM_ANXIETY_KIT(54),
        CBT_DAILY_ENERGY_BOOST(55),
        CBT_QUESTIONNAIRE_RESULT(56),
        CBT_MEDITATION_BASIC_MINDFULNESS(57),
        CBT_MEDITATION_BODY_SCANNING_MINDFULNESS(58),
        CBT_MEDITATION_LIVING_IN_THE_PRESENT(59),
        CBT_MEDITATION_UPLIFTING_EMOTIONS(60),
        CBT_MEDITATION_ACCEPTING_EMOTIONS(61),
        CBT_PRACTICE_LOVE_LANGUAGE(62),
        CBT_FORGIVENESS_RITUAL(63),
        CBT_PLAN_DISCUSSION(64),
        CBT_CRITIQUE_RELATIONSHIP(65),

        /**
         * The lone semicolon closes the constant list; the trailing comma after the last constant
         * is legal Java.
         */
        ;

        private final int value;

        Source(int value) {
            this.value = value;
        }

        /**
         * Scans every constant in declaration order and returns the first whose code matches, e.g.
         * 7 gives SYMPTOM and 99 gives UNKNOWN. Since 0 also yields UNKNOWN, an unknown code and a
         * stored 0 look the same to the caller. The Integer argument is unboxed for the == test,
         * so null throws NullPointerException rather than returning UNKNOWN.
         */
        public static Source fromValue(Integer value) {
            for (Source source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
