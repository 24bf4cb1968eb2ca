package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.code.mapping.DSVCodeMapping;
import com.dravera.ssp.xmlmodel.dsv.code.mapping.DSVCodeMapping.CodeMapping;
import com.dravera.ssp.xmlmodel.dsv.code.mapping.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converts a dsv.code.mapping v1 document into a tid byte, a 32-bit size field and one record per
 * code mapping in list order.
 */
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(
		majorVersion = "0", 
		minorVersion = "1", 
		revisionNr = "$Revision: 156058 $", 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2021-10-11 17:17:00 +0200 (Mo, 11 Okt 2021) $", 
		revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_CODE_MAPPING.java $"
		)
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.code.mapping.v1")
public class XML2BIN_DSV_CODE_MAPPING extends XML2BIN_ConverterBase {

	/**
	 * These values are fixed: endianness 0 and alignment 1 apply whatever the constructors
	 * receive.
	 */
	private final int endianness = 0;
	private final int alignment = 1;
	private final int channel = 1;
	private final String fsst = "st";
	private HashMap tidMap = new HashMap();
	private final String propertiesFile = "dsv.properties";
	private final String[] tidNames = { "DSV_TID_SSPDOCUMENT_CODE_MAPPING" };

	/**
	 * generate xml2bin conv class
	 * 
	 */
	public XML2BIN_DSV_CODE_MAPPING(int endianness, int alignment, int channel,
			String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}

	/**
	 * generate xml2bin conv class(strict mode)
	 * 
	 */
	public XML2BIN_DSV_CODE_MAPPING(int endianness, int alignment, int channel,
			String fsst,boolean strict) {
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
		// The cast selects the SSPDocumentType overload rather than recursing. A wrong argument
		// type throws ClassCastException.
		generateBinSpecificContent((SSPDocumentType) documentType);
	}

	/**
	 * generate content of dsv binary
	 * 
	 * @param documentType
	 */
	protected void generateBinSpecificContent(SSPDocumentType documentType) {
		// A record is the block id, a 0, rangeFrom and rangeTo as 32-bit unsigned values, the
		// target type, a 0, the address, a 0, then one more 0. For example, block "B" from 0 to 9
		// with no target type or address gives 'B',0, two 4-byte values and 0,0,0, which is 13
		// data bytes.
		DSVCodeMapping _DSVcodeMapping = null;
		DSVCodeMapping.CodeMapping _codeMapping = null;
		List codeMappings;
		String _tmpStr;
		// The collector is local, so ranges gathered in one conversion never carry into the next.
		// Each mapping is added to it before any of its bytes are written.
		BlockCollector	_BlockCol = new BlockCollector();
		// set alignment
		m_serializer.setAlignment(alignment);
		// set endianess
		m_serializer.setEndianes(endianness);
		// generate Size-Label
		label sizeLabel = new label(m_serializer);
		// write tid
		m_serializer
				.write_INT8U(15);
		// set Size label
		m_serializer.set_INT32ULabel(sizeLabel);

		// Every mapping needs a block id. Without one, the add to _BlockCol throws
		// NullPointerException before that record is started.
		_DSVcodeMapping = (DSVCodeMapping) documentType.getDocumentContent().getDocumentContentAny().getAny();
		codeMappings = _DSVcodeMapping.getCodeMapping();
		// Umwandeln in ASCII Text
		try {
			// serialize all code mappings
			for (int i = 0; i < codeMappings.size(); i++) {
				// get a code mapping object out of the code mapping list
				_codeMapping = (DSVCodeMapping.CodeMapping) codeMappings.get(i);
				// add referenced block to block collector
				_BlockCol.add(new CodeRange(_codeMapping.getBlockId().getIdref(),_codeMapping.getRangeFrom(),_codeMapping.getRangeTo()));
				// serialize block id of code mapping
				m_serializer.write_ByteArr((_codeMapping.getBlockId().getIdref()).getBytes("ASCII"));
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize rangeFrom
				m_serializer.write_INT32U(_codeMapping.getRangeFrom());
				// serialize rangeTo
				m_serializer.write_INT32U(_codeMapping.getRangeTo());
				// serialize targetTypes 
				if (null !=	 _codeMapping.getTargetType()){
					// An absent target type or address still gets its terminating 0, which keeps
					// the number of fields per record constant.
					_tmpStr = _codeMapping.getTargetType().getIdref();
					m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize Address
				if (null !=	 _codeMapping.getAddress()){
					_tmpStr = _codeMapping.getAddress().getIdref();
					m_serializer.write_ByteArr((_tmpStr).getBytes("ASCII"));
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
			}
	
		} catch (UnsupportedEncodingException e) {
			// This is only thrown if the runtime lacks the ASCII charset. Non-ASCII characters
			// become '?' instead of failing.
			throw new XML2BIN_execption("DSV: " + e.getMessage());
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
		// With the fixed fields this yields "endianes=0;alignment=1;channel=1;fsst=st;".
		return "endianes=" + endianness + ";alignment=" + alignment
				+ ";channel=" + channel + ";fsst=" + fsst + ";";
	}

}
