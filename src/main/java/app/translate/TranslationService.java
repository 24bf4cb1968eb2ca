package app.translate;

import app.jobs.exec.TaskRunner;
import app.jobs.unit.pool.JobExecutor;
import element.ConfigNode;
import element.NodeFactory;

public class TranslationService {

	/**
	 * Static and never changed in this class; sync exists only while this is true, so every
	 * TranslateTask has an executor to submit to.
	 */
	private static boolean enabled = true;
	private element.NodeFactory resultBuilder = new NodeFactory();
	private TaskRunner executor = new TaskRunner();
	private JobExecutor sync;

	public TranslationService() {

		executor.setContext(new TypeRegistry(this));

		if (isEnabled()) {
			sync = new JobExecutor();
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
		// sync.await().
		if (true == isEnabled()) {
			sync.await();
		}
		// TranslationUnit.getUnit always returns a TranslationResult, so this cast holds for both
		// unit kinds.
		TranslationResult result = (TranslationResult) unit.getUnit();

		ConfigNode dataFile
			= resultBuilder.buildConfig(result.getDataFile());

		return dataFile;
	}
	public static boolean
		isEnabled()
	{
		return enabled;
	}

	public TaskRunner
		getExecutor()
	{
		return executor;
	}

	public NodeFactory
		getResultBuilder()
	{
		return resultBuilder;
	}

	public JobExecutor
		getSync()
	{
		return sync;
	}

}
