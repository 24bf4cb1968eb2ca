/*
 * Declares runners that take a JobList context and create a Task for a given translation unit.
 */
package app.jobs.exec;

import app.jobs.unit.TranslationUnit;
import translate.job.JobList;

/**
 * 
 * 
 *    Job runner interface.
 *    
 *
 */
public interface JobRunner {

  public Task createTask(TranslationUnit translationUnit);
  public void setContext(JobList jobContext);
  
}
