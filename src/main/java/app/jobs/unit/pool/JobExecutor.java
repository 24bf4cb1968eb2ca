package app.jobs.unit.pool;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class JobExecutor {

  private Collection pending = new ConcurrentLinkedQueue();

  private ExecutorService executor;

  private boolean finished = false;

  public JobExecutor() {
    // One worker thread per available processor.
    executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
  }

  /**
   * Called after each task has run. Removing the last pending task shuts the pool down and wakes
   * await(). A task submitted after that starts a new pool.
   */
  final synchronized void taskDone(Runnable task) {
    pending.remove(task);
    if (pending.isEmpty()) {
      finished = true;
      executor.shutdown();
      notify();
    }
  }

  public synchronized void submit(Runnable task) {
    if (true == finished) {
      finished = false;
      executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }
    pending.add(task);
    executor.execute(new JobExecutorTask(this,task, this));
  }

  /**
   * Blocks until the pending set empties. If interrupted after that point, it waits in 10 second
   * steps for the pool to terminate.
   */
  public synchronized void await() {
    while (false == finished) {
      try {
        wait();
      } catch (InterruptedException stop) {
        if (true == finished) {
          boolean terminated = false;
          while (false == terminated) {
            try {
              terminated = executor.awaitTermination(10 * 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
              // in case we received multiple interrupts
            }
          }
        }
      }
    }
  }
}
