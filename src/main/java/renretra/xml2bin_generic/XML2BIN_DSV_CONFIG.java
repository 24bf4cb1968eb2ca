/*
 * Turns a DSV config document into a binary block by writing a one-byte tag, a 32-bit size label,
 * and then the MD5 SSP ID of every chid listed under every table-of-content document. The entry
 * method is convertFile, which delegates to the base class. The Object overload of
 * generateBinSpecificContent casts its argument and forwards to the typed overload, which does the
 * serializing. The block's settings are fixed fields, not the constructor arguments.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC.SSPCHID;
import com.dravera.ssp.xmlmodel.dsv.config.DSVConfig;
import com.dravera.ssp.xmlmodel.dsv.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(
		majorVersion = "0", 
		minorVersion = "1", 	
		revisionNr = "$Revision: 102306 $", 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", 
		revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_CONFIG.java $"
		)
@SupportedVersionInfo(
		majorSupVersion = "0", 
		lowerVersionBoundary = "1", 
		upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.config.v1")
public class XML2BIN_DSV_CONFIG extends XML2BIN_ConverterBase {

	/**
	 * Fixed serializer settings: endianness and alignment are applied at the start of each
	 * generateBinSpecificContent call, and all four values are echoed by getConvParam.
	 */
	private final int endianness = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	/**
	 * Passed to SspIdEntry.load together with propertiesFile and tidNames in both constructors.
	 */
	private HashMap tidMap = new HashMap();
	private final String propertiesFile = "dsv.properties";
	private final String[] tidNames = { "DSV_TID_SSPDOCUMENT_CONFIG" };
	
	/**
	 * generate xml2bin conv class
	 * 
	 */
	public XML2BIN_DSV_CONFIG(int endianness, int alignment, int channel,
			String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}
	
	/**
	 * generate xml2bin conv class(strict mode)
	 * 
	 */
	public XML2BIN_DSV_CONFIG(int endianness, int alignment, int channel,
			String fsst,boolean strict) {
		// Same as the four-argument constructor, except that the strict flag is handed to the base
		// constructor.
		super(strict, ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}

	/**
	 * convert XML file to bin file
	 * 
	 * @param xmlFileName
	 * @return byte[]
	 * @throws XML2BIN_execption
	 */
	public byte[] convertFile(String xmlFileName) {
		return super.convertFile(xmlFileName);
	}

	/**
	 * generate content of dsv binary
	 * 
	 * @param documentType
	 */
	protected void generateBinSpecificContent(Object documentType) {
		// Throws ClassCastException if the argument is not an SSPDocumentType.
		generateBinSpecificContent((SSPDocumentType) documentType);
	}

	/**
	 * generate content of dsv binary
	 * 
	 * @param documentType
	 */
	protected void generateBinSpecificContent(SSPDocumentType documentType) {
		int _TIDCnt = 0;
		SSPDocRefDC 		_SSPDocRefDc = null;	
		SSPDocRefDC.SSPCHID _SSPDocRefDcSSPCHID = null;
		DSVConfig _DVSBinContent = null;
		List _TOCTDocumentIDList;
		// set alignment
		m_serializer.setAlignment(alignment);
		// set endianess
		m_serializer.setEndianes(endianness);
		// generate Size-Label
		label sizeLabel = new label(m_serializer);
		// write tid
		m_serializer.write_INT8U(5);
		// set Size label
		m_serializer.set_INT32ULabel(sizeLabel);

		_DVSBinContent = (DSVConfig) documentType.getDocumentContent().getDocumentContentAny().getAny();
		_TOCTDocumentIDList = _DVSBinContent.getTableOfContent().getTDocumentID();
		// The count is taken from the TOC document list, not from the chids, so a TOC whose
		// documents have no chids passes the check but writes no IDs.
		_TIDCnt = _TOCTDocumentIDList.size();
		
		// check if number of TIDs permetts valid operations
		if (_TIDCnt < 1) throw new XML2BIN_execption("DSV: No documents in TOC");
		
		// add TIDs to the binary
		for (int i = 0; i < _TIDCnt;i++){
			// For example, two TOC documents with one and three chids write four IDs, in list
			// order.
			_SSPDocRefDc = (SSPDocRefDC) (_TOCTDocumentIDList.get(i));
			for (int y = 0; y < _SSPDocRefDc.getSSPCHID().size();y++ ){
				_SSPDocRefDcSSPCHID = _SSPDocRefDc.getSSPCHID().get(y);
				// No separator or count is written between IDs, so the IDs are delimited only by
				// the size label that is resolved after this loop.
				m_serializer.write_SSP_ID(_SSPDocRefDcSSPCHID.getSSPIDMD5().getValue());
			}
		}
		// resolve label
		sizeLabel.resolveLabelAsSize();
	}

	/**
	 * get the actual converter
	 * 
	 * @return XML2Binary
	 */
	protected XML2Binary getConverter() {
		return this;
	}

	/**
	 * get actual configured param
	 * 
	 * @return String
	 */
	protected String getConvParam() {
		// With the fixed fields this always yields "endianes=0;alignment=1;channel=1;fsst=st;".
		return "endianes=" + endianness + ";alignment=" + alignment
				+ ";channel=" + channel + ";fsst=" + fsst + ";";
	}

}
