/*
 * Builds the child objects of a translation unit from the element bindings of its target.
 * ElementFieldJob supplies the element fields and ElementPropertyJob the element properties. For
 * each of them the job reads the element name, the schema type and the current value from the
 * target, and turns every non-null value into a child through the unit owner's createChild.
 * Collection values are flattened into one child per member. The list of children is stored as the
 * unit's data items, where ChildTranslateJob later translates each of them.
 */
package app.jobs.convert;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;
import util.Reflections;

/**
 * Job to collect child relationships.
 * 
 *
 */
public class ChildJob implements Job {

    /**
     * Logs the created children at debug level once per execute call.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Null until execute runs; isExecuted and isSuccess are derived from it, so it also records
     * whether this instance has run.
     */
    JobResult lastResult = null;

    @Override
    public Collection getDependencies() {
        // Only ListNodeJob is declared. The element field and property results are fetched
        // directly in execute and checked for null there.
        return Collections.singleton(ListNodeJob.class);
    }

    @Override
    public JobResult execute(TranslationUnit unit) {

        // Stays null for units that are not app.translate.TranslationUnit, the only case reported as
        // failure.
        Collection children = null;

        if (unit instanceof app.translate.TranslationUnit) {

            children = new ArrayList<>();

            // ListNodeJob must have run and returned a Boolean; a missing result or null value
            // throws here. When the flag is false, setDataItems below still receives an empty list.
            if (true == (boolean) unit.getResultOf(ListNodeJob.class).getResult()) {

                // Either result may be null if that job has not produced one for this unit.
                JobResult fieldResult = unit.getResultOf(ElementFieldJob.class);
                JobResult propertyResult = unit.getResultOf(ElementPropertyJob.class);

                // If either result is missing, no children are built, and the unit still gets an
                // empty list as its data items.
                if (null != fieldResult && null != propertyResult) {
                    Object child;
                    Object value;
                    String elementName, schemaType;

                    // A null payload from ElementFieldJob skips the field pass but still lets the
                    // property pass run.
                    if (null != fieldResult.getResult()) {
                        Iterator<Field> f = ((Collection<Field>) fieldResult.getResult()).iterator();
                        while (f.hasNext()) {
                            Field field = f.next();

                            // Name and schema type come from the field's own annotations only,
                            // unlike the property pass below, which also looks at accessor
                            // methods.
                            elementName = readFieldElementName(field);
                            schemaType = readFieldSchemaType(field);
                            value = Reflections.getFieldValue(((app.translate.TranslationUnit) unit).getTarget(), field);

                            if (null != value) {
                                // A Collection value yields one child per member, all sharing the
                                // same element name and schema type: a list of three strings gives
                                // three children. A Map or an array is not a Collection, so it
                                // becomes a single child.
                                if (value instanceof Collection) {
                                    Iterator<Object> v = ((Collection) value).iterator();
                                    while (v.hasNext()) {
                                        child = ((app.translate.TranslationUnit) unit).getOwner().createChild(v.next(), elementName, schemaType);
                                        children.add(child);
                                    }
                                }
                                else {
                                    child = ((app.translate.TranslationUnit) unit).getOwner().createChild(value, elementName, schemaType);
                                    children.add(child);
                                }
                            }
                        }
                    }

                    // The property pass appends after the field pass, so in the data items all
                    // field children come before all property children.
                    if (null != propertyResult.getResult()) {
                        Iterator<PropertyDescriptor> p = ((Collection<PropertyDescriptor>) propertyResult.getResult()).iterator();
                        while (p.hasNext()) {
                            PropertyDescriptor property = p.next();

                            // Name, schema type and value are each looked up separately on the
                            // target for every property.
                            elementName = readElementName(property, ((app.translate.TranslationUnit) unit).getTarget());
                            schemaType = readSchemaType(property, ((app.translate.TranslationUnit) unit).getTarget());
                            value = readPropertyValue(property, ((app.translate.TranslationUnit) unit).getTarget());

                            if (null != value) {
                                if (value instanceof Collection) {
                                    Iterator<Object> v = ((Collection) value).iterator();
                                    while (v.hasNext()) {
                                        child = ((app.translate.TranslationUnit) unit).getOwner().createChild(v.next(), elementName, schemaType);
                                        children.add(child);
                                    }
                                }
                                else {
                                    child = ((app.translate.TranslationUnit) unit).getOwner().createChild(value, elementName, schemaType);
                                    children.add(child);
                                }
                            }
                        }
                    }

                }
            }

            ((app.translate.TranslationUnit) unit).setDataItems(children);
        }

        logger.debug("childs created: " + (children == null ? "NONE" : children));
        lastResult = new JobResult(null != children, children);
        return lastResult;
    }

