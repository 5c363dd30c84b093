package unnamed;

/**
 * Memory section of the phone data, filled by PhoneInfo.parseSection.
 */
public final class MemoryInfo {
    public String memoryExpansionSlot;
    /**
     * Its tag is spelled MicroUSB; field names do not follow the tags' case.
     */
    public String microUsb;
    public String jack;

    MemoryInfo(PhoneInfo owner) {
    }
}
