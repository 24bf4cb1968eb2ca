package app.jobs.convert;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import org.apache.log4j.Logger;

import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;

/**
 * Records the JAXB access type for the target's class and for each superclass up to, but not
 * including, Object. The job succeeds only for a app.translate.TranslationUnit with a non-null target.
 */
@SuppressWarnings("rawtypes")
public class AccessTypeJob implements Job
{
	private JobResult lastResult = null;
	private Logger log = Logger.getLogger( getClass() );

	@Override
	public JobResult execute( TranslationUnit unit )
	{
		Map<Class, XmlAccessType> result = null;
		if ( unit instanceof app.translate.TranslationUnit )
		{
			Object target = ((app.translate.TranslationUnit) unit).getTarget();

			if ( null != target )
			{
				result = collectAccessTypes( target );
				log.debug( "accessTypes extrated: " + result );
			}
		}
		// Kept for getResult and isSuccess, and each run overwrites the previous result.
		return lastResult = new JobResult( (null != result), result );
	}

	private Map<Class, XmlAccessType> collectAccessTypes( Object target )
	{
		Map<Class, XmlAccessType> types = new HashMap<>();
		for ( Class clazz = target.getClass(); null != clazz && Object.class != clazz; clazz = clazz.getSuperclass() )
		{
			XmlAccessType type = readAccessType( clazz );
			if ( null == type )
				type = XmlAccessType.PUBLIC_MEMBER; // no annotation implies default behavior
			types.put( clazz, type );
		}
		return types;
	}

	private XmlAccessType readAccessType( Class clazz )
	{
		XmlAccessType type = null;
		// Package-level @XmlAccessorType is not consulted here.
		if ( clazz.isAnnotationPresent( XmlAccessorType.class ) )
			type = ((XmlAccessorType) clazz.getAnnotation( XmlAccessorType.class )).value();
		return type;
	}

	@Override
	public Collection getDependencies()
	{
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
