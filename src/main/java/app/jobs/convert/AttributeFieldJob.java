/*
 * Collects the fields of the target's class hierarchy that are candidates for XML attributes,
 * using the per-class access types that AccessTypeJob stored for the same unit. Each class in that
 * map has its declared accessible fields filtered by its access type, and the survivors from all
 * classes are gathered into one list that becomes the job result. The listed dependency on
 * AccessTypeJob means that result should exist before execute runs; if it is missing or failed,
 * the list stays empty.
 */
package app.jobs.convert;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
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
import util.Reflections;
import app.jobs.unit.TranslationUnit;

@SuppressWarnings("rawtypes")
public class AttributeFieldJob implements Job
{
	private JobResult lastResult = null;
	private Logger log = Logger.getLogger( getClass() );

	@Override
	public JobResult execute( TranslationUnit unit )
	{
		Collection targetFields = new ArrayList<>();
		if ( unit instanceof app.translate.TranslationUnit )
		{
			JobResult result = unit.getResultOf( AccessTypeJob.class );
			if ( (null != result) && result.getSuccess() )
			{
				// Keys are classes and values their access types; because this is a HashMap, the
				// order in which classes contribute fields is not defined.
				Map<Class, XmlAccessType> accessTypes = (Map) result.getResult();

				for ( Class clazz : accessTypes.keySet() )
				{
					targetFields.addAll( collectFields( clazz, accessTypes.get( clazz ) ) );
				}
				// Every element is a Field, as produced by collectFields.
				log.debug( "attribute fields extrated: " + targetFields.stream().map( f -> ((Field) f).getName() ).collect( Collectors.toList() ) );
			}
		}
		// targetFields is never null, so every run is marked successful, including one that found
		// no fields.
		return lastResult = new JobResult( (null != targetFields), targetFields );
	}

	private Collection collectFields( Class clazz, XmlAccessType accessType )
	{
		// Fields marked XmlTransient, XmlElement or XmlValue are dropped first, whatever the
		// access type.
		Stream<Field> resultStream = Reflections.getDeclaredAccessibleFields( clazz ).stream()
				.filter( f -> (false == (f.isAnnotationPresent( XmlTransient.class ) || f.isAnnotationPresent( XmlElement.class ) || f
						.isAnnotationPresent( XmlValue.class ))) );
		// For example, under PUBLIC_MEMBER a private field with XmlAttribute is kept and a private
		// unannotated one is dropped, while FIELD keeps every field that passed the first filter.
		switch ( accessType )
		{
		case PUBLIC_MEMBER :
			resultStream = resultStream.filter( f -> (Modifier.isPublic( f.getModifiers() ) || f
					.isAnnotationPresent( XmlAttribute.class )) );
			break;
		case PROPERTY :
		case NONE :
			resultStream = resultStream.filter( f -> f.isAnnotationPresent( XmlAttribute.class ) );
			break;
		case FIELD :
		default :
			break;
		}

		return resultStream.collect( Collectors.toList() );
	}

	@Override
	public Collection getDependencies()
	{
		ArrayList result = new ArrayList<>();
		// The only dependency is AccessTypeJob.
		result.add( AccessTypeJob.class );
		return result;
	}

	@Override
	public JobResult getResult()
	{
		return lastResult;
	}

	@Override
	public boolean isSuccess()
	{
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
