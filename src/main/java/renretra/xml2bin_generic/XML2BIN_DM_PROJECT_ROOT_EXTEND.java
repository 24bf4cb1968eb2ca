/*
 * Converts an SSP document whose content is an SSPDMRootExtend into a binary record. Both
 * constructors store the four conversion parameters and load the entry for the single table id
 * from sfw.properties into configObjects. generateBinSpecificContent(Object) casts its argument
 * and hands it to the typed overload. That overload sets the serializer's alignment and endianness
 * and places a 32-bit size label. It then writes the SSP id and class attribute of the loaded
 * entry, followed by three checksums, and adjusts the index before resolving the label.
 * getConvParam reports the same four parameters as a semicolon-separated string.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dm.projectroot.extend.ObjectFactory;
import com.dravera.ssp.xmlmodel.dm.projectroot.extend.SSPDMRootExtend;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Document specific .bin converter for SFW document 'projectextend'
 */
@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102405 $", revisionAuthor = "$Author: asmith $", revisionDate = "$Date: 2015-01-07 14:04:48 +0100 (Wed, 07 Jan 2015) $", revisionUrl = "$HeadURL: https://svn-a.example/ssp/src/branches/feature/R12_0s_45_rtflconfig/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DM_PROJECT_LICENCE.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::sfw.dm.root.extend.v1")

public class XML2BIN_DM_PROJECT_ROOT_EXTEND extends XML2BIN_ConverterBase{
	/**
	 * Only endianes and alignment affect the output, because they are applied to m_serializer on
	 * each conversion; channel and fsst appear only in getConvParam.
	 */
	private final int endianes;
	private final int alignment;
	private final int channel;
	private final String fsst;
	/**
	 * Maps table ids to SspIdEntry objects. load fills it once in the constructor, and
	 * generateBinSpecificContent reads it by key.
	 */
	private HashMap configObjects = new HashMap();
	private final String propertiesFile = "sfw.properties";
	private final String[] tableIds = { "SFW_DM_TSSPPROJECTROOTEXTEND" };

	public XML2BIN_DM_PROJECT_ROOT_EXTEND(int endianes, int alignment, 
			int channel, String fsst) {		
		super(ObjectFactory.class.getPackage());
		this.endianes =endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
		// Field initializers have already run when this line executes, so configObjects and
		// tableIds are non-null here. generateBinSpecificContent relies on an entry keyed
		// SFW_DM_TSSPPROJECTROOTEXTEND being present after this load.
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	/**
	 * Variant that passes the coder standard flag to the base converter.
	 */
	public XML2BIN_DM_PROJECT_ROOT_EXTEND(int endianes, int alignment, 
			int channel, String fsst, boolean coder_stand) {		
		super(coder_stand, ObjectFactory.class.getPackage());
		this.endianes =endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	@Override
	public byte[] convertFile(String filename) {
		return super.convertFile(filename);
	}	
	
	protected void generateBinSpecificContent(
			SSPDocumentType ssp_document) {
		// Both settings are applied before any value is written, so every field below is encoded
		// with this converter's alignment and byte order.
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);
		label labelA = new label(m_serializer);
		
		// The label placed here is resolved by resolveLabelAsSize only after all content and the
		// final index adjustment have been written.
		m_serializer.set_INT32ULabel(labelA);
		SSPDMRootExtend tSSPProjectRootExtend = (SSPDMRootExtend) ssp_document.getDocumentContent()
				.getDocumentContentAny().getAny();
		
		//SSP ID//
		m_serializer.write_SSP_ID(((SspIdEntry)configObjects.get("SFW_DM_TSSPPROJECTROOTEXTEND")).getId());
		//Config Access//
		m_serializer.write_INT32U(((SspIdEntry)configObjects.get("SFW_DM_TSSPPROJECTROOTEXTEND")).getClassAttribute());
		
		// Checksums come after the SSP id and class attribute. A missing checksum throws
		// XML2BIN_execption only after any earlier checksums have already gone to the serializer.
		writeChecksums(tSSPProjectRootExtend);
		
		// //
		// END
		//
		m_serializer.setEndianes(endianes);
		// This runs before the label is resolved, so the size is taken after the index has been
		// adjusted to the alignment.
		m_serializer.adjustIndex(alignment);
		labelA.resolveLabelAsSize();			
	}

/**
 * Writes the three project checksums; each one must be present.
 */
private void writeChecksums(SSPDMRootExtend tSSPProjectRootExtend) {
	// cast the checksum fields into bin filestructure
	
	if(tSSPProjectRootExtend.getProjectFSChecksumStaticConfiguration()!=null){
		// The order is fixed as static configuration, then application parameters, then without
		// application parameters. If the second checksum is null, the first has already been
		// written when the exception is thrown.
		m_serializer.write_INT32U(tSSPProjectRootExtend.getProjectFSChecksumStaticConfiguration().getValue());
		if(tSSPProjectRootExtend.getApplicationParametersProjectFSChecksum()!=null){
			m_serializer.write_INT32U(tSSPProjectRootExtend.getApplicationParametersProjectFSChecksum().getValue());
			if(tSSPProjectRootExtend.getProjectFSChecksumWithoutApplicationParameters()!=null){
				m_serializer.write_INT32U(tSSPProjectRootExtend.getProjectFSChecksumWithoutApplicationParameters().getValue());
			}
			else{
				throw new XML2BIN_execption("Error: invalid checksum for FS device project without application parameters!");
			}
		}
		else{
			throw new XML2BIN_execption("Error: invalid checksum for application parameters of FS device project!");
		}
	}
	else{
		throw new XML2BIN_execption("Error: invalid checksum for FS device project!");
	}
}

	/**
	 * Any argument that is not an SSPDocumentType fails here with a ClassCastException.
	 */
	@Override
	protected void generateBinSpecificContent(Object objContent) {
		generateBinSpecificContent((SSPDocumentType) objContent);
	}

	@Override
	protected String getConvParam() {
		// With endianes 0, alignment 4, channel 1 and fsst "st", this returns
		// "endianes=0;alignment=4;channel=1;fsst=st;".
		return ("endianes=" + endianes + ";" + "alignment=" + alignment + ";"
				+ "channel=" + channel + ";" + "fsst=" + fsst + ";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}
};
