package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.dsv.eventlog.assign.DSVEventLogAssign;
import com.dravera.ssp.xmlmodel.dsv.eventlog.assign.DSVEventLogAssign.LogEvent;
import com.dravera.ssp.xmlmodel.dsv.eventlog.assign.DSVEventLogAssign.LogEvent.MetaData;
import com.dravera.ssp.xmlmodel.dsv.eventlog.assign.ObjectFactory;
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
 * Converts a dsv.eventlog.assign v1 document into a tid byte, a 32-bit size field and one record
 * per log event in list order.
 */
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(
		majorVersion = "0", 
		minorVersion = "1", 
		revisionNr = "$Revision: 102306 $", 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", 
		revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_DSV_EVENTLOG_ASSIGN.java $"
		)
@SupportedVersionInfo(
		majorSupVersion = "0", 
		lowerVersionBoundary = "1", 
		upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.eventlog.assign.v1")
public class XML2BIN_DSV_EVENTLOG_ASSIGN extends XML2BIN_ConverterBase {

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
	private final String[] tidNames = { "DSV_TID_SSPDOCUMENT_EVENTLOG_ASSIGN" };

	/**
	 * generate xml2bin conv class
	 * 
	 */
	public XML2BIN_DSV_EVENTLOG_ASSIGN(int endianness, int alignment, int channel,
			String fsst) {
		super(ObjectFactory.class.getPackage());
		SspIdEntry.load(propertiesFile,tidMap,tidNames);
	}

	/**
	 * generate xml2bin conv class(strict mode)
	 * 
	 */
	public XML2BIN_DSV_EVENTLOG_ASSIGN(int endianness, int alignment, int channel,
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
		// A record is the SSP ID bytes as given, then the text ref, prio ref, scope ref, location
		// ref and location template, each followed by a 0, then one more 0. The SSP ID has no
		// terminator, so the text ref starts right after its last byte. For example, an n-byte SSP
		// ID with text ref "T" and no optional fields takes n + 7 bytes.
		DSVEventLogAssign _DSVEventLogAssign = null;
		DSVEventLogAssign.LogEvent _Event = null;
		DSVEventLogAssign.LogEvent.MetaData _Metadata = null;
		List logEvents;
		// set alignment
		m_serializer.setAlignment(alignment);
		// set endianess
		m_serializer.setEndianes(endianness);
		// generate Size-Label
		label sizeLabel = new label(m_serializer);
		// write tid
		m_serializer
				.write_INT8U(7);
		// set Size label
		m_serializer.set_INT32ULabel(sizeLabel);

		// The SSP ID, the metadata and its text ref are required. The text ref is read through
		// getMetaData() before _Metadata is set, so missing metadata throws NullPointerException
		// there.
		_DSVEventLogAssign = (DSVEventLogAssign) documentType
				.getDocumentContent().getDocumentContentAny().getAny();
		logEvents = _DSVEventLogAssign.getLogEvent();
		// Umwandeln in ASCII Text
		try {
			// serialize all events
			for (int i = 0; i < logEvents.size(); i++) {
				// get an Event object out of EVENTLOG assign list
				_Event = (DSVEventLogAssign.LogEvent) logEvents.get(i);
				// serialize SSPID of Event
				m_serializer.write_ByteArr(_Event.getSSPIDMD5().getValue()
						);
				// serialize textRefs of Event
				m_serializer.write_ByteArr(_Event.getMetaData().getTextRef()
						.getIdref().getBytes("ASCII"));
				// get Metadata ref. from Event
				_Metadata = _Event.getMetaData();
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize prioRef
				if (null != _Metadata.getPrioRef()) {
					m_serializer.write_ByteArr((_Metadata.getPrioRef()
							.getIdref()).getBytes("ASCII"));
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize scopeRef.
				if (null != _Metadata.getScopeRef()) {
					m_serializer.write_ByteArr(_Metadata.getScopeRef()
							.getIdref().getBytes("ASCII"));
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize locationRef
				if (null != _Metadata.getLocation()
						&& null != _Metadata.getLocation().getLocationRef()) {
					// Location ref and location template each check the location for null
					// separately, so either may be written without the other.
					m_serializer.write_ByteArr(_Metadata.getLocation()
							.getLocationRef().getIdref().getBytes("ASCII"));
				}
				// serialize indication for end of free variable blcock
				m_serializer.write_INT8U(0L);
				// serialize locationtemplate
				if (null != _Metadata.getLocation()
						&& null != _Metadata.getLocation()
								.getLocationTemplate()) {
					m_serializer.write_ByteArr(_Metadata.getLocation()
							.getLocationTemplate().getBytes("ASCII"));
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
