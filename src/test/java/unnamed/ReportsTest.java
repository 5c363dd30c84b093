/*
 * Opens each report from the main menu and checks every row against the phone data read back
 * through HttpTextUtils.readPhoneData(1). The report helper takes label/tag pairs in screen order.
 * A tag names the element whose text follows the label, and "PARENT/Tag" limits the search to one
 * section. "*" marks a row computed on the device; such rows are returned for the caller to check
 * against the live Canvas, Display or VM values. Two more tests call PhoneInfo directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ten report screens of the main menu, each row against the phone data the stand-in sent.
 */
public class ReportsTest {

    @BeforeClass
    public static void startOnce() throws Exception {
        Emulator.start(true);
    }

    /** Chooses the entry, checks each row as label and the tag's value (tag "*" a live row), goes back. */
    private static List<String> report(String entry, String... labelsAndTags) throws Exception {
        Emulator.screen("Phone Info");
        Emulator.choose(entry);
        Emulator.screen(entry);
        List<String> rows = Emulator.rows();
        String data = HttpTextUtils.readPhoneData(1);
        // Two arguments make one row, so the row count must be exactly half the argument count; a
        // missing or extra row fails here before any label is matched.
        assertEquals(rows.toString(), labelsAndTags.length / 2, rows.size());
        List<String> live = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            String label = labelsAndTags[2 * i];
            String tag = labelsAndTags[2 * i + 1];
            assertTrue(rows.get(i), rows.get(i).startsWith(label));
            if (tag.equals("*")) {
                // A live row keeps only the text after its label; for example, "VM total memory:
                // 2048kb" gives "2048kb".
                live.add(rows.get(i).substring(label.length()));
            } else {
                // Every other row must be exactly the label plus the tag's text; for example,
                // "Model: " with <Model>A1</Model> must read "Model: A1".
                assertEquals(label + value(data, tag), rows.get(i));
            }
        }
        Emulator.press("Back");
        Emulator.screen("Phone Info");
        return live;
    }

    /** The tag's text in the data, inside the parent section for "PARENT/Tag". */
    private static String value(String data, String tag) {
        String[] path = tag.split("/");
        if (path.length == 2) {
            // The data is cut from the parent's opening tag to its closing tag, so a name used in
            // several sections, such as ExtrasData, is matched only inside that parent. A missing
            // parent makes indexOf return -1 and substring throw.
            data = data.substring(data.indexOf("<" + path[0] + ">"), data.indexOf("</" + path[0] + ">"));
        }
        // The lazy group stops at the first closing tag; for example, "<Weight>90 g</Weight>"
        // gives "90 g". Without a parent, the first such element anywhere in the data is taken.
        Matcher m = Pattern.compile("<" + path[path.length - 1] + ">(.*?)</").matcher(data);
        assertTrue(tag, m.find());
        return m.group(1);
    }

    @Test
    public void general() throws Exception {
        report("General", "Model: ", "Model", "Code name: ", "CodeName", "Series: ", "Series",
            "Announced: ", "DateOfAnnouncement", "Generation: ", "Generation", "Extras: ", "BASIC/ExtrasData");
    }

    @Test
    public void body() throws Exception {
        report("Body", "Form factor: ", "FormFactor", "Weight: ", "Weight", "Length: ", "Length",
            "Width: ", "Width", "Thickness: ", "Thickness");
    }

    @Test
    public void processorWithTheLiveVmMemory() throws Exception {
        List<String> live = report("Processor", "Processor: ", "Processor", "Cores: ", "NumberOfCores",
            "Built-in memory: ", "BuiltMemory", "Frequency: ", "Frequency", "Memory: ", "Memory",
            "Memory for applications: ", "MemoryForTheApplication", "RAM: ", "RAM",
            "VM total memory: ", "*", "VM free memory: ", "*", "Accelerometer: ", "Accelerometer");
        // Both live memory rows end in "kb". Stripped of it, they must parse as positive numbers,
        // with free no larger than total.
        long total = Long.parseLong(live.get(0).replace("kb", ""));
        long free = Long.parseLong(live.get(1).replace("kb", ""));
        assertTrue(live.toString(), total > 0 && free > 0 && free <= total);
    }

    @Test
    public void memory() throws Exception {
        report("Memory", "Memory card slot: ", "MemoryExpansionSlot", "Micro USB: ", "MicroUSB",
            "Audio jack: ", "Jack");
    }

    @Test
    public void connectivity() throws Exception {
        report("Connectivity", "GSM: ", "GSM", "Bluetooth: ", "Bluetooth", "Infrared: ", "IR", "GPRS: ", "GPRS",
            "EDGE: ", "EDGE", "3G: ", "ThreeG", "Wi-Fi: ", "WiFi", "LTE: ", "LTE", "HSPA: ", "HSPA",
            "DLNA: ", "DLNA", "GPS: ", "GPS", "NFC: ", "NFC", "SAR: ", "SAR",
            "Extras: ", "WIRELESSTECHNOLOGIES/ExtrasData");
    }

    @Test
    public void displayWithTheLiveScreen() throws Exception {
        List<String> live = report("Display", "Resolution: ", "DspResolution", "Technology: ", "DspTechnology",
            "Size: ", "DspSize", "Screen (height x width): ", "*", "Colour mode: ", "*", "Colours: ",
            "NumberOfDspColors", "Display colours: ", "*", "Alpha levels: ", "*",
            "Proximity sensor: ", "ProximitySensor", "External display: ", "TechnologyExternalDsp",
            "External resolution: ", "ResolutionExternalDsp", "External size: ", "SizeExternalDsp",
            "Light sensor: ", "LightSensor", "Touch screen: ", "TouchScreen",
            "External colours: ", "NumberOfExternalDspColors");
        javax.microedition.lcdui.Canvas canvas = StartupTask.getMenu(AppState.startupTask).getCanvas();
        // The screen row gives height first, then width; for example, "320x240" for a canvas 240
        // wide and 320 high.
        assertEquals(canvas.getHeight() + "x" + canvas.getWidth(), live.get(0));
        javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(AppState.midlet);
        assertEquals(display.isColor() ? "colour" : "monochrome", live.get(1));
        assertEquals(Integer.toString(display.numColors()), live.get(2));
        assertEquals(Integer.toString(display.numAlphaLevels()), live.get(3));
    }

    @Test
    public void camera() throws Exception {
        report("Camera", "Max resolution: ", "MaxResCamera", "Second camera: ", "SecondCamera",
            "Flash: ", "LightingOrFlash", "Video: ", "ShootingVideo", "Zoom: ", "Zoom", "Autofocus: ", "AF",
            "Extras: ", "CAMERA/ExtrasInformation");
    }

    @Test
    public void power() throws Exception {
        report("Power", "Battery: ", "BatteryType", "Standby time: ", "WaitingTime", "Talk time: ", "TalkTime",
            "Removable battery: ", "RemovableBattery", "Extras: ", "POWER/ExtrasInformation",
            "Capacity: ", "BatteryCapacity");
    }

    @Test
    public void software() throws Exception {
        report("Software", "OS: ", "OC", "Browser: ", "TypeStandardBrowser", "Java 3D: ", "JAVA3D",
            "User agent profile: ", "ProfileUserAgent", "JSR-75: ", "JSR75", "Java: ", "JAVA",
            "JSR-82: ", "JSR82", "Extras: ", "SOFTWARE/ExtrasInformation");
    }

    @Test
    public void multimedia() throws Exception {
        report("Multimedia", "Flash: ", "FlashVersion", "Themes: ", "VersionOfTheme",
            "Stereo speakers: ", "StereoSpeakers", "Video call: ", "VideoOnCall", "FM radio: ", "FM",
            "Extras: ", "MULTIMEDIA/ExtrasInformation");
    }

    @Test
    public void aMissingTagReadsUnknownAndANestedTagStaysInItsParent() {
        PhoneInfo info = new PhoneInfo("<BASIC><Model>A1</Model></BASIC>"
            + "<WIRELESSTECHNOLOGIES><ExtrasData>radio</ExtrasData></WIRELESSTECHNOLOGIES>");
        // Section 0 fills general. A missing element reads "Unknown" rather than null, and
        // ExtrasData outside BASIC is not taken for general.
        info.parseSection(0);
        assertEquals("A1", info.general.model);
        assertEquals("Unknown", info.general.codeName);
        assertEquals("Unknown", info.general.extrasData);
        // Section 4 fills connectivity, whose ExtrasData comes from inside WIRELESSTECHNOLOGIES.
        info.parseSection(4);
        assertEquals("radio", info.connectivity.extrasData);
    }

    @Test
    public void aSectionIsParsedOnlyWhenItsEntryIsChosen() throws Exception {
        Emulator.start(false);
        PhoneInfo info = StartupTask.getPhoneDatabase(AppState.startupTask);
        // After a fresh start the camera section is still unparsed. Opening the Camera report
        // parses it, yet leaves power unparsed.
        assertNull(info.camera);
        camera();
        assertNull(info.power);
    }
}
