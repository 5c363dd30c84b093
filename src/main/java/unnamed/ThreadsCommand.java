package unnamed;

final class ThreadsCommand
  implements c.a.b.f
{
  private final BenchmarkMidlet owner;
  
  ThreadsCommand(BenchmarkMidlet paramBenchmarkMidlet)
  {
    this.owner = paramBenchmarkMidlet;
  }
  
  public final String a()
  {
    return AppState.languageStrings.entryValue(140);
  }
  
  /**
   * Selects the threads test and runs it on a new thread through AppState.displayRouter.
   */
  public final void b()
  {
    this.owner.selectedTest = 1;
    Thread localThread = new Thread(AppState.displayRouter);
    localThread.start();
  }
}
