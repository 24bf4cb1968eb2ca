/*
 * Translates the children that ChildJob stored as the unit's data items by calling translate on
 * each of them in list order. It runs after ChildJob, its one declared dependency, and produces no
 * payload of its own.
 */
package app.jobs.convert;

import java.util.Collection;
import java.util.Collections;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;

/**
 * Job to translate the collected children.
 * 
 *
 */
public class ChildTranslateJob implements Job {

    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Null until execute runs; it backs isExecuted and isSuccess.
     */
    JobResult lastResult = null;

    @Override
    public Collection getDependencies() {
        return Collections.singleton(ChildJob.class);
    }

    @Override
    public JobResult execute(TranslationUnit unit) {

        logger.debug("start child translation");

        // getDataItems must not be null here or the stream call throws; ChildJob sets it to a
        // list, possibly empty, for every unit of this type. An empty list simply translates
        // nothing.
        if (unit instanceof app.translate.TranslationUnit) {
            ((app.translate.TranslationUnit) unit).getDataItems().stream().forEach(c -> c.translate());
        }
        logger.debug("finished child translation");
        // Always reports success with no payload, including for units that are not
        // app.translate.TranslationUnit.
        lastResult = new JobResult(true, null);
        return lastResult;
    }

    @Override
    public JobResult getResult() {
        return lastResult;
    }

    @Override
    public boolean isSuccess() {
        return null != lastResult && lastResult.getSuccess() ? true : false;
    }

    @Override
    public boolean isExecuted() {
        return null != lastResult ? true : false;
    }

    @Override
    public String toString() {
        StringBuilder t = new StringBuilder();
        t.append("Job [");
        t.append("class = ").append(this.getClass().getSimpleName());
        t.append(", executed=").append(isExecuted());
        t.append(" success=").append(isSuccess());
        t.append(" result=").append(lastResult);
        t.append("]");
        return t.toString();
    }

}
