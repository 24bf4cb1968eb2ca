package app.jobs.convert;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;

/**
 * Job to collect attribute bindings from the schema class bindings.
 * 
 *
 */
public class AttributeJob implements Job {

    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Holds the result of the most recent execute call. It is null until the job has run, which is
     * what isExecuted reports.
     */
    private JobResult lastResult = null;

    @Override
    public JobResult execute(TranslationUnit unit) {

        // Starts empty and is never reassigned, so the result below always reports success. That
        // holds even when the unit is not a app.translate.TranslationUnit or AccessTypeJob failed;
        // callers then get an empty collection.
        Collection c = new ArrayList<PropertyDescriptor>();

        if (unit instanceof app.translate.TranslationUnit) {
            JobResult accessTypeResult = unit.getResultOf(AccessTypeJob.class);
            if (null != accessTypeResult && accessTypeResult.getSuccess()) {

                Map<Class, XmlAccessType> result = ((Map<Class, XmlAccessType>) accessTypeResult.getResult());

                Iterator<Class> it = result.keySet().iterator();
                while (it.hasNext()) {
                    Class schema = it.next();
                    // Results for every access-type entry are concatenated into one collection of
                    // PropertyDescriptor objects.
                    c.addAll(collectProperties(schema, result.get(schema), unit));
                }

                logger.debug("attribute properties extrated: "
                        + (Collection<String>) c.stream().map(field -> ((PropertyDescriptor) field).getName())
                                .collect(Collectors.toList()));
            }
        }

        this.lastResult = new JobResult(null != c, c);

        return lastResult;
    }

    /**
     * Collects the attribute annotated properties from the supplied schema class
     * reference.
     * 
     * @param entityClass
     *        schema class
     * @param t
     *        xml access type
     * @param unit
     *        translation unit holding the target object
     * @return collection of descriptors with annotations
     */
    private Collection collectProperties(Class entityClass, XmlAccessType t, TranslationUnit unit) {
        Collection c = new ArrayList<PropertyDescriptor>();

        // ElementFieldJob must already have a non-null result. Its fields are used below to skip
        // properties that are already bound as elements.
        JobResult elementResult = unit.getResultOf(ElementFieldJob.class);

        try {
            // introspection stops at the direct super class of the schema class
            BeanInfo info = Introspector.getBeanInfo(entityClass, entityClass.getSuperclass());
            // Inherited properties are absent from this array, which also keeps the "class"
            // property from Object out.
            PropertyDescriptor[] values = info.getPropertyDescriptors();

            for (PropertyDescriptor d : values) {
                // skip elements / fields which are elements
                if (!isAlreadyCollected(d, (Collection<Field>) elementResult.getResult())) {
                    // A property is taken only if its public field, setter or getter carries
                    // @XmlAttribute. It is dropped when any of them carries @XmlTransient.
                    if (!isAttributeBinding(d, ((app.translate.TranslationUnit) unit).getTarget())) {
                        continue;
                    }
                    if (isTransient(d, ((app.translate.TranslationUnit) unit).getTarget())) {
                        continue;
                    }
                    // PROPERTY and PUBLIC_MEMBER accept what passed the checks above. NONE and
                    // FIELD additionally require isAttributeProperty.
                    switch (t) {
                        case PROPERTY:
                        case PUBLIC_MEMBER:
                            c.add(d);
                            break;
                        case NONE:
                        case FIELD:
                            if (isAttributeProperty(d, ((app.translate.TranslationUnit) unit).getTarget())) {
                                c.add(d);
                            }
                            break;
                    }
                }
            }

        } catch (IntrospectionException e) {
            // getBeanInfo fails before the loop, so this schema class contributes nothing, and the
            // job still reports success.
            logger.fatal("Unable to fetch properties", e);
        }

        return c;
    }

