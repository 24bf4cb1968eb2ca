package app.jobs.exec;

import java.util.function.Function;

import translate.job.Job;

class JobInstantiator implements Function {

  final AbstractJob owner;

  JobInstantiator(AbstractJob enclosing) {
    owner = enclosing;
  }

  /**
   * @param clazz class object representing runnable job class
   * @return job instance or null on error
   */
  public Job instantiate(Class clazz) {
    Job result = null;
    try {
      // Requires an accessible no-argument constructor; on failure the error is logged and null is
      // returned instead of thrown.
      result = (Job) clazz.newInstance();
    } catch (InstantiationException | IllegalAccessException unexpected) {
      owner.log.fatal("Unable to instanciate job " + clazz.getSimpleName(), unexpected);
    }
    return result;
  }

  @Override
  public Object apply(Object t) {
    // The input must be a Class object.
    return instantiate((Class) t);
  }
}
