package unnamed;

import ui.toolkit.MenuAction;

final class ThreadsCommand
  implements MenuAction
{
  private final BenchmarkMidlet owner;
  
  ThreadsCommand(BenchmarkMidlet benchmark)
  {
    this.owner = benchmark;
  }
  
  public final String getTitle()
  {
    return AppState.languageStrings.entryValue(140);
  }
  
  /**
   * Selects the threads test and runs it on a new thread through AppState.benchmark.
   */
  public final void execute()
  {
    this.owner.selectedTest = 1;
    new Thread(AppState.benchmark).start();
  }
}
