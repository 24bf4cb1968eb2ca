package app.jobs.unit;

import translate.job.JobResult;

/**
 * 
 * 
 *    Top-level interface for translation units to convert.
 *    
 *    
 *
 */
public interface TranslationUnit {

  /**
   * Translates the unit.
   */
  void translate();
  Unit getUnit();
  /**
   * TaskGroup stores each job's result here, keyed by the job's class.
   */
  void putResult(Class jobClass, JobResult jobResult);
  JobResult getResultOf(Class jobClass);
  boolean finished();
  
}
