/*
 * Wraps the BaseNode that TranslationUnit.getUnit() builds, returning it as a Unit.
 */
package app.translate;

import app.jobs.unit.Unit;
import element.BaseNode;

public class TranslationResult implements Unit {

	private BaseNode node;

	public
		TranslationResult(final BaseNode node)
	{
		super();
		this.node = node;
	}

	public BaseNode
		getNode()
	{
		return node;
	}
}