    /**
     * Reads the value from a property in an object.
     * 
     * @param d
     *        descriptor
     * @param owner
     *        object to read, not null
     * @return object or primitive, null if failed
     */
    private Object readPropertyValue(PropertyDescriptor d, Object owner) {
        // Holds the getter, which is only used when no matching field is found.
        Method m;
        Object value = null;

        // backing field of the property, if any
        Field f = Reflections.getDeclaredAccessibleFields(owner).stream()
                .filter(field -> field.getName().equals(d.getName())).findFirst().orElse(null);

        // A same-named field found in the Reflections list is read directly and the getter is
        // bypassed. Only when there is no such field is the read method invoked. A write-only
        // property with no field therefore yields null and is skipped by the caller.
        if (null == f) {
            m = d.getReadMethod();
            if (null != m) {
                try {
                    value = m.invoke(owner);
                }
                catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // Failures are logged and the method returns null, which the caller treats as
                    // "no child".
                    logger.error("Unable to extract property object " + d.getName());
                }
            }

        }
        else {
            value = Reflections.getFieldValue(owner, f);
        }

        return value;
    }

    /**
     * Resolves the XmlSchemaType name for a property, returning null when none of its setter,
     * getter or field carries the annotation.
     */
    private String readSchemaType(PropertyDescriptor d, Object owner) {
        String schemaType = null;

        // field annotations
        Field f;
        Method m, w;

        m = d.getReadMethod();
        w = d.getWriteMethod();
        f = Reflections.getDeclaredAccessibleFields(owner).stream()
                .filter(field -> field.getName().equals(d.getName())).findFirst().orElse(null);

        // Lookup order is setter, then getter, then field; the first annotated one wins and later
        // ones are not consulted.
        if (null != w) {
            if (w.isAnnotationPresent(XmlSchemaType.class)) {
                schemaType = w.getAnnotation(XmlSchemaType.class).name();
            }
        }

        if (null == schemaType && null != m) {
            if (m.isAnnotationPresent(XmlSchemaType.class)) {
                schemaType = m.getAnnotation(XmlSchemaType.class).name();
            }
        }

        if (null == schemaType && null != f) {
            if (f.isAnnotationPresent(XmlSchemaType.class)) {
                schemaType = f.getAnnotation(XmlSchemaType.class).name();
            }
        }

        return schemaType;
    }

    /**
     * Resolves the element name for a property, falling back to the property name.
     */
    private String readElementName(PropertyDescriptor d, Object owner) {
        String childName = null;

        Method m, w;
        Field f;

        m = d.getReadMethod();
        w = d.getWriteMethod();
        f = Reflections.getDeclaredAccessibleFields(owner).stream()
                .filter(field -> field.getName().equals(d.getName())).findFirst().orElse(null);

        // get name of the element from annotation
        if (null != w) {
            if (w.isAnnotationPresent(XmlElement.class)) {
                childName = w.getAnnotation(XmlElement.class).name();
            }
        }

        if (null == childName && null != m) {
            if (m.isAnnotationPresent(XmlElement.class)) {
                childName = m.getAnnotation(XmlElement.class).name();
            }
        }

        if (null == childName && null != f) {
            if (f.isAnnotationPresent(XmlElement.class)) {
                childName = f.getAnnotation(XmlElement.class).name();
            }
        }

        // The marker is replaced only here, after the search. So a setter with a bare XmlElement
        // hides a field annotated XmlElement(name = "x"), and the result is the property name.
        if (null == childName || childName.equals("##default")) {
            childName = d.getName();
        }
        return childName;
    }

    /**
     * Returns the field's XmlSchemaType name, or null if the field lacks that annotation.
     */
    private String readFieldSchemaType(Field field) {
        String schemaType = null;

        if (field.isAnnotationPresent(XmlSchemaType.class)) {
            schemaType = field.getAnnotation(XmlSchemaType.class).name();
        }

        return schemaType;
    }

    private String readFieldElementName(Field field) {
        String childName = null;

        // get name of the element from annotation
        if (field.isAnnotationPresent(XmlElement.class)) {
            childName = field.getAnnotation(XmlElement.class).name();
        }

        // An unannotated field or one using the default marker takes the Java field name.
        if (null == childName || childName.equals("##default")) {
            childName = field.getName();
        }
        return childName;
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
