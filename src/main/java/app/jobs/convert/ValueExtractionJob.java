/*
 * A target whose class is in the simple type set is taken as it is. Other non-XmlEnum targets are
 * searched up their class hierarchy for a single XmlValue field, and its value may be unwrapped
 * once more to a "value" or "name" field. XmlEnum targets are read through a public value()
 * method. The result, null included, is always stored on the unit with setExtractedValue, and an
 * XmlSchemaType name on the value field is stored with setType.
 */
package app.jobs.convert;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlValue;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import util.Reflections;
import app.jobs.unit.TranslationUnit;

/**
 * Pulls a plain value out of the unit's target and sets it as extracted value. The job succeeds
 * only when a non-null value is found.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ValueExtractionJob implements Job
{
	// Shared by all instances and read only through isSimpleType.
	private static final Set simpleTypes = new SimpleTypeSet();
	private JobResult lastResult = null;
	private Logger log = Logger.getLogger( getClass() );

	@Override
	public JobResult execute( TranslationUnit unit )
	{
		Object result = null;

		if ( unit instanceof app.translate.TranslationUnit )
		{
			Object target = ((app.translate.TranslationUnit) unit).getTarget();

			if ( (target.getClass().isPrimitive()) || isSimpleType( target.getClass() ) )
			{
				result = target;
			}
			else
			{
				// Non-enum targets go through the field search; XmlEnum targets go to the value()
				// call in the else branch.
				if ( false == target.getClass().isAnnotationPresent( XmlEnum.class ) )
				{					
					Field valueField = null; // field with @XmlValue annotation
					// Walks from the target's class up to just below Object and stops at the first
					// class with exactly one XmlValue field; a class with none or several is
					// passed over.
					for ( Class clazz = target.getClass(); (null != clazz) && (Object.class != clazz); clazz = clazz.getSuperclass() )
					{
						Collection fields = Reflections.getAnnotatedFields( clazz, XmlValue.class );
						if ( 1 == fields.size() ) // one value field is favored
							valueField = (Field) fields.stream().findFirst().get();
						else if ( target.getClass().isAnnotationPresent( XmlEnum.class ) )
							valueField = Reflections.getDeclaredAccessibleFields( target ).stream()
									.filter( f -> f.getName().equals( "value" ) ).findAny().orElse( null );
						
						if ( null != valueField )
							break;
					}
	
					if ( null != valueField )
					{
						result = Reflections.getFieldValue( target, valueField );
						// The schema type name is handed to the unit so later steps know the
						// declared XML type of the value.
						if ( true == valueField.isAnnotationPresent( XmlSchemaType.class ) )
						{
							String type = valueField.getAnnotation( XmlSchemaType.class ).name();
							((app.translate.TranslationUnit) unit).setType( type );
						}
					}	
					
					// Enum constants become their toString text.
					if ( (null != result) && result.getClass().isEnum() )
						result = result.toString(); 
	
					// a non-simple value is replaced by its "value" or "name" field
					if ( (null != result) && (!(result.getClass().isPrimitive() || isSimpleType( result.getClass() ) || result.getClass().isArray())) )
					{
						// Takes the first declared accessible field named "value" or "name" on the
						// non-simple result and replaces the result with that field's value.
						Field field = Reflections.getDeclaredAccessibleFields( result ).stream()
								.filter( f -> f.getName().equals( "value" ) || f.getName().equals( "name" ) ).findFirst().orElse( null );
						result = Reflections.getFieldValue( result, field );
					}
				}
				else
				{
					try
					{
						// Any failure, such as a missing value() method, only logs at debug level
						// and leaves result null, so the job fails.
						result = target.getClass().getMethod( "value" ).invoke( target );
					}
					catch ( IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e )
					{
						log.debug( "unable to fetch value trough value()-method" );
					}
				}
			}
			( (app.translate.TranslationUnit) unit ).setExtractedValue( result );
		}
		log.debug( "value extrated: " + (result == null ? "NONE" : result) );
		// Success means a non-null value was found.
		return lastResult = new JobResult( (null != result), result );
	}

	private boolean isSimpleType( Class clazz )
	{
		return simpleTypes.contains( clazz );
	}

	@Override
	public Collection getDependencies()
	{
		// With no dependencies the job can run before any other.
		return Collections.emptyList();
	}

	@Override
	public JobResult getResult()
	{
		return lastResult;
	}

	@Override
	public boolean isSuccess()
	{
		// False until execute has run at least once.
		return (null != lastResult) && lastResult.getSuccess();
	}

	@Override
	public boolean isExecuted()
	{
		return null != lastResult;
	}

	@Override
	public String toString()
	{
		return "Job [class = " + getClass().getSimpleName() + ", executed=" + isExecuted() + " success=" + isSuccess() + " result=" + lastResult
				+ "]";
	}
}
