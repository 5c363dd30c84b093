package unnamed;

/**
 * Body section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class BodyInfo {
    public String formFactor;
    /**
     * This is the raw tag text, units and all; no number is parsed from it.
     */
    public String weight;
    public String length;
    public String width;
    public String thickness;

    BodyInfo(PhoneInfo owner) {
    }
}
