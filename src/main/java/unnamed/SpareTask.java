/*
 * Runnable whose run does nothing; the constructor argument is not kept.
 */
package unnamed;

final class SpareTask implements Runnable{
	SpareTask(BenchmarkMidlet benchmarkMidlet){
		
	}
	public final void run() {
	}
}
