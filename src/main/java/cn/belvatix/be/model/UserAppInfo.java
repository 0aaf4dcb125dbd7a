/*
 * Per-install identifiers and extra info as strings; every field except retainTag has a setter.
 */
package cn.belvatix.be.model;

public class UserAppInfo {
    private String extendInfo;
    private String jiguangRegId;
    private String adjustId;
    private String advertisementId;
    /**
     * Has only a getter, so it cannot be changed through this class.
     */
    private String retainTag;

    public String getExtendInfo() { return extendInfo; }
    public void setExtendInfo(String extendInfo) { this.extendInfo = extendInfo; }
    public String getJiguangRegId() { return jiguangRegId; }
    public void setJiguangRegId(String jiguangRegId) { this.jiguangRegId = jiguangRegId; }
    public String getAdjustId() { return adjustId; }
    public void setAdjustId(String adjustId) { this.adjustId = adjustId; }
    public String getAdvertisementId() { return advertisementId; }
    public void setAdvertisementId(String advertisementId) { this.advertisementId = advertisementId; }
    public String getRetainTag() { return retainTag; }
}
