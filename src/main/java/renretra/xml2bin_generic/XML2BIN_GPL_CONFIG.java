/*
 * Converts a gateway configuration document into binary for one configured channel, using the
 * inherited serializer. generateBinSpecificContent rejects a document whose chid differs from the
 * channel, then wraps writeGatewayConfig between a size label and alignment. writeGatewayConfig
 * writes the assigned RPL ID, the name server ID chosen by channel, the maximum client count and
 * the polling interval, in that order. The fsst value appears only in getConvParam.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.gpl.config.GPLConfig;
import com.dravera.ssp.xmlmodel.gpl.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage=Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: devuser $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_GPL_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::gpl.config.v1")
public class XML2BIN_GPL_CONFIG extends XML2BIN_ConverterBase
{
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst;
	
	public XML2BIN_GPL_CONFIG(int _endianness, int _alignment, int _channel, String _fsst)
	{
		// This constructor passes no code integrity flag, while the other one forwards it.
		super(ObjectFactory.class.getPackage());
		endianness = _endianness;
		alignment = _alignment;
		channel = _channel;
		fsst = _fsst;
	}

	public XML2BIN_GPL_CONFIG(int _endianness, int _alignment, int _channel, String _fsst, boolean _forCodeIntegrity)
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
	
	protected void generateBinSpecificContent(SSPDocumentType _doc)
	{
		GPLConfig config = (GPLConfig) _doc.getDocumentContent().getDocumentContentAny().getAny();

		// The document is written only for its own channel. With channel 1 and a document chid of
		// 2, the exception is thrown before any gateway data is written.
		if (config.getChid() == channel)
		{
			m_serializer.setAlignment(alignment);
			m_serializer.setEndianes(endianness);
			
			label label1 = new label(m_serializer);
			m_serializer.set_INT32ULabel(label1);
			
			writeGatewayConfig(config);
			
			m_serializer.setAlignment(alignment);
			m_serializer.setEndianes(endianness);
			
			m_serializer.adjustIndex(alignment);
			
			label1.resolveLabelAsSize();		
		}
		else
		{
			throw new XML2BIN_execption("configured channel " + channel + " is not the same as the given one " + config.getChid()); 
		}
	}	

	private void writeGatewayConfig(GPLConfig _config)
	{
		m_serializer.write_SSP_ID(_config.getTGatewayConfig().getConfigAssignedRPL().getSSPIDMD5().getValue());
		
		// Only the first name server entry whose chid equals the channel is written, because the
		// break stops the scan. Example: entries with chid 2, 1, 1 and channel 1 write only the ID
		// at index 1.
		long count = _config.getTGatewayConfig().getConfigNameServer().getSSPCHID().size();
		int configWritten = 0;
		for(int i = 0; i < count; ++i)
		{
			if(_config.getTGatewayConfig().getConfigNameServer().getSSPCHID().get(i).getChid() == this.channel)
			{
				m_serializer.write_SSP_ID(_config.getTGatewayConfig().getConfigNameServer().getSSPCHID().get(i).getSSPIDMD5().getValue());
				configWritten++;
				break;
			}
		}
		
		// configWritten stays 0 only if no entry matched, including when the list is empty; in
		// that case no name server ID has been written.
		if(configWritten == 0)
		{
			throw new XML2BIN_execption("No doc ref ID for name service found!!!");	
		}

		// Max clients goes out as a 16-bit unsigned value and the polling interval as a
		// millisecond time value, after the two IDs.
		m_serializer.write_INT16U(_config.getTGatewayConfig().getConfigMaxClients().getValue());
		m_serializer.write_SSP_TTIME_MS(_config.getTGatewayConfig().getConfigPollingInterval().getValue());
		
	}
	
	@Override
	protected void generateBinSpecificContent(Object _doc)
	{
		generateBinSpecificContent((SSPDocumentType)_doc);
	}

	@Override
	protected String getConvParam()
	{
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}

	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

}
