package unnamed;

final class ArchiveCommand
  implements c.a.b.f
{
  private final BenchmarkMidlet owner;
  
  ArchiveCommand(BenchmarkMidlet paramBenchmarkMidlet)
  {
    this.owner = paramBenchmarkMidlet;
  }
  
  public final String a()
  {
    return AppState.languageStrings.entryValue(141);
  }
  
  /**
   * Selects the archiving test and runs it on a new thread through AppState.displayRouter.
   */
  public final void b()
  {
    this.owner.selectedTest = 2;
    Thread localThread = new Thread(AppState.displayRouter);
    localThread.start();
  }
}
