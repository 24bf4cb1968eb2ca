/*
 * Converts an SSP document whose content is an RIO ExtCom EtherCAT FSoE destination format into
 * binary form, through the m_serializer inherited from XML2BIN_ConverterBase. Each constructor
 * loads the SSP ID for this document type from rio.properties into sspIdMap. convertFile delegates
 * to the base class, and the Object overload of generateBinSpecificContent forwards to the typed
 * overload. That overload writes the SSP ID and the serialized ConfigNode tree inside two nested
 * 32-bit labels, then pads to the configured alignment before resolving the outer label.
 */
package renretra.xml2bin_generic;

import translate.SourceType;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;

import element.ConfigNode;
import translate.Translator;
import renretra.BaseNodeWriter;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = Use.NOENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", 
        revisionDate = "$Date: 2020-07-08 11:16:03 +0200 (Mi, 08 Jul 2020) $", 
        revisionAuthor = "$Author: devuser@scm.example $", 
        revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_EXTCOM_ETHERCATFSOE.java $", 
        revisionNr = "$Revision: 146351 $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.extcom.ethercatfsoe")
public class XML2BIN_RIO_EXTCOM_ETHERCATFSOE extends XML2BIN_ConverterBase
{
	/**
	 * Kept for generateBinSpecificContent and getConvParam; channel and fsst are read here only by
	 * getConvParam.
	 */
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst;

	/**
	 * Raw map from key name to SspIdEntry, filled by SspIdEntry.load; the lookup in
	 * generateBinSpecificContent relies on the key below having been stored.
	 */
	private HashMap sspIdMap = new HashMap();
	
	private final String propertiesFile = "rio.properties";
	private final String sspIdKeys [] =
	{
			"SSP_ID_RIO_EXTCOM_ETHERCATFSOE"
	};
	public XML2BIN_RIO_EXTCOM_ETHERCATFSOE (int endianes, int alignment, int channel, String fsst)
	{
		super(ObjectFactory.class.getPackage());
		endianness = endianes;
		this.alignment = alignment;
		
		this.channel = channel;
		this.fsst = fsst;
	
		SspIdEntry.load( propertiesFile, sspIdMap, sspIdKeys );
	}
			
	/**
	 * Same as the four-argument constructor, except that the validation flag is passed on to the
	 * base class.
	 */
	public XML2BIN_RIO_EXTCOM_ETHERCATFSOE (int endianes, int alignment, int channel, String fsst, boolean validation)
	{
		super(validation, ObjectFactory.class.getPackage());
		endianness = endianes;
		this.alignment = alignment;
		
		this.channel = channel;
		this.fsst = fsst;
	
		SspIdEntry.load( propertiesFile, sspIdMap, sspIdKeys );
	}

	public byte [] convertFile(String fileName)
	{
		return super.convertFile(fileName);
	}

	protected void generateBinSpecificContent(SSPDocumentType sspDocumentType)
    {
		// The endianness and byte alignment 1 are applied before the header is written;
		// adjustIndex then moves the write index by the configured alignment.
		m_serializer.setAlignment(1);
		m_serializer.setEndianes(endianness);
		m_serializer.adjustIndex(alignment);

		// Outer label, reserved before the SSP ID and resolved only after the payload and the
		// closing padding are written.
		label InternalLabel = new label(m_serializer);
		m_serializer.set_INT32ULabel(InternalLabel);// add internal label imepl
		m_serializer.write_SSP_ID( ((SspIdEntry)sspIdMap.get("SSP_ID_RIO_EXTCOM_ETHERCATFSOE")).getId() );

		// A null content passes the cast and reaches the else branch, which aborts with
		// XML2BIN_execption.
		final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT xsd = (RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT)sspDocumentType.getDocumentContent().getDocumentContentAny().getAny();
		
		if( xsd != null )
		{
			// Unlike the ExtCom config converter, the whole content object is translated, not one
			// child element.
			final ConfigNode configNode = Translator.translate(SourceType.XSD, xsd);
			
			// Inner label, reserved right before the node payload and resolved as soon as
			// serialize returns.
			final label var32bitSize = new label(m_serializer);
			m_serializer.set_INT32ULabel(var32bitSize);
			
			configNode.serialize(new BaseNodeWriter(m_serializer));
			
			var32bitSize.resolveLabelAsSize();
			// Alignment is switched from 1 to 4 before the closing adjustIndex; the ExtCom config
			// converter leaves it at 1 at this point.
			m_serializer.setAlignment(4);
			m_serializer.adjustIndex(alignment);
			
			// Resolved last, so the padding from adjustIndex lies before this label is filled in.
			InternalLabel.resolveLabelAsSize();
		}
		else
		{
			throw new XML2BIN_execption ("FSoE: no FSoE configuration");
		}
	}
	
	protected String getConvParam()
	{
		// Joins the four constructor values as key=value pairs, e.g.
		// endianes=0;alignment=4;channel=2;fsst=null; for a null fsst.
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}
	
	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}
			
	/**
	 * Any argument that is not an SSPDocumentType fails the cast with ClassCastException.
	 */
	@Override
	protected void generateBinSpecificContent(Object sspDocumentType)
	{
		generateBinSpecificContent((SSPDocumentType)sspDocumentType);
	}	
}
