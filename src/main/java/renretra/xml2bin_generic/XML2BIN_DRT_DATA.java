/*
 * Converts a DRT data document into binary. It writes a header byte 0x0a and a 32-bit size label.
 * Then, for each entry in list order, it writes one record: the SSP id, the DID kind as ASCII
 * bytes, DID class and number as 16-bit values, and the priority, type and ident codes as single
 * bytes, followed by a zero byte. The label is resolved after the last record. Conversion
 * parameters are fixed constants, and an encoding failure is rethrown as XML2BIN_execption naming
 * the document.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.drt.data.DRTDATA;
import com.dravera.ssp.xmlmodel.drt.data.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Document specific .bin converter for DRT document 'data'
 */

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: bjones $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn-b.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DRT_DATA.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::drt.data.v1")

public class XML2BIN_DRT_DATA extends XML2BIN_ConverterBase {

	// fixed conversion parameters; the constructor arguments are ignored
	private final int endianes = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	private HashMap configObjects = new HashMap();
	private final String propertiesFile = "drt.properties";
	private final String[] tableIds = { "DRT_TID_SSPDOCUMENT_DATA" };

	/**
	 * The arguments are ignored, and output always uses endianness 0 and alignment 1.
	 */
	public XML2BIN_DRT_DATA(int endianes, int alignment, int channel,
			String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	/**
	 * Variant that passes the coder standard flag to the base converter.
	 */
	public XML2BIN_DRT_DATA(int endianes, int alignment, int channel,
			String fsst, boolean coder_std) {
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
		m_serializer.write_INT8U(0x0a);
		// The size label follows the single 0x0a header byte.
		m_serializer.set_INT32ULabel(labelA);

		DRTDATA tDRTData = (DRTDATA) ssp_document.getDocumentContent()
				.getDocumentContentAny().getAny();
		
		// Unlike the config converter, zero entries are accepted; the output then holds only the
		// header byte and the resolved label.
		int entries = tDRTData.getEntry().size();
		 
		for (int i = 0; i < entries; i++) {
			// for all entries create on entry
			DRTDATA.Entry tDRTDataEntry = tDRTData.getEntry().get(i);
			
			
			// <id> <did_kind> <did_class> <did_number> <prioCode> <typecode> <identPar> <0>
			try {
				SSPTSSPIDDC tSSPIDMD5 = tDRTDataEntry.getSSPIDMD5();
				m_serializer.write_SSP_ID(tSSPIDMD5.getValue());
				// The DID kind is written with no length prefix, so each record's length grows
				// with the length of this string. Characters outside ASCII become '?' in the
				// encoded bytes.
				m_serializer.write_ByteArr(tDRTDataEntry.getDID().getDIDKind().getBytes("ASCII"));
				m_serializer.write_INT16U(tDRTDataEntry.getDID().getDIDClass());
				m_serializer.write_INT16U(tDRTDataEntry.getDID().getDIDNumber());
				m_serializer.write_INT8U(tDRTDataEntry.getPrioCode());
				m_serializer.write_INT8U(tDRTDataEntry.getTypeCode());
				m_serializer.write_INT8U(tDRTDataEntry.getIdentPar());
				// Each record ends with this zero byte, matching the trailing <0> in the layout
				// comment above.
				m_serializer.write_INT8U(0L);
				
				
				
			} catch (UnsupportedEncodingException e) {
				// The exception message joins e.getMessage() directly to "in file: " with no space
				// in between, then appends the document name from the header.
				throw (new XML2BIN_execption("DRT: " + e.getMessage()
						+ "in file: "
						+ ssp_document.getDocumentHeader().getDocumentName()));
			}

		}

		// //
		// END
		//
		labelA.resolveLabelAsSize();

	}

	@Override
	protected String getConvParam() {
		return ("endianes=" + endianes + ";" + "alignment=" + alignment + ";"
				+ "channel=" + channel + ";" + "fsst=" + fsst + ";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}

};
