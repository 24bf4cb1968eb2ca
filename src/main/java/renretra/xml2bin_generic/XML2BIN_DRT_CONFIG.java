/*
 * Converts a DRT config document into binary. It writes a header byte 0x05 and a 32-bit size
 * label. Then, for each document reference in the table of contents, it writes the SSP id of every
 * SSPCHID in list order, and finally resolves the label. Endianness, alignment, channel and fsst
 * are constants, so every instance produces the same layout whatever was passed to its
 * constructor. The constructors only select the serializer variant and load the table id entry
 * from drt.properties.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.drt.config.DRTConfig;
import com.dravera.ssp.xmlmodel.drt.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Document specific .bin converter for DRT document 'config'
 */

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: bjones $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn-b.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DRT_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::drt.config.v1")

public class XML2BIN_DRT_CONFIG extends XML2BIN_ConverterBase {

	// fixed conversion parameters; the constructor arguments are ignored
	private final int endianes = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	private HashMap configObjects = new HashMap();
	private final String propertiesFile = "drt.properties";
	private final String[] tableIds = { "DRT_TID_SSPDOCUMENT_CONFIG" };

	/**
	 * None of the four arguments are stored, so getConvParam reports the constant fields rather
	 * than these values.
	 */
	public XML2BIN_DRT_CONFIG(int endianes, int alignment, int channel, String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	/**
	 * Variant that passes the coder standard flag to the base converter.
	 */
	public XML2BIN_DRT_CONFIG(int endianes, int alignment, int channel, String fsst, boolean coder_std) {
		super(coder_std, ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	@Override
	public byte[] convertFile(String filename) {
		return super.convertFile(filename);
	}

	@Override
	protected void generateBinSpecificContent(Object objContent) {
		generateBinSpecificContent((SSPDocumentType) objContent);
	}

	protected void generateBinSpecificContent(SSPDocumentType ssp_document) {

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianes);
		label labelA = new label(m_serializer);

		// //
		// Document header
		//
		m_serializer.write_INT8U(0x05);
		// The label slot comes directly after the one-byte 0x05 header, so the header byte sits
		// ahead of the size field.
		m_serializer.set_INT32ULabel(labelA);

		DRTConfig tDRTConfig = (DRTConfig) ssp_document.getDocumentContent().getDocumentContentAny().getAny();

		// //
		// TOC
		//

		// get the document ids;
		List<SSPDocRefDC> tDocRefDCList = tDRTConfig.getTableOfContent().getTDocumentID();
		
		// The header and label are already in the serializer when an empty table of contents
		// throws. A reference that has no SSPCHID entries writes nothing and raises no error.
		int entries = tDocRefDCList.size();
		if (entries < 1) {
			throw (new XML2BIN_execption("DRT: No documents in TOC"));
		}
		for (int i = 0; i < entries; i++) {
			// for each entry we have a DocRefDC
			SSPDocRefDC tDocRefDC = tDocRefDCList.get(i);
			List<SSPDocRefDC.SSPCHID> sspchids = tDocRefDC.getSSPCHID();
			for (int j = 0; j < sspchids.size(); j++) {
				SSPDocRefDC.SSPCHID sspchid = sspchids.get(j);
				// The ids are written back to back, with no count or separator. For example, two
				// references holding one and two SSPCHIDs produce three SSP ids in that order.
				m_serializer.write_SSP_ID(sspchid.getSSPIDMD5().getValue());
			}
		}

		// //
		// END
		//
		labelA.resolveLabelAsSize();

	}

	@Override
	protected String getConvParam() {
		// With the fixed fields, this always returns "endianes=0;alignment=1;channel=1;fsst=st;".
		return ("endianes=" + endianes + ";" + "alignment=" + alignment + ";" + "channel=" + channel + ";" + "fsst="
				+ fsst + ";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}

};
