package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStoreException;

import data.store.RecordStorage;
import ui.toolkit.Screen;
import ui.toolkit.form.Form;
import ui.toolkit.form.item.CheckBoxItem;
import ui.toolkit.form.item.ChoiceItem;
import ui.toolkit.form.item.LabelItem;
import ui.toolkit.form.item.TextFieldItem;

/**
 * Settings screen; the right key, acceptNotify(), copies the item values into AppState and saves them to the
 * "PhoneInfoSetting" record store.
 */
public final class SettingForm extends Form {

	private final Screen host;
	private ChoiceItem languageChoice;
	private ChoiceItem styleChoice;
	private CheckBoxItem clearDataCheck;
	private CheckBoxItem refreshCheck;
	private ChoiceItem periodChoice;
	private int savedIndex;
	private LabelItem noteLabel;
	private TextFieldItem folderField;

	public SettingForm(final Screen host) {
		this.host = host;
		setTitle(AppState.languageStrings.entryValue(85));
		setCommands(AppState.languageStrings.entryValue(102),
				AppState.languageStrings.entryValue(103));
		// language list
		languageChoice = new ChoiceItem();
		languageChoice.setLabel(AppState.languageStrings.entryValue(86));
		for (int i = 0; i < AppState.languageStrings.lines.length; i++) {
			// Each language line is shown by the text before its first "=".
			languageChoice.addOption(HttpTextUtils.splitString(AppState.languageStrings.lines[i], "=")[0]);
		}
		// Kept so the save can tell whether the language selection changed.
		savedIndex = AppState.languageStrings.index;
		languageChoice.setSelectedIndex(savedIndex);
		append(languageChoice);
		// style list
		styleChoice = new ChoiceItem();
		styleChoice.setLabel(AppState.languageStrings.entryValue(87));
		for (int i = 0; i < AppState.themeStyles.getStyleCount(); i++) {
			styleChoice.addOption(AppState.themeStyles.getStyleName(i));
		}
		styleChoice.setSelectedIndex(AppState.themeStyles.getSelectedIndex());
		append(styleChoice);
		// "Refresh the data" checkBox
		refreshCheck = new CheckBoxItem();
		refreshCheck.setLabel(AppState.languageStrings.entryValue(122));
		refreshCheck.setChecked(AppState.checkUpdates > 0);
		append(refreshCheck);
		// "Refresh period" Choice
		periodChoice = new ChoiceItem();
		periodChoice.setLabel(AppState.languageStrings.entryValue(123));
		periodChoice.addOption(AppState.languageStrings.entryValue(124));
		periodChoice.addOption(AppState.languageStrings.entryValue(125));
		periodChoice.addOption(AppState.languageStrings.entryValue(126));
		// updatePeriod must be 0 to 2 to match the three options added above.
		periodChoice.setSelectedIndex(AppState.updatePeriod);
		append(periodChoice);
		// note on when language and style take effect
		noteLabel = new LabelItem(AppState.languageStrings.entryValue(127));
		noteLabel.setFont(Font.getFont(
				Font.FACE_PROPORTIONAL,
				Font.STYLE_PLAIN,
				Font.SIZE_SMALL
				));
		noteLabel.setColor(0x00FF0000);
		append(noteLabel);
		// checkBox that clears the stored data
		clearDataCheck = new CheckBoxItem();
		clearDataCheck.setLabel(AppState.languageStrings.entryValue(88));
		clearDataCheck.setChecked(false);
		append(clearDataCheck);
		// folder of the archive test
		folderField = new TextFieldItem();
		folderField.setLabel(AppState.languageStrings.entryValue(145));
		folderField.setText(AppState.dirPath);
		append(folderField);
	}

	protected final void declineNotify() {
		// The left key returns to the previous screen without saving.
		this.host.show();
	}

	protected final void acceptNotify() {

		// A single timestamp taken here is the base for the expiry time below.
		AppState.now = new Date();

		AppState.languageIndex = languageChoice.getSelectedIndex();
		// firstRun is only set to 1 here; the next start clears it after its download.
		if(AppState.languageIndex != savedIndex) {
			AppState.firstRun = 1;
		}

		AppState.styleIndex = styleChoice.getSelectedIndex();

		if (refreshCheck.isChecked()) {
			AppState.checkUpdates = 1;
			AppState.updatePeriod = periodChoice.getSelectedIndex();
			// The offsets are in milliseconds: one week is 7 x 86,400,000 = 604,800,000; four
			// weeks is 2,419,200,000; 48 weeks is 29,030,400,000. Any other index keeps the old
			// updateDue.
			switch (AppState.updatePeriod) {

				case 0x00:
					// one week
					AppState.updateDue = AppState.now.getTime() + 604800000L;
					break;
				case 0x01:
					// four weeks
					AppState.updateDue = AppState.now.getTime() + 2419200000L;
					break;
				case 0x02:
					// 48 weeks
					AppState.updateDue = AppState.now.getTime() + 29030400000L;
					break;
			}

		} else {
			// When disabled, updatePeriod and updateDue keep their previous values and are still
			// saved.
			AppState.checkUpdates = 0;
		}

		AppState.dirPath = folderField.getText();

		if (clearDataCheck.isChecked()) {
			// Clear both record stores; failures are ignored
			try {
				// Both stores are opened, creating them if missing, so deleteStore has an instance
				// to act on.
				AppState.settingsStore = new RecordStorage("PhoneInfoSetting", true);
				AppState.baseStore = new RecordStorage("PhoneInfoBase", true);

				AppState.settingsStore.deleteStore();
				AppState.baseStore.deleteStore();

				AppState.settingsStore = null;
				AppState.baseStore = null;
			} catch(Exception e) {}

		}

		try {
			// This runs after a possible delete, but the store is then recreated empty, and
			// saveToRecordStore writes only when it already holds more than one record.
			saveToRecordStore();
		} catch(RecordStoreException e) {
			System.out.println("Setting.java: acceptNotify() {"
					+ e.toString()
					+ "}");
			e.printStackTrace();
		}
		// The report is rebuilt even when saving fails.
		AppState.startupTask.resumeMenu();
	}

	public static void saveToRecordStore() throws RecordStoreException {

			try {
				AppState.settingsStore = new RecordStorage("PhoneInfoSetting", true);
				// Records 1 to 7 are overwritten only when they already exist; a new or nearly
				// empty store gets no records written.
				if(AppState.settingsStore.recordCount() > 1) {
					AppState.settingsStore.setRecord(1, Integer.toString(AppState.languageIndex).getBytes());
					AppState.settingsStore.setRecord(2, Integer.toString(AppState.styleIndex).getBytes());
					AppState.settingsStore.setRecord(3, Integer.toString(AppState.checkUpdates).getBytes());
					AppState.settingsStore.setRecord(4, Integer.toString(AppState.updatePeriod).getBytes());
					AppState.settingsStore.setRecord(5, Long.toString(AppState.updateDue).getBytes());
					AppState.settingsStore.setRecord(6, Integer.toString(AppState.firstRun).getBytes());
					// Record 7 holds the folder path; a null dirPath throws here and is
					// rethrown as RecordStoreException.
					AppState.settingsStore.setRecord(7, AppState.dirPath.getBytes());
				}
			} catch(Exception e) {
				// Any failure, including a runtime one, is reported to the caller as
				// RecordStoreException.
				throw new RecordStoreException("RecordStoreException: "
						+ e.toString());
			} finally {
				// If the constructor failed, settingsStore is null, or a store already closed.
				if (AppState.settingsStore != null) {
					AppState.settingsStore.close();
				}
				AppState.settingsStore = null;
			}

	}

}
