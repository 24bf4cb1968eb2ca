/*
 * Turns an event broker configuration document into a binary image using the serializer inherited
 * from the base converter. The Object overload of generateBinSpecificContent casts the document
 * and forwards it to writeEventBrokerConfig. That method writes a document header, then the
 * routing table, then the receiver group list, and each receiver group nests its receiver IDs.
 * Header IDs and class attributes come from configMap, which the constructor fills from
 * sfw.properties. Every block follows one order: register a label, write the content, re-apply
 * endianness, adjust the index to the alignment, then resolve the label as a size.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.com.eventbroker.EBConfig;
import com.dravera.ssp.xmlmodel.com.eventbroker.ObjectFactory;
import com.dravera.ssp.xmlmodel.com.eventbroker.ReceiverGroupListConfig;
import com.dravera.ssp.xmlmodel.com.eventbroker.ReceiverListConfig;
import com.dravera.ssp.xmlmodel.com.eventbroker.RemoteRoutingPreconfiguredTable;
import com.dravera.ssp.xmlmodel.com.eventbroker.RemoteRoutingPreconfiguredTableRow;
import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;
import java.util.List;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * This is the binary converter for the Event Broker config.
 *
 */
@UsageInfo(usage=Use.NOENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 102306 $", revisionAuthor = "$Author: devuser $", revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_EB_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary = "1", upperVersionBoundary = "2")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::sfw.eb.config.v1")
public class XML2BIN_EB_CONFIG extends XML2BIN_ConverterBase
{
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst;
	/**
	 * Maps each key of tableIds to the SspIdEntry loaded for it. Lookups cast the value and call
	 * getId directly, so a key missing after loading gives null and then a NullPointerException.
	 */
	private HashMap configMap = new HashMap();
	private final String propertiesFileName = "sfw.properties";
	/**
	 * Keys looked up in configMap: the document header, the routing table header, the receiver
	 * group header, and the header of each written routing row.
	 */
	private final String[] tableIds =           
	{			
			"EB_TID_SSPDOCUMENT",
			"SFW_SWB_EB_TSSPCMEBSYSTEMENTITYROUTINGINFOS",
			"SFW_SWB_EB_TSSPCMEBEVENTBROKERROUTINGINFOS", 
			"SFW_SWB_EB_TSSPEBLOGICALPHYSICALROUTING"
	}; 
	
	/**
	 * Constructor.
	 * @param _endianness Set the configured endianness.
	 * @param _alignment Set the configured alignment.
	 * @param _channel Set the configured channel.
	 * @param _fsst Set the fsst value.
	 */
	public XML2BIN_EB_CONFIG(int _endianness, int _alignment, int _channel, String _fsst)
	{
		// This constructor turns code integrity off, while the other one takes it as a parameter.
		// Both load configMap last, after all fields are set.
		super(false, true, ObjectFactory.class.getPackage());
		endianness = _endianness;
		alignment = _alignment;
		channel = _channel;
		fsst = _fsst;
		SspIdEntry.load(propertiesFileName, configMap, tableIds);
	}

	/**
	 * Constructor.
	 * @param _endianness Set the configured endianness.
	 * @param _alignment Set the configured alignment.
	 * @param _channel Set the configured channel.
	 * @param _fsst Set the fsst value.
	 * @param _forCodeIntegrity Passed on to the base converter.
	 */
	public XML2BIN_EB_CONFIG(int _endianness, int _alignment, int _channel, String _fsst, boolean _forCodeIntegrity)
	{
		super(_forCodeIntegrity, true, ObjectFactory.class.getPackage());
		endianness = _endianness;
		alignment = _alignment;
		channel = _channel;
		fsst = _fsst;
		SspIdEntry.load(propertiesFileName, configMap, tableIds);
	}

	/**
	 * Calls the upper class method.
	 * @param _file The name of the XML instance.
	 * @see renretra.xml2bin_base.XML2BIN_ConverterBase#convertFile(java.lang.String)
	 */
	@Override
	public byte[] convertFile(String _file)
	{
		return super.convertFile(_file);
	}
	
	/**
	 * Converts the actual doc in binary format and writes
	 * it to the output stream at its current position.
	 * @param _doc The self description of the document.
	 */
	public void generateBinSpecificContent(SSPDocumentType _doc)
	{
		// The content must be an EBConfig; any other type makes the cast throw ClassCastException.
		EBConfig ebConfig = (EBConfig) _doc.getDocumentContent().getDocumentContentAny().getAny();

		writeEventBrokerConfig(ebConfig);			
	}	

