package unnamed;

import ui.toolkit.MenuAction;

final class ThreadsCommand
  implements MenuAction
{
  private final BenchmarkMidlet owner;
  
  ThreadsCommand(BenchmarkMidlet paramBenchmarkMidlet)
  {
    this.owner = paramBenchmarkMidlet;
  }
  
  public final String getTitle()
  {
    return AppState.languageStrings.entryValue(140);
  }
  
  /**
   * Selects the threads test and runs it on a new thread through AppState.displayRouter.
   */
  public final void execute()
  {
    this.owner.selectedTest = 1;
    Thread localThread = new Thread(AppState.displayRouter);
    localThread.start();
  }
}
