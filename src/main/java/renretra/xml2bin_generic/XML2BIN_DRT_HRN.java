/*
 * Converts a DRT HRN document into binary. It writes a header byte 0x02 and a 32-bit size label.
 * Then, for each DID entry, it writes the SSP id, the DID kind as ASCII bytes, DID class and
 * number parsed from decimal strings as 16-bit values, and a padding byte, before resolving the
 * label. Endianness 0 and alignment 1 are fixed, whatever the constructor receives. An encoding
 * failure is rethrown as XML2BIN_execption with the document name.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.drt.hrn.DRTHRN;
import com.dravera.ssp.xmlmodel.drt.hrn.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Document specific .bin converter for DRT document 'HRN'
 */

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: bjones $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn-b.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DRT_HRN.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::drt.hrn.v1")

public class XML2BIN_DRT_HRN extends XML2BIN_ConverterBase {

	// fixed conversion parameters; the constructor arguments are ignored
	private final int endianes = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	private HashMap configObjects = new HashMap();
	private final String propertiesFile = "drt.properties";
	private final String[] tableIds = { "DRT_TID_SSPDOCUMENT_HRN" };

	/**
	 * The arguments are not stored; only the properties entry for DRT_TID_SSPDOCUMENT_HRN is
	 * loaded.
	 */
	public XML2BIN_DRT_HRN(int endianes, int alignment, int channel, String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile, configObjects, tableIds);
	}

	/**
	 * Variant that passes the coder standard flag to the base converter.
	 */
	public XML2BIN_DRT_HRN(int endianes, int alignment, int channel, String fsst, boolean coder_std) {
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
		m_serializer.write_INT8U(0x02);
		// The label slot follows the 0x02 header byte.
		m_serializer.set_INT32ULabel(labelA);

		DRTHRN tDRTHRN = (DRTHRN) ssp_document.getDocumentContent().getDocumentContentAny().getAny();
		// //
		// HRN
		//

		List<DRTHRN.DID> did_plus_hrn = tDRTHRN.getDID();

		// There is no empty check, so a document with no DID entries yields just the header byte
		// and the resolved label.
		int entries = did_plus_hrn.size();
		for (int i = 0; i < entries; i++) {
			try {
				SSPTSSPIDDC tSSPIDMD5 = did_plus_hrn.get(i).getSSPIDMD5();
				m_serializer.write_SSP_ID(tSSPIDMD5.getValue());
				// The kind bytes have no length prefix, so each record is three fixed-size fields
				// plus as many bytes as the kind string has.
				m_serializer.write_ByteArr(did_plus_hrn.get(i).getHRN().getDIDKind().getBytes("ASCII"));
				// class and number are given as decimal strings
				String s_didClass = did_plus_hrn.get(i).getHRN().getDIDClass();
				// Parsing in base 10 turns "0042" into 42. A non-numeric string throws
				// NumberFormatException, which the catch below does not handle, so it propagates
				// unchanged.
				int did_class = Integer.parseInt(s_didClass,10);
				m_serializer.write_INT16U(did_class);
				String s_did_Number = did_plus_hrn.get(i).getHRN().getDIDNumber();
				int did_number = Integer.parseInt(s_did_Number,10);
				m_serializer.write_INT16U(did_number);
				m_serializer.write_INT8U(0L); // padding byte

			} catch (UnsupportedEncodingException e) {
				// Only UnsupportedEncodingException is wrapped here. The message puts "in file: "
				// straight after the cause text and ends with the document name.
				throw (new XML2BIN_execption("DRT: " + e.getMessage() + "in file: "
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
		return ("endianes=" + endianes + ";" + "alignment=" + alignment + ";" + "channel=" + channel + ";" + "fsst="
				+ fsst + ";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}

};
