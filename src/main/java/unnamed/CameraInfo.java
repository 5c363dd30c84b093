package unnamed;

/**
 * Camera section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class CameraInfo {
    public String maxResCamera;
    public String shootingVideo;
    public String zoom;
    public String af;
    public String lightingOrFlash;
    public String secondCamera;
    /**
     * This is read inside CAMERA only, since other sections use the same tag name.
     */
    public String extrasInformation;

    CameraInfo(PhoneInfo owner) {
    }
}
