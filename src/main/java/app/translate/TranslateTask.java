/*
 * A TranslationUnit whose translate() only submits itself to the owner's pool; its run() does the
 * work of TranslationUnit.translate(), starting the unit's job group and then marking it finished.
 */
package app.translate;

public class TranslateTask extends TranslationUnit implements Runnable {

	public TranslateTask(final TranslationService owner, final Object target,
		final String name) {

		super(owner, target, name);
	}

	public TranslateTask(final TranslationService owner, final Object target,
		final String name, final String type) {

		super(owner, target, name, type);
	}

	@Override
	public void
		translate()
	{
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
