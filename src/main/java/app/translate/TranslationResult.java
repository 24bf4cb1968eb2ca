package app.translate;

import app.jobs.unit.Unit;
import element.BaseNode;

/**
 * Unit that wraps the node built for one translated object.
 */
public class TranslationResult implements Unit {

	private BaseNode dataFile;

	public
		TranslationResult(final BaseNode dataFile)
	{
		super();
		this.dataFile = dataFile;
	}

	public BaseNode
		getDataFile()
	{
		return dataFile;
	}
}
