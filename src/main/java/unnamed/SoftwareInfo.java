package unnamed;

/**
 * Software section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class SoftwareInfo {
    public String typeStandardBrowser;
    public String profileUserAgent;
    public String java;
    public String java3d;
    public String jsr75;
    public String jsr82;
    public String oc;
    /**
     * This is read inside SOFTWARE only; other sections use the same tag name.
     */
    public String extrasInformation;

    SoftwareInfo(PhoneInfo owner) {
    }
}
