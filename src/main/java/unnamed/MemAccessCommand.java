package unnamed;

import ui.toolkit.MenuAction;

final class MemAccessCommand
  implements MenuAction
{
  private final BenchmarkMidlet owner;
  
  MemAccessCommand(BenchmarkMidlet benchmark)
  {
    this.owner = benchmark;
  }
  
  public final String getTitle()
  {
    return AppState.languageStrings.entryValue(153);
  }
  
  /**
   * Selects the memory access test and runs it on a new thread through AppState.benchmark.
   */
  public final void execute()
  {
    this.owner.selectedTest = 3;
    new Thread(AppState.benchmark).start();
  }
}
