package unnamed;

/**
 * Multimedia section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class MultimediaInfo {
    public String flashVersion;
    public String versionOfTheme;
    public String stereoSpeakers;
    public String videoOnCall;
    public String fm;
    /**
     * This is read inside MULTIMEDIA only, since other sections use the same tag name.
     */
    public String extrasInformation;

    MultimediaInfo(PhoneInfo owner) {
    }
}
