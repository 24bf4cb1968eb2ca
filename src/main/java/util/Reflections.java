/*
 * Reflection helpers that list the fields of a class, make each one accessible, can keep only the
 * fields that carry a given annotation, and read a field's value. The Object overloads use the
 * object's runtime class, and a null class or object yields an empty list. The declared-field
 * methods return only the fields of that one class, not inherited ones.
 */
package util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class Reflections {
  
  private static Logger logger = Logger.getLogger(Reflections.class);
  
  /**
   * Uses the runtime class of object, so a null object gives an empty result.
   */
  public static Collection<Field> getAnnotatedFields (Object object, Class<? extends Annotation> annotation) {
    return getDeclaredAccessibleFields (object).stream ()
        .filter (field -> field.isAnnotationPresent (annotation))
        .collect (Collectors.toList ());
  }

  @SuppressWarnings("unchecked")
  public static Collection<Field> getAnnotatedFields (Class<?> clazz, Class<? extends Annotation> annotation) {
    return getDeclaredAccessibleFields (clazz).stream ()
        .filter (field -> field.isAnnotationPresent (annotation))
        .collect (Collectors.toList ());
  }

  @SuppressWarnings("unchecked")
  public static Collection<Field> getDeclaredAccessibleFields (Class<?> clazz) {
    // The empty list returned for null is immutable, while the copy made below is a mutable
    // ArrayList.
    Collection<Field> collection = Collections.<Field>emptyList ();
    if (null != clazz) {
      collection = new ArrayList<> (Arrays.asList (clazz.getDeclaredFields ()));
      // setAccessible lets later field.get calls read private and protected fields.
      collection.stream ().forEach (field -> field.setAccessible (true));
    }
    return collection;
  }  

  @SuppressWarnings("unchecked")
  public static Collection<Field> getDeclaredAccessibleFields (Object object) {
    Collection<Field> collection = Collections.<Field>emptyList ();
    if (null != object) {
      collection = new ArrayList<> (Arrays.asList (object.getClass ().getDeclaredFields ()));
      collection.stream ().forEach (field -> field.setAccessible (true));
    }
    return collection;
  }
  
  @SuppressWarnings("unchecked")
  public Collection<Field> getPublicAccessibleFields (Object object) {
    Collection<Field> collection = Collections.<Field>emptyList ();
    if (null != object) {
      collection = new ArrayList<> (Arrays.asList (object.getClass ().getFields ()));
      collection.stream ().forEach (field -> field.setAccessible (true));
    }
    return collection;
  }

  /**
   * Returns null both for a field that holds null and when the read fails with
   * IllegalArgumentException or IllegalAccessException, so a null result can mean either; any
   * other throwable is rethrown.
   */
  public static Object getFieldValue(Object object, Field field) {
    Object value = null;
    try {
      value = field.get (object);
    }
    catch (IllegalArgumentException | IllegalAccessException e) {
    }
    catch (Throwable e) {
      throw e;
    }
    return value;
  }
  

}
