package unnamed;

import ui.toolkit.MenuAction;

final class CyclesCommand
  implements MenuAction
{
  private final BenchmarkMidlet owner;
  
  CyclesCommand(BenchmarkMidlet benchmark)
  {
    this.owner = benchmark;
  }
  
  public final String getTitle()
  {
    return AppState.languageStrings.entryValue(139);
  }
  
  /**
   * Selects the cycles test and runs it on a new thread through AppState.benchmark.
   */
  public final void execute()
  {
    this.owner.selectedTest = 0;
    new Thread(AppState.benchmark).start();
  }
}
