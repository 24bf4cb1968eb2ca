package app.jobs.unit.pool;

/**
 * 
 * 
 *    Wraps a task and reports its completion to the executor pool.
 *    
 *    
 *
 */
public class JobExecutorTask implements Runnable {

  private Runnable task;

  private JobExecutor pool;

  /**
   * Executor this task was created by.
   */
  final JobExecutor owner;
  
  public JobExecutorTask(JobExecutor enclosing, Runnable task, JobExecutor pool) {
    this.owner = enclosing;
    this.task = task;
    this.pool = pool;
  }

  @Override
  public void run() {
    // Completion is reported once run() returns or throws; owner and pool are both the submitting
    // JobExecutor.
    try {
      task.run();
    } finally {
      pool.taskDone(task);
    }
  }
}
