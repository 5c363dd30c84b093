package unnamed;

/**
 * Menu entry whose action goes back to the main menu built by the startup task.
 */
final class BackCommand implements c.a.b.f {

	BackCommand(BenchmarkMidlet benchmarkMidlet){
	}
	
	public final String a() {
		return Globals.languageStrings.entryValue(104);
	}

	public final void b() {
		Globals.reportBuilder.resumeMenu();
	}

}
