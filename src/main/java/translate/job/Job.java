/*
 * A step run on a TranslationUnit; getDependencies names jobs whose results it reads.
 */
package translate.job;

import java.util.Collection;

import app.jobs.unit.TranslationUnit;

public interface Job
{
	JobResult execute( TranslationUnit unit );

	JobResult getResult();

	boolean isSuccess();

	boolean isExecuted();

	Collection getDependencies();
}
