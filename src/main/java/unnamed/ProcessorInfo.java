package unnamed;

/**
 * Processor section of the phone data, filled by PhoneInfo.parseSection; the live fields are set by its report.
 */
public final class ProcessorInfo {
    public String processor;
    public String numberOfCores;
    public String frequency;
    public String builtMemory;
    public String memory;
    public String memoryForTheApplication;
    public String ram;
    public String accelerometer;
    /**
     * Live VM values shown with a "kb" suffix; the report shows free no larger than total.
     */
    public String totalMemory;
    public String freeMemory;

    ProcessorInfo(PhoneInfo owner) {
    }
}
