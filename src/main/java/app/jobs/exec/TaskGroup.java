package app.jobs.exec;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import translate.job.Job;
import translate.job.JobResult;

public class TaskGroup implements Task {

  /**
   * log4j logger instance.
   */
  private Logger log;

  /**
   * {@link TaskRunner} that created this task group.
   */
  final TaskRunner runner;
  
  /**
   * Holds cast {@link TranslationUnit} this task applies on.
   */
  private app.translate.TranslationUnit unit;
  /**
   * Holds jobs to be executed.
   */
  protected List jobs;

  /**
   * Protected constructor to avoid instantiation from anywhere
   * else than {@link TaskRunner}.
   * 
   * @param owner {@link TaskRunner} instantiating task group
   * @param translationUnit {@link TranslationUnit} to apply
   * @param jobList list of job instances to run
   */
  protected TaskGroup(TaskRunner owner, TranslationUnit translationUnit, List jobList) {
    super();
    runner = owner;
    log = Logger.getLogger(getClass());
    // For units of any other type, unit stays null and start() then does nothing.
    if (translationUnit instanceof app.translate.TranslationUnit) {
      unit = (app.translate.TranslationUnit) translationUnit;
    }
    jobs = jobList; // jobs are always copied by TaskRunner!
  }

  /* (non-Javadoc)
   * @see app.jobs.exec.Task#start()
   */
  @Override
  public void start() {
    boolean finished = false;
    if (null != jobs && null != unit) {
      // debug
      log.debug("start translation of " + unit);
      // loop as long there are jobs to run
      while (finished == false) {
        // search for jobs to run
        Collection runableJobs =
            (Collection) jobs
                .stream()
                // only jobs which have not been run yet (-> filter out all executed)
                .filter(job -> ((Job)job).isExecuted() == false)
                // and which are "ready" (filter out all which are not ready)
                .filter(job -> isReady((Job) job)).collect(Collectors.toList());
        // are we done yet?
        if (0 == runableJobs.size()) {
          // yes -> set flag for while loop to break
          finished = true;
        } else {
          // no -> execute and don't forget to register job result at translation unit!
          runableJobs.stream().forEach(job -> unit.putResult(job.getClass(), runJob((Job) job)));
        }
      }
      // error handling -> check if all jobs have been executed and if not, log an error about missing items
      if (0 < jobs.stream().filter(job -> (((Job) job).isExecuted() == false)).count()) {
        // Reached when a pass found nothing runnable while some jobs were still unexecuted.
        log.error("Not all jobs could be executed for unit = "
            + unit
            + ". Please check dependencies: ");
        jobs.forEach(job -> log.error("  " + job));
      }
    }
  }

  /**
   * Processes job and returns JobResult depending on success of job processing.
   * 
   * @param job to process
   * @return {@link JobResult} with execution outcome
   */
  public JobResult runJob(Job job) {
    // The result is stored at the unit under the job's class, so dependent jobs can read it with
    // getResultOf().
    return job.execute(unit);
  }
  
  
  /**
   * Tests if given job is "ready", i.e. if all it's dependencies has
   * been satisfied already (if any)
   * 
   * @param job to test for "readiness"
   * @return true if given job is "ready", false otherwise
   */
  private boolean isReady(Job job) {
    // getDependencies() lists the dependency classes. A null list is treated as having no
    // dependencies.
    if (null == job.getDependencies()) {
      log.warn("Job implementation "
          + job.getClass().getSimpleName()
          + " returns null on getDependencies() call. Assuming no dependencies.");
    }
    // A dependency counts as met once it has executed, whether it succeeded or failed.
    return (null == job.getDependencies())
        || 0 == job.getDependencies().size()
        || (
            // dependencies -> only return true when there's no (i.e. 0 unexecuted) dependencies
        0 == job.getDependencies()
            .stream()
            .map((dependency -> findDependency(job, (Class) dependency)))
            .filter(jobEntry -> ((Job) jobEntry).isExecuted() == false).count() //
        );
  }

  /**
   * Locates dependency job instance for given depencency class.
   * 
   * @param job for which dependency shall be searched
   * @param dependency for which we are looking for a job instance of the same class
   * @return the job instance whose class equals the dependency class
   * @throws NoSuchElementException if there is no such job instance
   */
  private Job findDependency(Job job, Class dependency) throws NoSuchElementException {
    // Matches the exact class only, not subclasses. If several instances share that class, any one
    // of them may be returned.
    Job instance =
        (Job) jobs.stream()
            .filter(jobEntry -> jobEntry.getClass().equals(dependency))
            .findAny()
            .orElse(null);
    if (null == instance) {
      // The exception is not caught in isReady() or start(), so it ends the run for this unit.
      throw new NoSuchElementException("There is no job instance for dependency "
          + dependency.getName()
          + " in "
          + job.getClass().getSimpleName());
    }
    return instance;
  }

}
