/*
 * Runnable whose run does nothing; the constructor argument is not kept.
 */
package unnamed;

final class IdleTask implements Runnable{

	IdleTask(BenchmarkMidlet benchmarkMidlet){
	}

	public final void run() {
	}

}
