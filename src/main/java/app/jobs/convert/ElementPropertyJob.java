/*
 * Collects the bean properties that should become XML child elements of the unit's target. For
 * each class in the AccessTypeJob result map, it introspects the properties that class declares
 * itself, drops any whose name matches a field from ElementFieldJob or that carry XmlAttribute or
 * XmlTransient, and for NONE or FIELD access keeps only those marked XmlElement. The gathered
 * descriptors become the job result, which is also kept in lastResult for the accessor methods.
 */
package app.jobs.convert;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

import app.jobs.unit.TranslationUnit;
import translate.job.Job;
import translate.job.JobResult;

public class ElementPropertyJob implements Job {
  Logger logger = Logger.getLogger(getClass());
  private JobResult lastResult = null;
  
  @Override
  public JobResult execute(TranslationUnit tu) {
    // examine component for element properties
    Collection<PropertyDescriptor> foundProperties = new ArrayList<PropertyDescriptor>();
    
    // Other TranslationUnit implementations skip the scan and yield an empty collection.
    if(tu instanceof app.translate.TranslationUnit) {
      JobResult accessTypeResult = tu.getResultOf(AccessTypeJob.class);
      if(null != accessTypeResult && accessTypeResult.getSuccess()) {
        Map<Class, XmlAccessType> accessTypes = (Map<Class, XmlAccessType>) accessTypeResult.getResult();
        
        for(Class clazz : accessTypes.keySet()) {
          // Properties from every class are appended into one collection, so two classes with a
          // same-named property contribute two descriptors.
          foundProperties.addAll(extractProperties(clazz, accessTypes.get(clazz), tu));
        }
            
        logger.debug("element properties extrated: "+foundProperties.stream().map(pd -> pd.getName()).collect(Collectors.toList()));
      }
    }
    
    // The collection is created before any check and is never null, so the result is flagged
    // successful even when it is empty.
    return lastResult = new JobResult(null != foundProperties, foundProperties);
  }
  
  private Collection<PropertyDescriptor> extractProperties(Class clazz, final XmlAccessType accessType, final TranslationUnit tu) {
    Collection<PropertyDescriptor> foundProperties = new ArrayList<PropertyDescriptor>();
    PropertyDescriptor[] properties = null;
    
    // Fetched once per class; its result is cast to Collection<Field> inside the loop for each
    // property.
    JobResult jobResult = tu.getResultOf(ElementFieldJob.class);
    
    try {
      // Passing the superclass as stop class limits the descriptors to properties introduced by
      // clazz itself; inherited ones are reported only under the superclass's own entry, if that
      // class is in the map.
      BeanInfo beanInfo = Introspector.getBeanInfo(clazz,clazz.getSuperclass());
      properties = beanInfo.getPropertyDescriptors();
            
      for(PropertyDescriptor propertyDescriptor : properties) {
        // skip listed, attribute and transient properties
        if(  isListed(propertyDescriptor, (Collection<Field>)jobResult.getResult()) 
          || hasAttributeAnnotation(propertyDescriptor,clazz) 
          || hasTransientAnnotation(propertyDescriptor,clazz)
          ) { continue; }
        
        // -------------------------------------------------------------------------
        //  toggle emit type
        // -------------------------------------------------------------------------
        switch(accessType) {
        case NONE:
        case FIELD: {
          // This check looks up the field on the target object's runtime class, whereas the
          // attribute and transient checks used clazz; a property that passes falls through and is
          // added.
          if(false == hasElementAnnotation(propertyDescriptor, ((app.translate.TranslationUnit)tu).getTarget())) { continue; }
          // fallthrough
        }
        case PROPERTY:
        case PUBLIC_MEMBER: { // MAYBE CHILDREN ARE CREATED FOR GETTERS & SETTERS (SHOULD NOT SINCE ARE NO ELEMENTS)
          // no pre-check 
          break;
        }
        default:
          continue; // could not happen
        }
        foundProperties.add(propertyDescriptor);
      }
    } catch(IntrospectionException ie) {
      // Only getBeanInfo throws here, so on failure nothing was added and an empty collection is
      // returned for this class.
      logger.fatal("Unable to fetch properties",ie);
    }
    return foundProperties;
  }

