package unnamed;

/**
 * Power section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class PowerInfo {
    public String batteryType;
    public String removableBattery;
    public String batteryCapacity;
    public String waitingTime;
    public String talkTime;
    /**
     * This is read inside POWER only, since other sections use the same tag name.
     */
    public String extrasInformation;

    PowerInfo(PhoneInfo owner) {
    }
}
