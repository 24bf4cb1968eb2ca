package app.jobs.exec;

import app.jobs.unit.TranslationUnit;

public class TaskRunner extends AbstractJob {

  /**
   * Creates Task framework for given {@link TranslationUnit}.
   * 
   * @param translationUnit the translation to run
   * @return {@link Task} framework for given translation unit
   */
  public Task createGroup(app.translate.TranslationUnit translationUnit) {
    return new TaskGroup(this, translationUnit, getJobs());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Task createTask(TranslationUnit translationUnit) {
    // Only app.translate.TranslationUnit is accepted; any other implementation throws
    // ClassCastException here.
    return createGroup((app.translate.TranslationUnit) translationUnit);
  }

}