	private void writeEventBrokerConfig(EBConfig _ebConfig)
	{
		RemoteRoutingPreconfiguredTable routingTable = _ebConfig.getRemoteRoutingPreconfiguredTable();
		List rgList = _ebConfig.getReceiverGroupListConfig();

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);

		// This label stands for the size of the whole document and is resolved only after both
		// tables are written, so it spans them.
		label label1 = new label(m_serializer);
		m_serializer.set_INT32ULabel(label1);

		m_serializer.write_SSP_ID(((SspIdEntry) configMap.get("EB_TID_SSPDOCUMENT")).getId());
		m_serializer.write_INT32U(((SspIdEntry) configMap.get("EB_TID_SSPDOCUMENT")).getClassAttribute());
		
		// The routing table is written before the receiver group list, and the binary layout
		// follows this order.
		writeRoutingTable(routingTable);
		writeReceiverGroupList(rgList);

		m_serializer.setEndianes(endianness);
		
		// Alignment padding is added before the label is resolved, so the label is resolved at the
		// aligned position.
		m_serializer.adjustIndex(alignment);

		label1.resolveLabelAsSize();
	}	

	private void writeReceiverGroupList(List _rgList)
	{
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);

		label label1 = new label(m_serializer);
		m_serializer.set_INT32ULabel(label1);
		// Unlike the other headers, this table's ID is a fixed eight-byte array rather than an
		// entry from configMap.
		byte[] idReceiverGroup = {(byte)  0x11, (byte)  0x12, (byte)  0x13, (byte)  0x14, (byte)  0x15, (byte)  0x16, (byte)  0x17, (byte)  0x18};
		
		m_serializer.write_SSP_ID(idReceiverGroup);
		m_serializer.write_INT32U(1L);			//Type of table.
		// A null element is counted here but makes writeReceiverGroup throw.
		m_serializer.write_INT32U( _rgList.size());
		
		for(int i=0; i< _rgList.size(); ++i)
		{
			writeReceiverGroup( (ReceiverGroupListConfig) _rgList.get(i));	
		}

		m_serializer.setEndianes(endianness);
		
		m_serializer.adjustIndex(alignment);

		label1.resolveLabelAsSize();
	}

	/**
	 * Writes one receiver group: the header from configMap, the group's MD5 ID, the receiver
	 * count, then each receiver's MD5 ID.
	 */
	private void writeReceiverGroup(ReceiverGroupListConfig _rg)
	{
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);

		label label1 = new label(m_serializer);
		m_serializer.set_INT32ULabel(label1);

		m_serializer.write_SSP_ID(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPCMEBEVENTBROKERROUTINGINFOS")).getId());
		m_serializer.write_INT32U(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPCMEBEVENTBROKERROUTINGINFOS")).getClassAttribute());
		
		// A null group throws instead of writing an empty entry, after its header has already been
		// written.
		if(_rg != null)
		{
			m_serializer.write_SSP_ID(_rg.getTReceiverGroupId().getSSPIDMD5().getValue());

			ReceiverListConfig rlc = _rg.getReceiverListConfig();
			
			// The count is written before the names are checked, so a bad receiver name aborts the
			// conversion after the count is already in the stream.
			m_serializer.write_INT32U(rlc.getTReceiverId().size());
			
			for(int i=0; i< rlc.getTReceiverId().size(); ++i)
			{
				// Only names ending in channel_a or channel_b are accepted. For example,
				// node_channel_b passes and node_channel_c throws.
				if ( rlc.getTReceiverId().get(i).getSSPIDName().getValue().endsWith("channel_a") ||
						( rlc.getTReceiverId().get(i).getSSPIDName().getValue().endsWith("channel_b")))
				{
					m_serializer.write_SSP_ID(rlc.getTReceiverId().get(i).getSSPIDMD5().getValue());
				}
				else
				{
					throw new XML2BIN_execption("Error: The physical system entity is not a physical id the suffix channel_a or channel_b is missing ");
				}
			}
			m_serializer.setEndianes(endianness);
			
			m_serializer.adjustIndex(alignment);

			label1.resolveLabelAsSize();
		}
		else
		{
			throw new XML2BIN_execption("ReceiverGroupList is empty!");
		}
	}
	
	/**
	 * Writes the routing table header, a count slot registered through label2, and one block for
	 * each row that writeRoutingRow accepts.
	 */
	private void writeRoutingTable(RemoteRoutingPreconfiguredTable _rrptTable)
	{
		List rrptList = _rrptTable.getRemoteRoutingPreconfiguredTableRow();

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);
		
		label label1 = new label(m_serializer);
		label label2 = new label(m_serializer);

		m_serializer.set_INT32ULabel(label1);

		m_serializer.write_SSP_ID(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPCMEBSYSTEMENTITYROUTINGINFOS")).getId());
		m_serializer.write_INT32U(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPCMEBSYSTEMENTITYROUTINGINFOS")).getClassAttribute());
		
		int resultCount = 0;
		// label2 is registered right after the header, so the count slot sits before the rows.
		m_serializer.set_INT32ULabel(label2);
		for( int i=0, max = rrptList.size(); i< max; ++i)
		{
			RemoteRoutingPreconfiguredTableRow row = (RemoteRoutingPreconfiguredTableRow) rrptList.get(i);
			if(row != null)
			{
				// Example with channel 1: rows (chid 1, st), (chid 2, st) and (chid 1, ST) give
				// two written rows and resultCount 2. A row with fsst FS throws instead.
				boolean result = writeRoutingRow(row);
				
				if(result == true)
				{
					//Count all entries of the Routing Table
					resultCount++;
				}
			}
			else
			{
				throw new XML2BIN_execption("Row is empty!");
			}
		}

		m_serializer.setEndianes(endianness);
		
		m_serializer.adjustIndex(alignment);

		/*
		 * label2.resolveLabelAsValue is needed to count the routing entries because 
		 * not every row will be written into the binary. Depending on the channel, 
		 * some rows will be filtered out.
		 */
		label2.resolveLabelAsValue(resultCount, SerializerTypes.INT32U);
		/*
		 * the function label1.resolveLabelAsSize() is need to reference the actual 
		 * tail address of this table.
		 */
		label1.resolveLabelAsSize();
	}
	
	/**
	 * Returns true only when the row was written. A row whose fsst is st in any case but whose
	 * chid differs from the channel is skipped with false. A row with any other fsst throws,
	 * whatever its chid. The comparison is with the literal st, and the fsst field appears only in
	 * the error text.
	 */
	private boolean writeRoutingRow(RemoteRoutingPreconfiguredTableRow _rrpt)
	{
		boolean returnValue = false;
		if((_rrpt.getChid() == this.channel) && (_rrpt.getFsst().toLowerCase().compareTo("st") == 0))
		{
			m_serializer.setAlignment(alignment);
			m_serializer.setEndianes(endianness);

			label start = new label(m_serializer);

			m_serializer.set_INT32ULabel(start);
			
			m_serializer.write_SSP_ID(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPEBLOGICALPHYSICALROUTING")).getId());
			m_serializer.write_INT32U(((SspIdEntry) configMap.get("SFW_SWB_EB_TSSPEBLOGICALPHYSICALROUTING")).getClassAttribute());
			
			// The three MD5 IDs are written in this order: receiver system entity, network
			// manager, receiver event broker.
			m_serializer.write_SSP_ID(_rrpt.getTReceiverSystemEntityId().getSSPIDMD5().getValue());
			m_serializer.write_SSP_ID(_rrpt.getTNetworkManagerId().getSSPIDMD5().getValue());
			m_serializer.write_SSP_ID(_rrpt.getTReceiverEventBrokerId().getSSPIDMD5().getValue());

			m_serializer.setEndianes(endianness);
			
			m_serializer.adjustIndex(alignment);

			start.resolveLabelAsSize();
			returnValue = true;
		}
		else if(_rrpt.getFsst().toLowerCase().compareTo("st") != 0)
		{
			throw new XML2BIN_execption("There is an error to generate the Routing Table with the the fsst attribute, row fsst=" + _rrpt.getFsst() + " but m_fsst expects "
					+ this.fsst + "!");
		}
		return returnValue;
	}
	
	@Override
	protected void generateBinSpecificContent(Object _doc)
	{
		generateBinSpecificContent((SSPDocumentType)_doc);
	}

	@Override
	protected String getConvParam()
	{
		// Example: endianness 1, alignment 4, channel 2 and fsst st give
		// endianes=1;alignment=4;channel=2;fsst=st;.
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}

	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}

}
