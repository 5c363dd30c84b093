package unnamed;

final class MemAccessCommand
  implements c.a.b.f
{
  private final BenchmarkMidlet owner;
  
  MemAccessCommand(BenchmarkMidlet paramBenchmarkMidlet)
  {
    this.owner = paramBenchmarkMidlet;
  }
  
  public final String a()
  {
    return AppState.languageStrings.entryValue(153);
  }
  
  /**
   * Selects the memory access test and runs it on a new thread through AppState.displayRouter.
   */
  public final void b()
  {
    this.owner.selectedTest = 3;
    Thread localThread = new Thread(AppState.displayRouter);
    localThread.start();
  }
}
