package app.jobs.exec;

/**
 * 
 * 
 *    {@link Task} runs the context jobs on a translation unit.
 *    
 *    @see app.jobs.exec.TaskRunner
 *
 */
public interface Task {

  /**
   * Starts the task.
   */
  void start();
  
}
