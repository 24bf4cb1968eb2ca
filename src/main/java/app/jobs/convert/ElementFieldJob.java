/*
 * Picks out, from each schema class named in AccessTypeJob's class-to-access-type map, the fields
 * that bind to XML elements. Fields marked transient, attribute or value are always dropped, and
 * the access type decides which of the rest survive. The combined list of Field objects is this
 * job's result. AttributeJob uses it to skip properties already handled as elements, and ChildJob
 * uses it to read child values from the target.
 */
package app.jobs.convert;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlValue;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;
import util.Reflections;

/**
 * Job to collect element bindings from the schema class bindings.
 * 
 *
 */
public class ElementFieldJob implements Job {

    private JobResult lastResult = null;

    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public JobResult execute(TranslationUnit unit) {

        // Never reassigned, so the result is always a success. It is an empty list when
        // AccessTypeJob is missing or failed, or when the unit is of another type.
        Collection c = new ArrayList<Field>();

        if (unit instanceof app.translate.TranslationUnit) {
            JobResult accessTypeResult = unit.getResultOf(AccessTypeJob.class);
            if (null != accessTypeResult && accessTypeResult.getSuccess()) {

                Map<Class, XmlAccessType> result = ((Map<Class, XmlAccessType>) accessTypeResult.getResult());

                // Fields of all schema classes are appended into one list; the order follows the
                // map's key iteration.
                Iterator<Class> it = result.keySet().iterator();
                while (it.hasNext()) {
                    Class schema = it.next();
                    c.addAll(collectFields(schema, result.get(schema)));
                }

                logger.debug("element fields extrated: "
                        + (Collection<String>) c.stream().map(d -> ((Field) d).getName()).collect(Collectors.toList()));
            }
        }

        lastResult = new JobResult(null != c, c);
        return lastResult;
    }

    /**
     * Collects the element annotated fields from the schema class.
     * 
     * @param entityClass
     *        schema class
     * @param t
     *        xml access type
     * @return collection of fields with annotations
     */
    private Collection collectFields(Class entityClass, XmlAccessType t) {

        Stream<Field> f;

        // This base filter applies to every access type before the switch narrows it further.
        f = Reflections.getDeclaredAccessibleFields(entityClass).stream()
                .filter(field -> !field.isAnnotationPresent(XmlTransient.class) && !field.isAnnotationPresent(XmlAttribute.class)
                        && !field.isAnnotationPresent(XmlValue.class));

        // PUBLIC_MEMBER keeps public fields plus XmlElement-annotated ones. PROPERTY and NONE keep
        // only XmlElement-annotated fields. FIELD has no case, so every field passing the base
        // filter stays. Example: an unannotated private field is kept for FIELD and dropped for
        // the other three.
        switch (t) {
            case PUBLIC_MEMBER:
                f = f.filter(d -> (Modifier.isPublic(d.getModifiers())) || d.isAnnotationPresent(XmlElement.class));
                break;
            case PROPERTY:
            case NONE:
                f = f.filter(d -> (d.isAnnotationPresent(XmlElement.class)));
                break;
        }

        return f.collect(Collectors.toList());
    }

    @Override
    public Collection getDependencies() {
        ArrayList dependencies = new ArrayList<Class>();

        // Only the access-type map is needed; this list is what the scheduler reads.
        dependencies.add(AccessTypeJob.class);

        return dependencies;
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
