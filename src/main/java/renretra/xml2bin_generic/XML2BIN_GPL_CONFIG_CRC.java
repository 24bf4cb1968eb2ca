/*
 * Converts a gateway configuration checksum document into binary: a size-labelled block holding
 * the project checksum and then a counted list of device checksums. generateBinSpecificContent
 * opens the size label and generateGplConfigCRC writes the content. After that, the index is
 * aligned and the label resolved. Channel and fsst are stored only for getConvParam.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.gpl.config.crc.GPLConfigCRC;
import com.dravera.ssp.xmlmodel.gpl.config.crc.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;

@UsageInfo(usage=Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: devuser $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_GPL_CONFIG_CRC.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::gpl.config.crc.v1")
public class XML2BIN_GPL_CONFIG_CRC extends XML2BIN_ConverterBase
{
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst;

	public XML2BIN_GPL_CONFIG_CRC (int _endianness, int _alignment, int _channel, String _fsst)
	{
		super(ObjectFactory.class.getPackage());
		endianness = _endianness;
		alignment = _alignment;
		channel = _channel;
		fsst = _fsst;
	}

	public XML2BIN_GPL_CONFIG_CRC (int _endianness, int _alignment, int _channel, String _fsst, boolean _forCodeIntegrity)
	{
		super(_forCodeIntegrity, ObjectFactory.class.getPackage());
		endianness = _endianness;
		alignment = _alignment;
		channel = _channel;
		fsst = _fsst;
	}

	@Override
	public byte[] convertFile(String _file)
	{
		return super.convertFile(_file);
	}
	
	@Override
	protected void generateBinSpecificContent(Object _doc)
	{
		generateBinSpecificContent((SSPDocumentType) _doc);
	}
	
	protected void generateBinSpecificContent(SSPDocumentType _doc)
	{
		// The cast expects a GPLConfigCRC as document content. Endianness is set once here and is
		// not re-applied before padding.
		GPLConfigCRC gplConfig = (GPLConfigCRC) _doc.getDocumentContent().getDocumentContentAny().getAny();
		
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);
		
		label label1 = new label(m_serializer);
		m_serializer.set_INT32ULabel(label1);
		
		generateGplConfigCRC(gplConfig);
		
		m_serializer.adjustIndex(alignment);
		
		label1.resolveLabelAsSize();
		
	}
	
	/**
	 * Layout: the project checksum as INT32U, a count slot, then for each entry the name length,
	 * the name as ASCII bytes and the device checksum.
	 */
	protected void generateGplConfigCRC(GPLConfigCRC _config)
	{
		m_serializer.write_INT32U(_config.getFSProjectChecksum().getValue());
		
		// add the length and handle the deviceProjectChecksumList since it can have zero entries
		label validEntries = new label(m_serializer);
		// The count slot is reserved before the loop and filled with counter afterwards through
		// resolveLabelAsValue. With an empty list it resolves to 0.
		m_serializer.set_INT32ULabel(validEntries);
		long counter = 0;
		long entryCount = _config.getDeviceProjectChecksumList().getTGatewayConfigCRC().size();		
		for (int i = 0; i < entryCount; ++i)
		{
			String stringValue = _config.getDeviceProjectChecksumList().getTGatewayConfigCRC().get(i).getFQNOfChecksum().getValue();
			// Example: the name a.b.c writes length 5, then five ASCII bytes, then that entry's
			// checksum as INT32U. The length comes from String.length, which counts characters.
			m_serializer.write_INT32U(stringValue.length());
			m_serializer.write_String_ASCII(stringValue.length(), stringValue);
			m_serializer.write_INT32U(_config.getDeviceProjectChecksumList().getTGatewayConfigCRC().get(i).getFSDeviceProjectChecksum().getValue());
			// Every entry is written, so counter ends equal to entryCount.
			counter++;
		}		
		validEntries.resolveLabelAsValue(counter, SerializerTypes.INT32U);
	}
	
	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

	@Override
	protected String getConvParam()
	{
		// Same parameter string format as the other converters, for example
		// endianes=0;alignment=8;channel=1;fsst=fs;.
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}

}
