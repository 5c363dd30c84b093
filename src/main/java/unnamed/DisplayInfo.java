package unnamed;

/**
 * Display section of the phone data, filled by PhoneInfo.parseSection; the live fields are set by its report.
 */
public final class DisplayInfo {
    public String dspTechnology;
    public String dspResolution;
    public String dspSize;
    public String numberOfDspColors;
    public String touchScreen;
    public String lightSensor;
    public String proximitySensor;
    public String technologyExternalDsp;
    public String resolutionExternalDsp;
    public String sizeExternalDsp;
    public String numberOfExternalDspColors;
    /**
     * The report shows the screen as height x width: a 240 wide, 320 high canvas reads "320x240".
     */
    public String resolution;
    public String colorMode;
    public String colors;

    DisplayInfo(PhoneInfo owner) {
    }
}
