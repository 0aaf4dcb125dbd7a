/*
 * Account data: id, contact details, profile fields and registration facts. Only nickname, avatar
 * address, birthday and fastingGender have setters; every other field is read-only once filled.
 */
package cn.belvatix.be.model;

/** An account. Timestamps are in seconds. */
public class User {
    private int id;
    private String nickname;
    private String avatarAddress;
    private String email;
    /**
     * A boxed Long, so it can be null, while the int fields default to 0 when unset.
     */
    private Long phoneNo;
    /**
     * Held as an int of seconds, so it cannot go above 2147483647.
     */
    private int lastLoginTimestamp;
    private int birthday;
    private int fastingGender;
    private int birthYear;
    /**
     * Also an int of seconds, with the same 2147483647 ceiling.
     */
    private int registerTime;
    private String registerTimezone;
    private String country;

    public int getId() { return id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatarAddress() { return avatarAddress; }
    public void setAvatarAddress(String avatarAddress) { this.avatarAddress = avatarAddress; }
    public String getEmail() { return email; }
    public Long getPhoneNo() { return phoneNo; }
    public int getLastLoginTimestamp() { return lastLoginTimestamp; }
    public int getBirthday() { return birthday; }
    public void setBirthday(int birthday) { this.birthday = birthday; }
    public int getFastingGender() { return fastingGender; }
    public void setFastingGender(int fastingGender) { this.fastingGender = fastingGender; }
    public int getBirthYear() { return birthYear; }
    public int getRegisterTime() { return registerTime; }
    /** A time zone id such as "Asia/Shanghai". */
    public String getRegisterTimezone() { return registerTimezone; }
    public String getCountry() { return country; }
}
