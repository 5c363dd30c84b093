/*
 * Holds one device's specification text and fills one group of public fields at a time by
 * searching that text for named tags. The constructor only stores the string, and nothing is read
 * until parseSection is called with an id from 0 to 9. Each call builds a new section object,
 * passes it this instance, and fills its string fields. Lookups are plain substring searches
 * rather than an XML parser, and a tag that cannot be found yields "Unknown". ExtrasData and
 * ExtrasInformation are read inside a named parent tag, since the same tag name is read under
 * several parents.
 */
package unnamed;

public final class PhoneInfo {

	/**
	 * The one text that every extraction searches; it is kept as given and never parsed into a
	 * tree.
	 */
	private String rawData;

	/**
	 * Each section field stays null until parseSection is called with its id, and a later call
	 * with the same id replaces it with a new object.
	 */
	public GeneralInfo general;
	public BodyInfo body;
	public ProcessorInfo processor;
	public MemoryInfo memory;
	public ConnectivityInfo connectivity;
	public DisplayInfo display;
	public CameraInfo camera;
	public PowerInfo power;
	public SoftwareInfo software;
	public MultimediaInfo multimedia;

	/*
	 * Constructor with java.lang.String phoneData (PhoneInfo XML)
	 */
	public PhoneInfo(final String phoneData) {
		// Only stores the text; a null phoneData fails later, at the length check in parseSection.
		this.rawData = phoneData;
	}

	/*
	 * Simple parsing of XML tags
	 */
	private static String extractTag(final String tagSource, final String tagName) {
		// That's pretty rude data analisys
		String result = "Unknown";
		int tagBegin = 0;
		int tagEnd = 0;
		StringBuffer startTagBuffer = null;
		StringBuffer endTagBuffer = null;
		// An empty source or tag name skips the search, and a missing start or end tag also leaves
		// the result as "Unknown".
		if (tagSource.length() > 0 && tagName.length() > 0) {
			startTagBuffer = new StringBuffer("<").append(tagName).append(">");
			// Only the first occurrence of the start tag counts, and tag names are matched
			// case-sensitively.
			tagBegin = tagSource.indexOf(startTagBuffer.toString());
			if (tagBegin != -1) {
				endTagBuffer = new StringBuffer("</").append(tagName).append(">");
				// The end tag is searched from the start of the whole text, not from tagBegin, so
				// the first closing tag anywhere is used.
				tagEnd = tagSource.indexOf(endTagBuffer.toString());
				if (tagEnd != -1) {
					// The content begins after "<", the name and ">", which is the name length
					// plus 2; for "<Zoom>4x</Zoom>" at index 0, the start is 0+4+2 = 6 and the end
					// is 8, giving "4x".
					result = tagSource.substring(tagBegin + tagName.length() + 2, tagEnd);
				}
			}
		}
		return result;
	}

	/*
	 * Extract an info specific to an XML section
	 */
	private static String extractNestedTag(final String parentSource, final String nestedTagName, final String parentTagName) {

		String result = "Unknown";
		int nsBegin = 0;
		int nsEnd = 0;
		int nestedTagBegin = 0;
		int nestedTagEnd = 0;
		StringBuffer startParentTagBuffer = null;
		StringBuffer endParentTagBuffer = null;
		StringBuffer startNestedTagBuffer = null;
		StringBuffer endNestedTagBuffer = null;
		String parentSourceSection = null;

		// Only the source and the nested name are checked for emptiness; the parent name is used
		// as given.
		if (parentSource.length() > 0 && nestedTagName.length() > 0) {

			startParentTagBuffer = new StringBuffer("<").append(parentTagName).append(">");
			nsBegin = parentSource.indexOf(startParentTagBuffer.toString());

			if (nsBegin != -1) {

				endParentTagBuffer = new StringBuffer("</").append(parentTagName).append(">");
				nsEnd = parentSource.indexOf(endParentTagBuffer.toString());

				if (nsEnd != -1) {
					// The section runs from the parent start tag up to, but not including, its end
					// tag; "<BASIC><ExtrasData>x</ExtrasData></BASIC>" gives
					// "<BASIC><ExtrasData>x</ExtrasData>".
					parentSourceSection = parentSource.substring(nsBegin, nsEnd);

					startNestedTagBuffer = new StringBuffer("<").append(nestedTagName).append(">");
					nestedTagBegin = parentSourceSection.indexOf(startNestedTagBuffer.toString());

					if (nestedTagBegin != -1) {

						endNestedTagBuffer = new StringBuffer("</").append(nestedTagName).append(">");
						// Unlike extractTag, this search starts just past the nested start tag and
						// stays within the parent section.
						nestedTagEnd = parentSourceSection.indexOf(endNestedTagBuffer.toString(), nestedTagBegin + 1);

						if (nestedTagEnd != -1) {
							// Indexes are relative to the section; in the example above, the
							// nested start is 7, so the content starts at 7+10+2 = 19, ends at 20,
							// and gives "x".
							result = parentSourceSection.substring(nestedTagBegin + nestedTagName.length() + 2, nestedTagEnd);

						}
					}
				}

			}
		}
		return result;


	}

