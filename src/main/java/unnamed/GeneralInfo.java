package unnamed;

/**
 * General section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class GeneralInfo {
    public String model;
    public String codeName;
    public String series;
    public String dateOfAnnouncement;
    public String generation;
    /**
     * Read only inside BASIC: an ExtrasData of another section never lands here, and a missing one
     * reads "Unknown".
     */
    public String extrasData;

    GeneralInfo(PhoneInfo owner) {
    }
}
