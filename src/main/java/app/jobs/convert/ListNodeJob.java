/*
 * Decides whether the target becomes a list node, publishing a Boolean that is always flagged
 * successful. An XmlEnum class is never a list; otherwise any element field or element property
 * makes it one, unless value extraction succeeded with a non-null result, which turns it back into
 * a value node.
 */
package app.jobs.convert;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlEnum;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import translate.job.Job;
import translate.job.JobResult;

public class ListNodeJob implements Job {
  private Logger logger = Logger.getLogger(getClass());
  private JobResult lastResult = null;
  
  @Override
  public JobResult execute(TranslationUnit tu) {
    boolean isList = false;
    
    if(tu instanceof app.translate.TranslationUnit) {
      // Checked on the target's own class, so the enum case skips every other result.
      if(true == ((app.translate.TranslationUnit)tu).getTarget().getClass().isAnnotationPresent(XmlEnum.class)) {
        isList = false;
      } else {
        JobResult elementFieldResult = tu.getResultOf(ElementFieldJob.class);
        // A missing or failed result counts as no fields.
        if(null != elementFieldResult && elementFieldResult.getSuccess()) {
          Collection<Field> elementFields = (Collection<Field>)elementFieldResult.getResult();
          if(elementFields.size() > 0) { isList = true; }
        }
    
        JobResult elementPropertyResult = tu.getResultOf(ElementPropertyJob.class);
        if(null != elementPropertyResult && elementPropertyResult.getSuccess()) {
          Collection<PropertyDescriptor> elementProperties = (Collection<PropertyDescriptor>)elementPropertyResult.getResult();
          if(elementProperties.size() > 0) { isList = true; }
        }

        // Evaluated last so it overrides the two checks above; for example one element field and a
        // non-null extracted value give false.
        JobResult valueExtractionResult = tu.getResultOf(ValueExtractionJob.class);
        if(null != valueExtractionResult && valueExtractionResult.getSuccess()) {
          if(null != valueExtractionResult.getResult()) {
            isList = false; // should be value node
          }
        }
      }
    }
    logger.debug("list node: "+isList);
    // Success is true even when isList is false, so callers read the Boolean itself.
    return lastResult = new JobResult(true, isList);
  }

  @Override
  public Collection getDependencies() {
    // execute reads the results of only the last three of these.
    ArrayList<Class> dependencies = new ArrayList<Class>();
    dependencies.add(AccessTypeJob.class);
    dependencies.add(AttributeFieldJob.class);
    dependencies.add(AttributeJob.class);
    dependencies.add(ElementFieldJob.class);
    dependencies.add(ElementPropertyJob.class);
    dependencies.add(ValueExtractionJob.class);
    return dependencies;
  }
  
  @Override public JobResult getResult() { return lastResult; }
  @Override public boolean isSuccess() { return null != lastResult && lastResult.getSuccess(); }
  @Override public boolean isExecuted() { return null != lastResult; }
  @Override public String toString() { return "Job [class = " + this.getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result="+lastResult+"]"; }
}
