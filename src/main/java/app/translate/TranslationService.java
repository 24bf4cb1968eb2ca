package app.translate;

import app.jobs.exec.TaskRunner;
import app.jobs.unit.pool.JobExecutor;
import element.ConfigNode;
import element.NodeFactory;

public class TranslationService {

	/**
	 * Static and never changed in this class; pool exists only while this is true, so every
	 * TranslateTask has an executor to submit to.
	 */
	private static boolean enabled = true;
	private element.NodeFactory resultBuilder = new NodeFactory();
	private TaskRunner runner = new TaskRunner();
	private JobExecutor pool;

	public TranslationService() {

		runner.setContext(new TypeRegistry(this));

		if (isEnabled()) {
			pool = new JobExecutor();
		}
	}

	public TranslationUnit
		createChild(final Object dataItem, final String name,
			final String type)
	{
		return isEnabled() ?
			new TranslateTask(this, dataItem, name, type) :
			new TranslationUnit(this, dataItem, name, type);
	}

	public TranslationUnit
		createTranslation(final Object dataItem, final String name)
	{
		return isEnabled() ?
			new TranslateTask(this, dataItem, name) :
			new TranslationUnit(this, dataItem, name);
	}

	public ConfigNode
		generate(Object root)
	{
		TranslationUnit unit = createTranslation(root, "configuration");

		unit.translate();
		// When enabled, translate() only queues the task, so the result is read after
		// pool.await().
		if (true == isEnabled()) {
			pool.await();
		}
		// TranslationUnit.getUnit always returns a TranslationResult, so this cast holds for both
		// unit kinds.
		TranslationResult result = (TranslationResult) unit.getUnit();

		return resultBuilder.buildConfig(result.getNode());
	}
	public static boolean
		isEnabled()
	{
		return enabled;
	}

	public TaskRunner
		getRunner()
	{
		return runner;
	}

	public NodeFactory
		getResultBuilder()
	{
		return resultBuilder;
	}

	public JobExecutor
		getPool()
	{
		return pool;
	}

}
