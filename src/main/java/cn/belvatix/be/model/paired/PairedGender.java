package cn.belvatix.be.model.paired;

public enum PairedGender {
    Unknown(0), Female(1), Male(2), GenderQueerOrNonBinary(3), PreferNotToSay(4);
    private final int value;
    PairedGender(int value) { this.value = value; }
    public int getValue() { return value; }
    /** The constant with this value, or Unknown for an unknown one. */
    public static PairedGender fromValue(int value) {
        for (PairedGender item : values()) if (item.value == value) return item;
        return Unknown;
    }
}