  /**
   * True when a public field of that name, the setter or the getter carries XmlTransient. getField
   * sees only public fields, inherited ones included; for a non-public field the exception is
   * swallowed and only the accessors decide.
   */
  private boolean hasTransientAnnotation(PropertyDescriptor pd, Class clazz) {
    boolean annoFound = false;
    Method getterMethod = pd.getReadMethod();
    Method setterMethod = pd.getWriteMethod();
    String propName = pd.getName();
    
    Field field;
    try {
      field = clazz.getField(propName);
      if(null != field && field.isAnnotationPresent(XmlTransient.class)) {
        annoFound = true;
      }
    } catch (NoSuchFieldException | SecurityException e) { }

    if(null != setterMethod && setterMethod.isAnnotationPresent(XmlTransient.class)) {
      annoFound = true;
    }
    if(null != getterMethod && getterMethod.isAnnotationPresent(XmlTransient.class)) {
      annoFound = true;
    }
    return annoFound; 
  }
  
  /**
   * Same three-way check as for transient, with XmlAttribute; any one annotated member is enough.
   */
  private boolean hasAttributeAnnotation(PropertyDescriptor pd, Class clazz) {
    boolean annoFound = false;
    Method getterMethod = pd.getReadMethod();
    Method setterMethod = pd.getWriteMethod();
    String propName = pd.getName();
    
    Field field;
    try {
      field = clazz.getField(propName);
      if(null != field && field.isAnnotationPresent(XmlAttribute.class)) {
        annoFound = true;
      }
    } catch (NoSuchFieldException | SecurityException e) { }

    if(null != setterMethod && setterMethod.isAnnotationPresent(XmlAttribute.class)) {
      annoFound = true;
    }
    if(null != getterMethod && getterMethod.isAnnotationPresent(XmlAttribute.class)) {
      annoFound = true;
    }
    return annoFound;
  }
  
  /**
   * Matches by name only; an empty field list matches nothing, so every property passes this
   * filter.
   */
  private boolean isListed(PropertyDescriptor pd, Collection<Field> listedFields) {
    long count = listedFields.stream().filter(field -> field.getName().equals(pd.getName()) ).count();
    return 0L < count;
  }
  
  /**
   * Like the other checks, but the field is looked up on the component's class rather than the
   * introspected class; getter and setter still come from the descriptor.
   */
  private boolean hasElementAnnotation(PropertyDescriptor pd, Object component) {
    boolean elementFound = false;
    
    Method getterMethod = pd.getReadMethod();
    Method setterMethod = pd.getWriteMethod();
    String propName = pd.getName();
    
    Field field;
    try {
      field = component.getClass().getField(propName);
      if(null != field && field.isAnnotationPresent(XmlElement.class)) {
        elementFound = true;
      }
    } catch (NoSuchFieldException | SecurityException e) { }

    if(null != setterMethod && setterMethod.isAnnotationPresent(XmlElement.class)) {
      elementFound = true;
    }
    if(null != getterMethod && getterMethod.isAnnotationPresent(XmlElement.class)) {
      elementFound = true;
    }
    
    return elementFound;
  }
  
  @Override
  public Collection getDependencies() {
    // execute reads the results of both through getResultOf.
    ArrayList<Class> dependencies = new ArrayList<Class>();
    dependencies.add(AccessTypeJob.class);
    dependencies.add(ElementFieldJob.class);
    return dependencies;
  }
  
  @Override public JobResult getResult() { return lastResult; }
  @Override public boolean isSuccess() { return null != lastResult && lastResult.getSuccess(); }
  /**
   * Executed means a result was stored, regardless of its success flag.
   */
  @Override public boolean isExecuted() { return null != lastResult; }
  @Override public String toString() { return "Job [class = " + this.getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result="+lastResult+"]"; }
}
