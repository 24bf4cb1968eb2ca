/*
 * Finds the string held by the target's XML attribute named "fsst" and stores it on the
 * translation unit. It first searches the AttributeFieldJob fields for one annotated with that
 * attribute name and reads its value; if that yields no string, it walks the AttributeJob property
 * descriptors through findFsst and takes the first non-null answer. The job succeeds only when a
 * value was found.
 */
package app.jobs.convert;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAttribute;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import translate.job.Job;
import translate.job.JobResult;
import util.Reflections;

public class FsstJob implements Job {
  private JobResult lastResult = null;
  private Logger logger = Logger.getLogger(getClass());
  
  @Override
  public Collection<Class> getDependencies() {
    Collection<Class> dependencies = new ArrayList<Class>();

    dependencies.add(AttributeFieldJob.class);
    dependencies.add(AttributeJob.class);
    
    return dependencies;
  }

  @Override
  public JobResult execute(TranslationUnit tu) {
    String fsst = null;
    if(tu instanceof app.translate.TranslationUnit) {
      JobResult attributeFieldJR = tu.getResultOf(AttributeFieldJob.class);
      JobResult attributeJR = tu.getResultOf(AttributeJob.class);

      if(null != attributeFieldJR.getResult() && attributeFieldJR.getSuccess()) {
        Collection<Field> fields = (Collection<Field>)attributeFieldJR.getResult();
        // If several fields carry that attribute name, findAny may return any one of them.
        Field fsstField = fields.stream()
            .filter(field -> field.isAnnotationPresent(XmlAttribute.class))
            .filter(field -> field.getAnnotation(XmlAttribute.class).name().equals("fsst"))
            .findAny()
            .orElse(null);
            
        if(null != fsstField) {
           Object valueObject = Reflections.getFieldValue(((app.translate.TranslationUnit)tu).getTarget(), fsstField);
           // A non-String value, including null, leaves fsst null so the property search below
           // still runs.
           if(valueObject instanceof String) { fsst = (String)valueObject; }
        }
      }

      // Runs only when the field search gave nothing, so a field value takes precedence over any
      // property.
      if(null == fsst && null != attributeJR.getResult() && attributeJR.getSuccess()) {
        Collection<PropertyDescriptor> properties = (Collection<PropertyDescriptor>)attributeJR.getResult();
        for(PropertyDescriptor pd : properties) {
          fsst = findFsst(pd, ((app.translate.TranslationUnit)tu).getTarget());
          if(null != fsst) { break; }
        }
      }
      ((app.translate.TranslationUnit)tu).setFsst(fsst);
    }
    
    logger.debug("fsst: "+(null == fsst ? "NONE" : fsst));
    return lastResult = new JobResult(null != fsst, fsst);
  }
  
  /**
   * Checks the public field, then the setter, then the getter for XmlAttribute named "fsst"; each
   * match that yields a String overwrites fsst, so the getter's value wins when several match. A
   * setter match still reads through the getter, which is why both must exist. Reflection failures
   * are swallowed and keep the earlier value.
   */
  public static String findFsst(PropertyDescriptor pd, Object component) {
    String fsst = null;

    Method getterMethod = pd.getReadMethod();
    Method setterMethod = pd.getWriteMethod();
    String propName = pd.getName();
    
    Field field = null;
    try {
      // getField finds only public fields, inherited ones included; otherwise the exception is
      // ignored and the accessors decide.
      field = component.getClass().getField(propName);
      if (null != field && field.isAnnotationPresent(XmlAttribute.class) && field.getAnnotation(XmlAttribute.class).name().equals("fsst")) {
        Object value = Reflections.getFieldValue(component, field);
        if (value instanceof String) {
          fsst = (String) value;
        }
      }
    } catch (NoSuchFieldException | SecurityException e) { }

    if(null != setterMethod && null != getterMethod && setterMethod.isAnnotationPresent(XmlAttribute.class) && setterMethod.getAnnotation(XmlAttribute.class).name().equals("fsst")) {
      try { 
        Object value = getterMethod.invoke(component);
        if(value instanceof String) {
          fsst = (String)value;
        }
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) { }
    }
    if(null != getterMethod && getterMethod.isAnnotationPresent(XmlAttribute.class) && getterMethod.getAnnotation(XmlAttribute.class).name().equals("fsst")) {
      try {
        Object value = getterMethod.invoke(component);
        if(value instanceof String) {
          fsst = (String)value;
        }
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) { }
    }
    return fsst;
  }
  
  @Override  public JobResult getResult() { return lastResult; }
  @Override  public boolean isSuccess() { return null != lastResult && lastResult.getSuccess(); }
  @Override  public boolean isExecuted() { return null != lastResult; }
  @Override
  public String toString() { return "Job [class = " + this.getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result="+lastResult+"]"; }
}
