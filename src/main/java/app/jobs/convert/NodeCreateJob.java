/*
 * Creates the base node for a translation unit. It picks a raw value first: for a LIST unit, the
 * nodes of its translated data items; otherwise the unit's own raw value. A successful SspidJob
 * result then overrides that value and switches the data type to VALUE_BYTESTREAM. The owner's
 * result builder turns name, Fsst, data type and raw value into the node, which is cached on the
 * unit and returned as this job's result.
 */
package app.jobs.convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import element.BaseNode;
import element.NodeType;
import translate.job.Job;
import translate.job.JobResult;
import app.jobs.unit.TranslationUnit;
import app.translate.TranslationResult;

public class NodeCreateJob implements Job {

    private Logger logger = Logger.getLogger(this.getClass());

    private JobResult lastResult = null;

    @Override
    public Collection getDependencies() {
        Collection<Class> c = new ArrayList<>();

        // SspidJob is listed so its result, when there is one, exists before execute checks it.
        c.add(TranslationJobPlaceholder.class);
        c.add(NodeTypeJob.class);
        c.add(SspidJob.class);

        return c;
    }

    @Override
    public JobResult execute(TranslationUnit unit) {
        Object rawValue = null;
        BaseNode b = null;

        if (unit instanceof app.translate.TranslationUnit) {

            // getDataType must be non-null here. Each data item's getUnit must be a
            // TranslationResult whose node already exists, or the cast fails.
            if (((app.translate.TranslationUnit) unit).getDataType().equals(NodeType.LIST)) {
                rawValue = ((app.translate.TranslationUnit) unit).getDataItems().stream()
                        .map(d -> ((TranslationResult) d.getUnit()).getNode())
                        .collect(Collectors.toList());
            }
            else {
                rawValue = ((app.translate.TranslationUnit) unit).getRawValue();
            }

            // With no SspidJob result, or a failed one, the raw value chosen above is kept
            // unchanged.
            if (unit.getResultOf(SspidJob.class) == null) {
                // do nothing
            }
            else if (unit.getResultOf(SspidJob.class).getSuccess() == true) {
                // This runs after the LIST branch, so a successful SspidJob result replaces even
                // the list of child nodes.
                rawValue = unit.getResultOf(SspidJob.class).getResult();
                ((app.translate.TranslationUnit) unit).setDataType(NodeType.VALUE_BYTESTREAM);
            }

            // create actual base node
            b = ((app.translate.TranslationUnit) unit).getOwner().getResultBuilder()
                    .createNodeFromFsst(((app.translate.TranslationUnit) unit).getName(),
                            ((app.translate.TranslationUnit) unit).getFsst(),
                            ((app.translate.TranslationUnit) unit).getDataType(),
                            rawValue);

            // set value cache
            ((app.translate.TranslationUnit) unit).setNode(b);
        }

        // b stays null only for units that are not app.translate.TranslationUnit, the one case reported
        // as failure.
        logger.debug("base node created: " + (b == null ? "NONE" : b));
        // Success depends only on a node having been built; the builder's result is not checked
        // further.
        lastResult = new JobResult(null != b, b);
        return lastResult;
    }

    @Override
    public JobResult getResult() {
        return lastResult;
    }

    @Override
    public boolean isSuccess() {
        return null != lastResult && lastResult.getSuccess() ? true : false;
    }

    @Override
    public boolean isExecuted() {
        return null != lastResult ? true : false;
    }

    @Override
    public String toString() {
        StringBuilder t = new StringBuilder();
        t.append("Job [");
        t.append("class = ").append(this.getClass().getSimpleName());
        t.append(", executed=").append(isExecuted());
        t.append(" success=").append(isSuccess());
        t.append(" result=").append(lastResult);
        t.append("]");
        return t.toString();
    }

}