    /**
     * Analyses if any reference of the given property descriptor is annotated as
     * transient
     * 
     * @param d
     *        descriptor
     * @param owner
     *        instance of owner containing any possible field annotation
     * @return true if one of the three references is annotated as transient
     */
    private boolean isTransient(PropertyDescriptor d, Object owner) {
        // Class.getField finds only public fields, inherited ones included. A non-public or absent
        // field throws and is ignored, so then only the setter and getter decide.
        boolean result = false;
        Method m, w;
        String name;
        Field f;

        name = d.getName();
        m = d.getReadMethod();
        w = d.getWriteMethod();

        try {
            f = owner.getClass().getField(name);
            if (null != f) {
                if (f.isAnnotationPresent(XmlTransient.class)) {
                    result = true;
                }
            }
        }
        catch (NoSuchFieldException | SecurityException e) {
        }

        if (null != w) {
            if (w.isAnnotationPresent(XmlTransient.class)) {
                result = true;
            }
        }

        if (null != m) {
            if (m.isAnnotationPresent(XmlTransient.class)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Checks if the property is already collected by the Element job.
     * 
     * @param d
     *        property descriptor
     * @param elements
     *        collected elements from field bindings
     * @return true if element
     */
    private boolean isAlreadyCollected(PropertyDescriptor d, Collection elements) {
        return 0 < elements.stream().filter(field -> ((Field) field).getName().equals(d.getName())).count();
    }

    /**
     * Check if any reference of the descriptor is annotated as XmlAttribute
     * binding.
     * 
     * @param d
     *        descriptor
     * @param owner
     *        instance of owner containing any possible field annotation
     * @return true if one of the three references is annotated as XmlAttribute
     */
    private boolean isAttributeProperty(PropertyDescriptor d, Object owner) {
        // Checks a public field of the same name, the setter and the getter. Non-public fields are
        // not seen.
        boolean result = false;
        Method m, w;
        String name;
        Field f;

        name = d.getName();
        m = d.getReadMethod();
        w = d.getWriteMethod();

        try {
            f = owner.getClass().getField(name);
            if (null != f) {
                if (f.isAnnotationPresent(XmlAttribute.class)) {
                    result = true;
                }
            }
        }
        catch (NoSuchFieldException | SecurityException e) {
        }

        if (null != w) {
            if (w.isAnnotationPresent(XmlAttribute.class)) {
                result = true;
            }
        }

        if (null != m) {
            if (m.isAnnotationPresent(XmlAttribute.class)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Check if any reference of the descriptor is annotated as XmlAttribute
     * binding.
     * 
     * @param d
     *        descriptor
     * @param owner
     *        instance of owner containing any possible field annotation
     * @return true if one of the three references is annotated as XmlAttribute
     */
    private boolean isAttributeBinding(PropertyDescriptor d, Object owner) {
        // Checks the same three places as isAttributeProperty: public field, setter, getter.
        boolean result = false;
        Method m, w;
        String name;
        Field f;

        name = d.getName();
        m = d.getReadMethod();
        w = d.getWriteMethod();

        try {
            f = owner.getClass().getField(name);
            if (null != f) {
                if (f.isAnnotationPresent(XmlAttribute.class)) {
                    result = true;
                }
            }
        }
        catch (NoSuchFieldException | SecurityException e) {
        }

        if (null != w) {
            if (w.isAnnotationPresent(XmlAttribute.class)) {
                result = true;
            }
        }

        if (null != m) {
            if (m.isAnnotationPresent(XmlAttribute.class)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public Collection getDependencies() {
        // A new list on every call, so callers may change it without affecting the job.
        ArrayList dependencies = new ArrayList<Class>();

        dependencies.add(AccessTypeJob.class);
        dependencies.add(AttributeFieldJob.class);
        dependencies.add(ElementFieldJob.class);

        return dependencies;
    }

    @Override
    public JobResult getResult() {
        return lastResult;
    }

    @Override
    public boolean isSuccess() {
        // True only after an execute whose result reported success. Before the first run it
        // returns false rather than throwing.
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
