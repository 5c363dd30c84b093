package unnamed;

import ui.toolkit.MenuAction;

final class ArchiveCommand
  implements MenuAction
{
  private final BenchmarkMidlet owner;
  
  ArchiveCommand(BenchmarkMidlet benchmark)
  {
    this.owner = benchmark;
  }
  
  public final String getTitle()
  {
    return AppState.languageStrings.entryValue(141);
  }
  
  /**
   * Selects the archiving test and runs it on a new thread through AppState.benchmark.
   */
  public final void execute()
  {
    this.owner.selectedTest = 2;
    new Thread(AppState.benchmark).start();
  }
}
