/*
 * Extracts the MD5 value from a target that is an SSPIDTypeDC, returning getSSPIDMD5().getValue()
 * as the result; any other target, or another TranslationUnit implementation, gives a null result
 * flagged unsuccessful.
 */
package app.jobs.convert;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

import java.util.Collection;
import java.util.Collections;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import translate.job.Job;
import translate.job.JobResult;

public class SspidJob implements Job {
  private JobResult lastResult = null;
  private Logger logger = Logger.getLogger(getClass());
  
  @Override
  public Collection<Class> getDependencies() {
    // No other job's result is read, so this job needs nothing to run before it.
    return Collections.emptyList();
  }
  
  @Override
  public JobResult execute(TranslationUnit tu) {
    SSPIDTypeDC sspid = null;

    if(tu instanceof app.translate.TranslationUnit) {
      app.translate.TranslationUnit atu = (app.translate.TranslationUnit)tu;
      Object target = atu.getTarget();
      if(target instanceof SSPIDTypeDC) {
        sspid = (SSPIDTypeDC)target;
      }
    }

    // The value is logged through its toString before being returned below.
    logger.debug("sspid: "+(null == sspid ? "NONE" : sspid.getSSPIDMD5().getValue().toString()));
    // Success is true exactly when the target was an SSPIDTypeDC.
    return lastResult = new JobResult(null != sspid, null != sspid ? sspid.getSSPIDMD5().getValue() : null);
  }

  @Override public JobResult getResult() { return lastResult; }
  @Override public boolean isSuccess() { return null != lastResult && lastResult.getSuccess(); }
  @Override public boolean isExecuted() { return null != lastResult; }
  @Override
  public String toString() { return "Job [class = " + this.getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result="+lastResult+"]"; }
}
