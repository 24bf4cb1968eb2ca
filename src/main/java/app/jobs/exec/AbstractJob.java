package app.jobs.exec;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import translate.job.JobList;

/**
 * 
 * 
 *    Base job runner. Holds the job context and provides protected
 *    getJobs() method to instantiate the context's job classes.
 *    
 *
 */
public abstract class AbstractJob implements JobRunner {

  /**
   * log4j logger instance.
   */
  Logger log = Logger.getLogger(getClass());

  /**
   * Holds {@link JobList} job context.
   */
  private JobList context;

  /**
   * Stream function to instantiate context job list content from it's classes.
   */
  private JobInstantiator instantiator = new JobInstantiator(this);

  /*
   * Sets context joblist.
   */
  @Override
  public void setContext(JobList jobContext) {
    // Must be set before getJobs() is called, because getJobs() streams this context.
    context = jobContext;
  }

  /**
   * Instantiates job context.
   * 
   * @return list of job instances
   */
  protected List getJobs() {
    // Each call builds fresh job instances, so no two tasks share job state; a class that fails to
    // instantiate shows up as a null entry.
    return (List) context.stream().map(instantiator).collect(Collectors.toList());
  }

}
