/*
 * Converts an SSP document whose content is an RIO ExtCom configuration into binary form, using
 * the m_serializer inherited from XML2BIN_ConverterBase. Each constructor loads the SSP ID for
 * this document type from rio.properties into sspIdMap. convertFile delegates to the base class.
 * The Object overload of generateBinSpecificContent casts its argument and forwards it to the
 * typed overload. That overload writes the SSP ID and the serialized ConfigNode tree between two
 * 32-bit labels, and resolves both labels once the payload is written.
 */
package renretra.xml2bin_generic;

import translate.SourceType;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.extcom.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.extcom.config.RIOEXTCOMCONFIGCONTENT;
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

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", 
        revisionDate = "$Date: 2020-07-08 11:16:03 +0200 (Mi, 08 Jul 2020) $", 
        revisionAuthor = "$Author: devuser@scm.example $", 
        revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_EXTCOM_CONFIG.java $", 
        revisionNr = "$Revision: 146351 $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.extcom.config")
public class XML2BIN_RIO_EXTCOM_CONFIG extends XML2BIN_ConverterBase
{
	/**
	 * Kept for generateBinSpecificContent and for getConvParam; in this class channel and fsst are
	 * read only by getConvParam.
	 */
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst; 

	/**
	 * Raw map from key name to SspIdEntry, filled by SspIdEntry.load; generateBinSpecificContent
	 * needs the single key below to be present, or its lookup yields null.
	 */
	private HashMap sspIdMap = new HashMap();
	
	private final String propertiesFile = "rio.properties";
	private final String sspIdKeys [] =
	{
			"SSP_ID_RIO_EXTCOM_CONFIG"
	};
	public XML2BIN_RIO_EXTCOM_CONFIG (int endianes, int alignment, int channel, String fsst)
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
	public XML2BIN_RIO_EXTCOM_CONFIG (int endianes, int alignment, int channel, String fsst, boolean validation)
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
		// Byte alignment 1 and the endianness are set before anything is written; adjustIndex then
		// moves the write index by the configured alignment before the first label.
		m_serializer.setAlignment(1);
		m_serializer.setEndianes(endianness);
		m_serializer.adjustIndex(alignment);

		// Outer label, reserved before the SSP ID and resolved last, after every other write in
		// this method.
		label InternalLabel = new label(m_serializer);
		m_serializer.set_INT32ULabel(InternalLabel);// add internal label imepl
		m_serializer.write_SSP_ID( ((SspIdEntry)sspIdMap.get("SSP_ID_RIO_EXTCOM_CONFIG")).getId() );

		// The cast runs before the null check: null content passes the cast and is rejected by the
		// else branch with XML2BIN_execption.
		final RIOEXTCOMCONFIGCONTENT xsd = (RIOEXTCOMCONFIGCONTENT)sspDocumentType.getDocumentContent().getDocumentContentAny().getAny();

		if( xsd != null )
		{
			// Only the EXTCOMCONFIG child of the content is translated into the ConfigNode tree.
			final ConfigNode configNode = Translator.translate(SourceType.XSD, xsd.getEXTCOMCONFIG());
			
			// Inner label, reserved right before the node payload and resolved as soon as
			// serialize returns, before the closing adjustIndex.
			final label var32bitSize = new label(m_serializer);
			m_serializer.set_INT32ULabel(var32bitSize);
			
			configNode.serialize(new BaseNodeWriter(m_serializer));
			
			var32bitSize.resolveLabelAsSize();
			m_serializer.adjustIndex(alignment);
			
			// Resolved after adjustIndex, so any padding that call adds is written before this
			// label is filled in.
			InternalLabel.resolveLabelAsSize();
		}
		else throw new XML2BIN_execption ("ExtCom: no ExtCom configuration");
	}
	
	/**
	 * Joins the four constructor values as key=value pairs; for example endianness 0, alignment 4,
	 * channel 1 and a null fsst give endianes=0;alignment=4;channel=1;fsst=null;.
	 */
	protected String getConvParam()
	{
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}
	
	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}
	
	/**
	 * A document that is not an SSPDocumentType fails the cast with ClassCastException.
	 */
	@Override
	protected void generateBinSpecificContent(Object sspDocumentType)
	{
		generateBinSpecificContent((SSPDocumentType)sspDocumentType);
	}	
}
