/*
 * Holds one item to translate, with its target object, name and type, plus the state that its
 * setters record: data type, raw value, child units, fsst and job results keyed by job class.
 * translate() has the owner's runner create and start a job group for this unit, then marks it
 * finished. getUnit() afterwards turns the recorded state into a BaseNode through the owner's
 * result builder.
 */
package app.translate;

import app.jobs.convert.SspidJob;
import app.jobs.unit.Unit;
import element.BaseNode;
import element.NodeType;
import translate.job.JobResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class TranslationUnit implements app.jobs.unit.TranslationUnit {

	private Object target;
	private String name;
	private String type;
	private Object extractedValue;

	private String fsst;
	private Collection dataItems;
	private Object rawValue;
	private NodeType dataType;
	BaseNode node;

	private boolean finished = false;

	/**
	 * Raw map from job class to JobResult; putResult for a class already present replaces its
	 * earlier result.
	 */
	Map results = new HashMap();

	protected TranslationService owner;

	public TranslationUnit(final TranslationService master, final Object target,
		final String name) {

		this.owner = master;
		this.target = target;
		this.name = name;
	}

	public TranslationUnit(final TranslationService master, final Object target,
		final String name, String type) {

		this.owner = master;
		this.target = target;
		this.name = name;
		this.type = type;
	}

	@Override
	public void
		translate()
	{
		// Runs on the caller's thread; TranslateTask overrides this to queue the same steps on the
		// owner's pool.
		owner.getRunner().createGroup(this).start();
		markFinished(true);
	}

	@Override
	public Unit
		getUnit()
	{
		Object value = null;
		// The data type must be set before this is called, since equals is invoked on it. For
		// LIST, each child unit's getUnit must return a TranslationResult, and the child nodes are
		// collected in the collection's iteration order.
		if (getDataType().equals(NodeType.LIST)) {
			value =
				getDataItems()
					.stream()
					.map(item -> {
						return ((TranslationResult) item
							.getUnit()).getNode();
					})
					.collect(Collectors.toList());
		} else {
			value = getRawValue();
		}
		// A successful SspidJob result replaces the list or raw value and switches the data type
		// to VALUE_BYTESTREAM; that change stays on the unit for later calls.
		if (getResultOf(SspidJob.class) != null
			&& getResultOf(SspidJob.class).getSuccess()) {
			value = getResultOf(SspidJob.class).getResult();
			setDataType(NodeType.VALUE_BYTESTREAM);
		}

		// Also keeps the node in this unit, so every call rebuilds and replaces it.
		setNode(
			owner.getResultBuilder()
				.createNodeFromFsst(getName(), getFsst(), getDataType(), value));
		return new TranslationResult(node);
	}

	@Override
	public void
		putResult(final Class key, final JobResult result)
	{
		results.put(key, result);
	}

	@Override
	public JobResult
		getResultOf(final Class key)
	{
		return (JobResult) results.get(key);
	}

	public Collection<app.jobs.unit.TranslationUnit>
		getDataItems()
	{
		return dataItems;
	}

	public void
		setDataItems(Collection dataItems)
	{
		this.dataItems = dataItems;
	}

	public String
		getName()
	{
		return name;
	}

	@Override
	public String
		toString()
	{
		// Requires a non-null target, as its class name is read.
		return "XSDTranslationUnit [forObj = " + target.getClass()
			.getSimpleName() + ",  name = \"" + name + "\", type = " + type
			+ ", fsst = " + fsst + "]";
	}

	public Object
		getTarget()
	{
		return target;
	}

	public Object
		getExtractedValue()
	{
		return extractedValue;
	}

	public void
		setExtractedValue(Object extractedValue)
	{
		this.extractedValue = extractedValue;
	}

	public String
		getType()
	{
		return type;
	}

	public void
		setType(String type)
	{
		this.type = type;
	}

	public void
		setNode(BaseNode node)
	{
		this.node = node;
	}

	public void
		setRawValue(final Object rawValue)
	{
		this.rawValue = rawValue;
	}

	public void
		setDataType(final NodeType dataType)
	{
		this.dataType = dataType;
	}

	public void
		setFsst(final String fsst)
	{
		this.fsst = fsst;
	}

	public String
		getFsst()
	{
		return fsst;
	}

	public NodeType
		getDataType()
	{
		return dataType;
	}

	public Object
		getRawValue()
	{
		return rawValue;
	}

	@Override
	public boolean
		finished()
	{
		return finished;
	}

	protected void
		markFinished(boolean state)
	{
		this.finished = state;
	}

	public TranslationService
		getOwner()
	{
		return owner;
	}
}
