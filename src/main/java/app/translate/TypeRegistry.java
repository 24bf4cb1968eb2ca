/*
 * A JobList of thirteen job classes, added in a fixed order, that TranslationService passes to its
 * TaskRunner as context; it also keeps the service that created it.
 */
package app.translate;

import app.jobs.convert.AccessTypeJob;
import app.jobs.convert.AttributeFieldJob;
import app.jobs.convert.AttributeJob;
import app.jobs.convert.ChildJob;
import app.jobs.convert.ChildTranslateJob;
import app.jobs.convert.ConversionJob;
import app.jobs.convert.ElementFieldJob;
import app.jobs.convert.ElementPropertyJob;
import app.jobs.convert.FsstJob;
import app.jobs.convert.ListNodeJob;
import app.jobs.convert.NodeTypeJob;
import app.jobs.convert.SspidJob;
import app.jobs.convert.ValueExtractionJob;
import translate.job.JobList;

class TypeRegistry extends JobList {

	private static final long serialVersionUID = 4000914118250289770L;

	/**
	 * Set once in the constructor and not read within this class.
	 */
	final TranslationService service;

	TypeRegistry(TranslationService master) {

		super();

		service = master;
		add(AccessTypeJob.class);
		add(ElementFieldJob.class);
		add(ElementPropertyJob.class);
		add(AttributeFieldJob.class);
		add(AttributeJob.class);
		add(ListNodeJob.class);
		add(ValueExtractionJob.class);
		add(ChildJob.class);
		add(ChildTranslateJob.class);
		add(NodeTypeJob.class);
		add(ConversionJob.class);
		add(FsstJob.class);
		// SspidJob, added last, is the job whose result TranslationUnit.getUnit() checks.
		add(SspidJob.class);
	}
}
