/*
 * Chooses the NodeType for a translation unit and stores it with setDataType. Cases are tried in
 * order: a list result gives LIST; a target whose exact class is a known container uses that
 * class's type; a declared type name is looked up in TypeMap; otherwise the runtime class of the
 * unit's extracted value is looked up in BoxedTypeMap. The three maps are static and shared by all
 * instances.
 */
package app.jobs.convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import element.NodeType;
import translate.job.Job;
import translate.job.JobResult;

public class NodeTypeJob implements Job {
  private Logger logger = Logger.getLogger(getClass());
  
  private static final Map typeByValueClass = new BoxedTypeMap();
  private static final Map containerTypeByClass = new DataContainerTypeMap();
  private static final Map typeByName = new TypeMap(); 
  
  JobResult lastResult = null;

  @Override
  public Collection getDependencies() {
    Collection<Class> dependencies = new ArrayList<Class>();
    dependencies.add(ListNodeJob.class);
    dependencies.add(ValueExtractionJob.class);
    return dependencies;
  }
  
  @Override
  public JobResult execute(TranslationUnit tu) {

    NodeType nodeType = null;

    if(tu instanceof app.translate.TranslationUnit) {
      // container
      JobResult jobResultListNode = tu.getResultOf(ListNodeJob.class);
      // The result is unboxed as Boolean; a failed or missing ListNodeJob result falls through to
      // the other cases.
      if (null != jobResultListNode && jobResultListNode.getSuccess() && true == (Boolean)jobResultListNode.getResult()) {
        nodeType = NodeType.LIST;
      } else {
      
      // Container classes take precedence over a declared type name.
      if(hasContainerType(((app.translate.TranslationUnit)tu).getTarget())) {
        nodeType = lookupContainerType(((app.translate.TranslationUnit)tu).getTarget());
      } else {
        // lookup name
        String datatype = ((app.translate.TranslationUnit)tu).getType();
        if(null != datatype) {
          nodeType = lookupTypeByName(datatype);
          // An unknown name yields null and logs an error, without trying the value class.
          if(null == nodeType) {
            logger.error("Given type of "+((app.translate.TranslationUnit)tu).getName()+" in is not supported: "+datatype);            
          }

        } else {
          // decide by value type
          JobResult valueExtractionResult = tu.getResultOf(ValueExtractionJob.class);
          if (null != valueExtractionResult && valueExtractionResult.getSuccess() && null != valueExtractionResult.getResult()) {
            // The value is the unit's extracted value. ValueExtractionJob's result only decides
            // whether this branch runs.
            Object value = ((app.translate.TranslationUnit)tu).getExtractedValue();
          
            // For example an Integer value resolves to VALUE_INT32S, while a Double resolves to
            // null because its key maps to null, which logs the unsupported-type error.
            nodeType = lookupTypeByValueClass(value);
            // A null extracted value gives null without a log line.
            if(null == nodeType && null != value) {
              logger.error("Given type of "+((app.translate.TranslationUnit)tu).getName()+" is not supported: "+value.getClass().getSimpleName());
            }
          
          } else {
            logger.error("Prior value extraction failed for "+((app.translate.TranslationUnit)tu).getName()+" . please check!");
          }
        }
      }
      }
      ((app.translate.TranslationUnit)tu).setDataType(nodeType);
    }
    
    logger.debug("using node type: "+(nodeType == null ? "NONE" : nodeType));
    // Success is exactly whether a type was found.
    return lastResult = new JobResult((null != nodeType), nodeType);
  }
  
  private NodeType lookupTypeByValueClass(Object value) {
    NodeType type = null;
    
    if(null != value) {
      type = (NodeType)typeByValueClass.get(value.getClass());
    }
    return type;
  }
  
  private NodeType lookupTypeByName(String datatype) {
    return (NodeType)typeByName.get(datatype);
  }
  
  /**
   * Called only after hasContainerType confirmed the key, and every container key maps to a
   * non-null type.
   */
  private NodeType lookupContainerType(Object target) {
    return (NodeType)containerTypeByClass.get(target.getClass());
  }
  
  private boolean hasContainerType(Object target) {
    return containerTypeByClass.containsKey(target.getClass());
  }
  
  @Override public JobResult getResult() { return lastResult; }
  @Override public boolean isSuccess() { return null != lastResult && lastResult.getSuccess(); }
  @Override public boolean isExecuted() { return null != lastResult; }
  @Override
  public String toString() { return "Job [class = " + this.getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result="+lastResult+"]"; }
}