	/**
	 * Fills exactly one section per call: ids 0x00 to 0x09 map in order to general, body,
	 * processor, memory, connectivity, display, camera, power, software and multimedia. Any other
	 * id, or empty raw text, changes nothing. Each field costs one full scan of rawData.
	 */
	public final void parseSection(final int sectionID) {
		/*
		 * There is common PhoneInfo XML data format
		 */
		if (this.rawData.length() > 0) {
			switch (sectionID) {
				case 0x00:
					// The section object is created before its fields are assigned, so a section
					// read earlier is discarded rather than updated.
					this.general = new GeneralInfo(this);
					this.general.model = extractTag(this.rawData, "Model");
					this.general.codeName = extractTag(this.rawData, "CodeName");
					this.general.series = extractTag(this.rawData, "Series");
					this.general.dateOfAnnouncement = extractTag(this.rawData, "DateOfAnnouncement");
					this.general.generation = extractTag(this.rawData, "Generation");
					// Reading inside BASIC keeps this from picking up an ExtrasData that belongs
					// to another section, which a plain extractTag would return if it came first.
					this.general.extrasData = extractNestedTag(this.rawData, "ExtrasData", "BASIC");
					break;
				case 0x01:
					this.body = new BodyInfo(this);
					this.body.formFactor = extractTag(this.rawData, "FormFactor");
					this.body.weight = extractTag(this.rawData, "Weight");
					this.body.length = extractTag(this.rawData, "Length");
					this.body.width = extractTag(this.rawData, "Width");
					this.body.thickness = extractTag(this.rawData, "Thickness");
					break;
				case 0x02:
					this.processor = new ProcessorInfo(this);
					this.processor.processor = extractTag(this.rawData, "Processor");
					this.processor.numberOfCores = extractTag(this.rawData, "NumberOfCores");
					this.processor.frequency = extractTag(this.rawData, "Frequency");
					this.processor.builtMemory = extractTag(this.rawData, "BuiltMemory");
					this.processor.memory = extractTag(this.rawData, "Memory");
					this.processor.memoryForTheApplication = extractTag(this.rawData, "MemoryForTheApplication");
					this.processor.ram = extractTag(this.rawData, "RAM");
					this.processor.accelerometer = extractTag(this.rawData, "Accelerometer");
					break;
				case 0x03:
					this.memory = new MemoryInfo(this);
					this.memory.memoryExpansionSlot = extractTag(this.rawData, "MemoryExpansionSlot");
					this.memory.microUsb = extractTag(this.rawData, "MicroUSB");
					this.memory.jack = extractTag(this.rawData, "Jack");
					break;
				case 0x04:
					this.connectivity = new ConnectivityInfo(this);
					this.connectivity.gsm = extractTag(this.rawData, "GSM");
					this.connectivity.threeG = extractTag(this.rawData, "ThreeG");
					this.connectivity.lte = extractTag(this.rawData, "LTE");
					this.connectivity.hspa = extractTag(this.rawData, "HSPA");
					this.connectivity.gprs = extractTag(this.rawData, "GPRS");
					this.connectivity.edge = extractTag(this.rawData, "EDGE");
					this.connectivity.bluetooth = extractTag(this.rawData, "Bluetooth");
					this.connectivity.ir = extractTag(this.rawData, "IR");
					this.connectivity.wifi = extractTag(this.rawData, "WiFi");
					this.connectivity.dlna = extractTag(this.rawData, "DLNA");
					this.connectivity.gps = extractTag(this.rawData, "GPS");
					this.connectivity.nfc = extractTag(this.rawData, "NFC");
					this.connectivity.sar = extractTag(this.rawData, "SAR");
					// This is the same tag name as general.extrasData, but it is confined to
					// WIRELESSTECHNOLOGIES, so the two values can differ.
					this.connectivity.extrasData = extractNestedTag(this.rawData, "ExtrasData", "WIRELESSTECHNOLOGIES");
					break;
				case 0x05:
					this.display = new DisplayInfo(this);
					this.display.dspTechnology = extractTag(this.rawData, "DspTechnology");
					this.display.dspResolution = extractTag(this.rawData, "DspResolution");
					this.display.dspSize = extractTag(this.rawData, "DspSize");
					this.display.numberOfDspColors = extractTag(this.rawData, "NumberOfDspColors");
					this.display.touchScreen = extractTag(this.rawData, "TouchScreen");
					this.display.lightSensor = extractTag(this.rawData, "LightSensor");
					this.display.proximitySensor = extractTag(this.rawData, "ProximitySensor");
					this.display.technologyExternalDsp = extractTag(this.rawData, "TechnologyExternalDsp");
					this.display.resolutionExternalDsp = extractTag(this.rawData, "ResolutionExternalDsp");
					this.display.sizeExternalDsp = extractTag(this.rawData, "SizeExternalDsp");
					this.display.numberOfExternalDspColors = extractTag(this.rawData, "NumberOfExternalDspColors");
					break;
				case 0x06:
					this.camera = new CameraInfo(this);
					this.camera.maxResCamera = extractTag(this.rawData, "MaxResCamera");
					this.camera.shootingVideo = extractTag(this.rawData, "ShootingVideo");
					this.camera.zoom = extractTag(this.rawData, "Zoom");
					this.camera.af = extractTag(this.rawData, "AF");
					this.camera.lightingOrFlash = extractTag(this.rawData, "LightingOrFlash");
					this.camera.secondCamera = extractTag(this.rawData, "SecondCamera");
					// ExtrasInformation is read this way under CAMERA, POWER, SOFTWARE and
					// MULTIMEDIA, each confined to its own parent.
					this.camera.extrasInformation = extractNestedTag(this.rawData, "ExtrasInformation", "CAMERA");
					break;
				case 0x07:
					this.power = new PowerInfo(this);
					this.power.batteryType = extractTag(this.rawData, "BatteryType");
					this.power.removableBattery = extractTag(this.rawData, "RemovableBattery");
					this.power.batteryCapacity = extractTag(this.rawData, "BatteryCapacity");
					this.power.waitingTime = extractTag(this.rawData, "WaitingTime");
					this.power.talkTime = extractTag(this.rawData, "TalkTime");
					this.power.extrasInformation = extractNestedTag(this.rawData, "ExtrasInformation", "POWER");
					break;
				case 0x08:
					this.software = new SoftwareInfo(this);
					this.software.typeStandardBrowser = extractTag(this.rawData, "TypeStandardBrowser");
					this.software.profileUserAgent = extractTag(this.rawData, "ProfileUserAgent");
					this.software.java = extractTag(this.rawData, "JAVA");
					this.software.java3d = extractTag(this.rawData, "JAVA3D");
					this.software.jsr75 = extractTag(this.rawData, "JSR75");
					this.software.jsr82 = extractTag(this.rawData, "JSR82");
					this.software.oc = extractTag(this.rawData, "OC");
					this.software.extrasInformation = extractNestedTag(this.rawData, "ExtrasInformation", "SOFTWARE");
					break;
				case 0x09:
					this.multimedia = new MultimediaInfo(this);
					this.multimedia.flashVersion = extractTag(this.rawData, "FlashVersion");
					this.multimedia.versionOfTheme = extractTag(this.rawData, "VersionOfTheme");
					this.multimedia.stereoSpeakers = extractTag(this.rawData, "StereoSpeakers");
					this.multimedia.videoOnCall = extractTag(this.rawData, "VideoOnCall");
					this.multimedia.fm = extractTag(this.rawData, "FM");
					this.multimedia.extrasInformation = extractNestedTag(this.rawData, "ExtrasInformation", "MULTIMEDIA");
					break;

			}
		}
	}
}
