package unnamed;

final class CyclesCommand
  implements c.a.b.f
{
  private final BenchmarkMidlet owner;
  
  CyclesCommand(BenchmarkMidlet paramBenchmarkMidlet)
  {
    this.owner = paramBenchmarkMidlet;
  }
  
  public final String a()
  {
    return AppState.languageStrings.entryValue(139);
  }
  
  /**
   * Selects the cycles test and runs it on a new thread through AppState.displayRouter.
   */
  public final void b()
  {
    this.owner.selectedTest = 0;
    Thread localThread = new Thread(AppState.displayRouter);
    localThread.start();
  }
}
