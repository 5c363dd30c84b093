/*
 * Holds the connectivity section's values as public text fields, one per radio, network or sensor
 * feature. The constructor receives its owner but keeps nothing from it.
 */
package unnamed;

/**
 * Connectivity section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class ConnectivityInfo {
    public String gsm;
    public String threeG;
    public String lte;
    public String hspa;
    public String gprs;
    public String edge;
    public String bluetooth;
    public String ir;
    public String wifi;
    public String dlna;
    public String gps;
    public String nfc;
    public String sar;
    public String extrasData;

    ConnectivityInfo(PhoneInfo owner) {
    }
}
