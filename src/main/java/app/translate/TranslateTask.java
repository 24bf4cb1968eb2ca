package app.translate;

public class TranslateTask extends TranslationUnit implements Runnable {

	public TranslateTask(final TranslationService owner, final Object obj,
		final String name) {

		super(owner, obj, name);
	}

	public TranslateTask(final TranslationService owner, final Object obj,
		final String name, final String type) {

		super(owner, obj, name, type);
	}

	@Override
	public void
		translate()
	{
		// Only queues this task on the service's JobExecutor; the jobs run later when run() is
		// called.
		owner.getPool().submit(this);
	}

	@Override
	public void
		run()
	{
		owner.getRunner().createGroup(this).start();
		markFinished(true);
	}
}
