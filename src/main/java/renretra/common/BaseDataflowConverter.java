/*
 * Turns a dataflow description into a JAXB DATAFLOWBLOCK element, either by unmarshalling an XML
 * file from a path or by taking an already parsed document. Both entry points first call
 * validateDataflow, which fetches the subclass-supplied dataflow through findDataflow and checks
 * its class annotations against the model package. The subclass's convertDocument then maps the
 * document to a dataflow block, and DataflowFactory's converter lays it out for cpuId and
 * alignment. Finally the layout is rebuilt into a new block. xmlPath is instance state written by
 * getDataFile and read by unmarshalDataflowBlock, so the path must be set before unmarshalling.
 */
package renretra.common;

import com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory;
import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.ModelInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;



import renretra.IXML2BIN_DATAFLOW;
import renretra.converter.DataflowFactory;
import renretra.converter.XmlDataSource;
import renretra.converter.model.DataflowLayout;
import renretra.util.JaxbUtil;
import renretra.xml2bin_exception.XML2BIN_execption;

public abstract class BaseDataflowConverter implements IXML2BIN_DATAFLOW, XmlDataSource {

    // ------------------
    // - attributes
    // ------------------
    protected final int cpuId;
    protected final int alignment;
	protected final int targetVersion;
	protected final String targetName;
    protected final Package modelPackage;
    /**
     * Path last passed to getDataFile; null until then, and unmarshalDataflowBlock reads it from
     * here.
     */
    protected String xmlPath;
    /**
     * Assigned by validateDataflow to the result of findDataflow before its annotations are
     * checked, so it can hold an object that then failed validation.
     */
    private IXML2BIN_DATAFLOW dataflow;

    public BaseDataflowConverter(int cpuId, int alignment, int version, String target, Package modelPkg) {
        this.cpuId = cpuId;
        this.alignment = alignment;
		this.targetVersion = version;
		this.targetName = target;
        xmlPath = null;
        modelPackage = modelPkg;
    }

    /* (non-Javadoc)
     * @see renretra.converter.XmlDataSource#getDataFile(java.lang.String, java.lang.String)
     */
    @Override
    public Object getDataFile(String xmlPath, String target) {
        // Validation runs before the null check on the path, so findDataflow and the annotation
        // checks still run even for a null path.
        validateDataflow();
        this.xmlPath = xmlPath;
        if (this.xmlPath == null) {
            throw new NullPointerException("Can't find xml file tu unmarshall");
        }
        SSPDataflowBlockDC dataflowBlock = unmarshalDataflowBlock();
        // The returned element wraps a block rebuilt from the computed layout, not the block that
        // was read.
        DataflowLayout layout = DataflowFactory.createConverter(cpuId, alignment).convert(dataflowBlock);
        SSPDataflowBlockDC sspDataflowBlockDC = DataflowFactory.buildDataflowBlock(layout);
        return new ObjectFactory().createDATAFLOWBLOCK(sspDataflowBlockDC);
    }

    /* (non-Javadoc)
     * @see renretra.converter.XmlDataSource#getDataContent(com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType, java.lang.String, java.lang.String)
     */
    @Override
    public Object getDataContent(SSPDocumentType document, String xmlContent, String target) throws XML2BIN_execption {
        // xmlContent and target are not used; the given document is converted directly.
        validateDataflow();
        SSPDataflowBlockDC dataflowBlock = convertDocument(document);
        DataflowLayout layout = DataflowFactory.createConverter(cpuId, alignment).convert(dataflowBlock);
        SSPDataflowBlockDC sspDataflowBlockDC = DataflowFactory.buildDataflowBlock(layout);
        return new ObjectFactory().createDATAFLOWBLOCK(sspDataflowBlockDC);
    }
    
    private void validateDataflow() {
        IXML2BIN_DATAFLOW findDataflow = findDataflow();
        // Because the declared type is already IXML2BIN_DATAFLOW, this test only separates a null
        // result from a non-null one.
        if (findDataflow instanceof IXML2BIN_DATAFLOW) {
            dataflow = findDataflow;
            // Annotations are tested in a fixed order (own version, supported versions, document
            // type), and the first one missing decides the exception message.
            if (!dataflow.getClass().isAnnotationPresent(OwnVersionInfo.class)) {
                throw new XML2BIN_execption("Annotation \" OwnVersionInfo\" is not present!");
            } else if (!dataflow.getClass().isAnnotationPresent(SupportedVersionInfo.class)) {
                throw new XML2BIN_execption("Annotation \" SupportedVersionInfo\" is not present!");
            } else if (!dataflow.getClass().isAnnotationPresent(DocumentTypeInfo.class)) {
                throw new XML2BIN_execption("Annotation \" DocumentTypeInfo\" is not present!");
            }
            // Both ModelInfo checks get the model package name and the dataflow class, document
            // type first and versions second.
            ModelInfo.checkPackageDocType(modelPackage.getName(), dataflow.getClass());
            ModelInfo.checkPackageVersions(modelPackage.getName(), dataflow.getClass());
        } else {
            throw new XML2BIN_execption(findDataflow.getClass().toString() + "is not an instance of: "
                    + IXML2BIN_DATAFLOW.class.toString());
        }
    }
    
    @Override
    public SSPDataflowBlockDC unmarshalDataflowBlock() {
        // A file that does not unmarshal with the model package ends the conversion with its reason.
        return convertDocument(JaxbUtil.readDocument(xmlPath, modelPackage));
    }
    
    /**
     * Called on every conversion through validateDataflow, so its result is fetched again each
     * time.
     */
    public abstract IXML2BIN_DATAFLOW findDataflow();
    /**
     * Used by both paths: directly by getDataContent and, after unmarshalling, by getDataFile.
     */
    public abstract SSPDataflowBlockDC convertDocument(SSPDocumentType ssp);
    
}
